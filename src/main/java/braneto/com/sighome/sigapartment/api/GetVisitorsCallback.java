/*
 * Callback contract with a no-argument execute and a send receiving a GetVisitorsRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.GetVisitorsRequest;

public interface GetVisitorsCallback {
    void execute();
    void send(GetVisitorsRequest result);
}
