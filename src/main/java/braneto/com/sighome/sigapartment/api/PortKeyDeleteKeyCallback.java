/*
 * Callback contract with a no-argument execute and a send receiving a PortKeyDeleteKeyRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyDeleteKeyRequest;

public interface PortKeyDeleteKeyCallback {

    void execute();

    void send(PortKeyDeleteKeyRequest result);
}
