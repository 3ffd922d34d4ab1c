/*
 * Callback contract whose single send method receives a PortableKeySetNameRequest object.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.PortableKeySetNameRequest;

public interface PortableKeySetNameCallback {
    void send(PortableKeySetNameRequest result);
}
