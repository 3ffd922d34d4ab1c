/*
 * Callback contract whose single send method receives a RepairListRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.RepairListRequest;

public interface RepairListCallback {

    void send(RepairListRequest result);
}
