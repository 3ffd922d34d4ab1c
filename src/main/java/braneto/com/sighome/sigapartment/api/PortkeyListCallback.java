/*
 * Callback contract with a no-argument execute and a send receiving a PortkeyListRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyListRequest;

public interface PortkeyListCallback {

    void execute();

    void send(PortkeyListRequest result);
}
