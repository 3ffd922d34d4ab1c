/*
 * Callback contract with a no-argument execute and a send receiving a PortKeyAddNKRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyAddNKRequest;

public interface PortKeyAddNKCallback {

    void execute();

    void send(PortKeyAddNKRequest result);
}
