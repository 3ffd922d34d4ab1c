/*
 * Receives the DeviceNeedRomoteUpdateResult from the update check, or error text when loading
 * fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;

public interface DeviceNeedRemoteUpdateView {
    void onDeviceUpdateResult(DeviceNeedRomoteUpdateResult result);

    void onLoadError(String error);
}
