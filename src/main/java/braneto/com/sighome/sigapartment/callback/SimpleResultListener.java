/*
 * Callback with a single method that receives a SimpleResult.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface SimpleResultListener {
    void onSimpleResult(SimpleResult result);
}
