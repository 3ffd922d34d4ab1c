/*
 * Gets a NotifyDeviceUpdateResult from the update notice, or a failure message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.NotifyDeviceUpdateResult;

public interface DeviceUpdateView {
    void onNotifyUpdateResult(NotifyDeviceUpdateResult result);

    void onFailureMessage(String errorMessage);
}
