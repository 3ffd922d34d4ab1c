/*
 * Receives the DevicesListResult when the list loads, or an error message.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;

public interface DevicesListListener {
    void onDevicesList(DevicesListResult result);

    void onError(String msg);
}
