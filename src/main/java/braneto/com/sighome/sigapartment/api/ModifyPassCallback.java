/*
 * Callback contract with a no-argument execute and a send receiving a ModifyPassRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyPassRequest;

public interface ModifyPassCallback {

    void execute();

    void send(ModifyPassRequest result);
}
