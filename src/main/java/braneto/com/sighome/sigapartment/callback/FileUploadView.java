/*
 * Gets the SimpleResult of a submit, or error text on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface FileUploadView {
    void onSubmitResult(SimpleResult result);

    void onFailure(String errorMsg);
}
