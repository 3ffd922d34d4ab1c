/*
 * Gets the SubmitAppFeedbackResult of sending feedback, or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SubmitAppFeedbackResult;

public interface SubmitFeedbackView {
    void onSubmitResult(SubmitAppFeedbackResult result);

    void onError(String errorMsg);
}
