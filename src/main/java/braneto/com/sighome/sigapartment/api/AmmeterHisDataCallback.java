/*
 * Callback contract whose single send method receives an AmmeterHisDataRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.AmmeterHisDataRequest;

public interface AmmeterHisDataCallback {
    void send(AmmeterHisDataRequest result);
}
