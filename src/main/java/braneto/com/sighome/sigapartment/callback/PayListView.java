/*
 * Gets the loaded PayListResult, or an error message when loading fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.PayListResult;

public interface PayListView {
    void onPayListLoaded(PayListResult result);

    void onError(String msg);
}
