/*
 * Gets a SimpleResult for a modify request, or its error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface CodeModifyView {
    void onModifyResult(SimpleResult result);

    void onModifyError(String error);
}
