/*
 * Callback contract whose single send method receives an UpOpenRecordRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;

public interface UpOpenRecordCallback {
    void send(UpOpenRecordRequest result);
}
