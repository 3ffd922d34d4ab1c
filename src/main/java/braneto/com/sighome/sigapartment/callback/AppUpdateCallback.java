/*
 * Receives an AppVersionResult, or error text when the version request fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;

public interface AppUpdateCallback {
    void onVersionResult(AppVersionResult result);

    void onRequestFailed(String error);
}
