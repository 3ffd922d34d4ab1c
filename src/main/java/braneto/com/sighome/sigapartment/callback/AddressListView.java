/*
 * Receives the loaded AddressListResult on success, or error text to show.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;

public interface AddressListView {
    void onServerListLoaded(AddressListResult result);

    void showError(String message);
}
