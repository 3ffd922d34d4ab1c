/*
 * Receives the loaded PortkeyListResult of keys, or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;

public interface PortkeyListView {
    void onKeyListLoaded(PortkeyListResult result);

    void onError(String message);
}
