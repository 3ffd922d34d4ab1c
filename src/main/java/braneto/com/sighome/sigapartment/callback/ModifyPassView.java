/*
 * Gets the ModifyPassResult of a password change, or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.ModifyPassResult;

public interface ModifyPassView {
    void onModifyResult(ModifyPassResult result);

    void onError(String errorMsg);
}
