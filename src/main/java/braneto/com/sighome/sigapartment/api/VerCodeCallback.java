/*
 * Callback contract with send overloads for a String or a ValidateVerCodeRequest.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;

public interface VerCodeCallback {

    void send(String result);

    void send(ValidateVerCodeRequest result);

}
