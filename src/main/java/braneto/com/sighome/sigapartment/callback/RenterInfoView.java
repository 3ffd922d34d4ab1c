/*
 * Receives the SimpleResult of registering renter info, or error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface RenterInfoView {
    void onRegisterResult(SimpleResult result);

    void onError(String errorMsg);
}
