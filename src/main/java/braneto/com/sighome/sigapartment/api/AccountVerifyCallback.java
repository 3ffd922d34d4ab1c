/*
 * Callback contract with send overloads for RegisterUserRequest, ValidateVerCodeRequest or a
 * String; a bare null argument would not compile as ambiguous.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;

public interface AccountVerifyCallback {

    void send(RegisterUserRequest result);

    void send(ValidateVerCodeRequest result);

    void send(String reason);
}
