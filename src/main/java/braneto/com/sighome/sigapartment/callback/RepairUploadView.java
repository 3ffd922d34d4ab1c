/*
 * Receives the SimpleResult of a submit, or error text through onRepairError.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface RepairUploadView {
    void onSubmitResult(SimpleResult result);

    void onRepairError(String error);
}
