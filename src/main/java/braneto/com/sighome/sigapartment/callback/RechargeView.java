/*
 * Gets the WaterAndElecRechargeResult of a recharge, or an error message string on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.WaterAndElecRechargeResult;

public interface RechargeView {
    void onRechargeResult(WaterAndElecRechargeResult result);

    void onError(String errorMsg);
}
