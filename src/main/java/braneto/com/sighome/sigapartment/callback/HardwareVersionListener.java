/*
 * Callback that receives a GetHardwareVersionResult, or a message string through its own error
 * method.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;

public interface HardwareVersionListener {
    void onHardwareVersion(GetHardwareVersionResult result);
    void onHardwareVersionError(String mg);
}
