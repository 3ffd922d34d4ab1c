/*
 * Callback contract whose single send method receives a QueryCommutityRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.QueryCommutityRequest;

public interface QueryCommunityCallback {
    void send(QueryCommutityRequest result);
}
