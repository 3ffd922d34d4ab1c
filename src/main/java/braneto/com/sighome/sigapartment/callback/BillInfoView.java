/*
 * Gets the loaded BillInfoResult, or an error message string on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.BillInfoResult;

public interface BillInfoView {
    void onBillInfoLoaded(BillInfoResult result);

    void onError(String msg);
}
