/*
 * Receives the SimpleResult of a submit, or an error message when submitting fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface SubmitResultCallback {
    void onSubmitResult(SimpleResult result);

    void onSubmitError(String errorMsg);
}
