/*
 * Receives a SimpleResult through onDeleteResult, or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface OtaProgressListener {
    void onDeleteResult(SimpleResult result);

    void onError(String message);
}
