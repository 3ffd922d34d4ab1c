/*
 * Gets the SimpleResult of a password reset, or error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface ResetPassView {
    void onResetPassResult(SimpleResult result);

    void showError(String error);
}
