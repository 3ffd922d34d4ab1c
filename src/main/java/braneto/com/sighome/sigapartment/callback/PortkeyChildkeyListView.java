/*
 * Gets the PortkeyChildkeyListResult listing child keys, or an error message string when the
 * request fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;

public interface PortkeyChildkeyListView {
    void onChildKeyListResult(PortkeyChildkeyListResult result);

    void onRequestError(String errorMessage);
}
