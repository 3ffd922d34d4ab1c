/*
 * Gets the CheckPortkeyVersionResult of a version check, or error text when the request fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.CheckPortkeyVersionResult;

public interface PortkeyVersionView {
    void onCheckVersionResult(CheckPortkeyVersionResult result);

    void onRequestError(String errorMessage);
}
