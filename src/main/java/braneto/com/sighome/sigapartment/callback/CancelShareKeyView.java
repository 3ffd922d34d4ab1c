/*
 * Gets the SimpleResult of cancelling a share, or an error message.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface CancelShareKeyView {
    void onCancelShareResult(SimpleResult result);

    void onError(String msg);
}
