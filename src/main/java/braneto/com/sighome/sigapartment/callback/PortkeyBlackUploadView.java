/*
 * Receives a SimpleResult when the blacklist upload succeeds, or error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface PortkeyBlackUploadView {
    void onSuccess(SimpleResult result);

    void onFailed(String errMsg);
}
