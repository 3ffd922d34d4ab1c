/*
 * Callback contract with a no-argument execute and a send receiving an
 * AdminShareBluetoothKeyRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.AdminShareBluetoothKeyRequest;

public interface AdminShareBluetoothKeyCallback {

    void execute();

    void send(AdminShareBluetoothKeyRequest result);
}
