/*
 * Callback contract with a no-argument execute and a send method receiving a
 * GetHardwareVersionRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.GetHardwareVersionRequest;

public interface GetHardwareVersionCallback {

    void execute();

    void send(GetHardwareVersionRequest result);
}
