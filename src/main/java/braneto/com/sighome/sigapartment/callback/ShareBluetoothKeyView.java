/*
 * Gets the ShareBlueKeyResult of sharing a key, or error text when sharing fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.ShareBlueKeyResult;

public interface ShareBluetoothKeyView {
    void onShareResult(ShareBlueKeyResult result);

    void onShareError(String error);
}
