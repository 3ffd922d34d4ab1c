/*
 * Gets the SimpleResult of setting a portable key name, or error text.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface PortableKeySetNameView {
    void onSetNameResult(SimpleResult result);

    void onRequestError(String errorMessage);
}
