/*
 * Callback contract with a no-argument execute and a send receiving an AutoOpenSetRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.AutoOpenSetRequest;

public interface AutoOpenSetCallback {

    void execute();

    void send(AutoOpenSetRequest result);
}
