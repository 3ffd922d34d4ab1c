/*
 * Callback through which a view receives a WechatPayResult, or the cause text when payment fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.WechatPayResult;

public interface WechatPayView {
    void onWechatPayResult(WechatPayResult result);

    void onPayError(String cause);
}
