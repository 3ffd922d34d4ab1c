/*
 * Gets ammeter history as an AmmeterHisDataResult, or an error message string on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.AmmeterHisDataResult;

public interface AmmeterHistoryView {
    void onHisDataSuccess(AmmeterHisDataResult result);

    void onHisDataError(String message);
}
