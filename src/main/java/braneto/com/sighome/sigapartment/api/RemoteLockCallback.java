/*
 * Callback contract with a no-argument execute and a send receiving a RemoteLockRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.RemoteLockRequest;

public interface RemoteLockCallback {

    void execute();

    void send(RemoteLockRequest result);

}
