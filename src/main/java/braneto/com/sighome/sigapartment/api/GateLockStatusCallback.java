/*
 * Callback contract with a no-argument execute and a send receiving a GateLockStatusRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.GateLockStatusRequest;

public interface GateLockStatusCallback {

    void execute();

    void send(GateLockStatusRequest result);
}
