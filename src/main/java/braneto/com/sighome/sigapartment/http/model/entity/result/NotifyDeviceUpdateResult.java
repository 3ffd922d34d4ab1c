/*
 * Response type that adds no fields or behavior to BaseResult.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class NotifyDeviceUpdateResult extends BaseResult {//这个响应暂无其他需要处理的事儿
}
