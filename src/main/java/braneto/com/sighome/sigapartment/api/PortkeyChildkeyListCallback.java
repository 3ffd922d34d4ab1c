/*
 * Callback contract with a no-argument execute and a send method receiving a
 * PortkeyChildkeyListRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyChildkeyListRequest;

public interface PortkeyChildkeyListCallback {

    void execute();

    void send(PortkeyChildkeyListRequest result);
}
