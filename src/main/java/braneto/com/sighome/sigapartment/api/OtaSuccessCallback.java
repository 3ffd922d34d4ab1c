/*
 * Callback contract with a no-argument execute and a send receiving an OTASuccessRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;

public interface OtaSuccessCallback {

    void execute();

    void send(OTASuccessRequest result);
}
