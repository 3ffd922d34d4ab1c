/*
 * Callback contract whose send receives a LoginRequest plus a toMainActivity flag.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;

public interface LoginCallback {
    void send(LoginRequest result, boolean toMainActivity);
}
