/*
 * Receives the SimpleResult of a lost mode request, or an error.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface LostModeView {
    void onLostResult(SimpleResult result);

    void onError(String message);
}
