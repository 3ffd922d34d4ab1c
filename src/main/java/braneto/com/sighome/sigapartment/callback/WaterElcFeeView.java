/*
 * Callback through which a view receives a QueryWaterElcFeeResult to show, or an error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryWaterElcFeeResult;

public interface WaterElcFeeView {
    void showWaterElcFee(QueryWaterElcFeeResult result);

    void showError(String error);
}
