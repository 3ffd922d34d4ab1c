/*
 * Callback contract with a no-argument execute and a send method receiving a
 * ModifyNetCodeValueRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyNetCodeValueRequest;

public interface ModifyNetCodeValueCallback {

    void execute();

    void send(ModifyNetCodeValueRequest result);
}
