/*
 * Callback that receives a GetWaterElcHisResult, or an error message string instead.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterElcHisResult;

public interface WaterElecHistoryListener {
    void onWaterElecHistory(GetWaterElcHisResult result);
    void onError(String mg);
}
