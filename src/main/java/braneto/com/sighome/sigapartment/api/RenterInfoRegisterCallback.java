/*
 * Callback contract with a no-argument execute and a send method receiving a
 * RenterInfoRegisterRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.RenterInfoRegisterRequest;

public interface RenterInfoRegisterCallback {

    void execute();

    void send(RenterInfoRegisterRequest result);
}
