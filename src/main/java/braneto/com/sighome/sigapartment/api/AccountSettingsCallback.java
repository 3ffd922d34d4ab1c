/*
 * Callback contract with a no-argument execute and two send overloads; the compiler picks the
 * overload from the argument's static type.
 */
package braneto.com.sighome.sigapartment.api;

import braneto.com.sighome.sigapartment.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValitePasswdRequest;

public interface AccountSettingsCallback {

    void execute();

    void send(ValitePasswdRequest result);

    void send(SetUsernameRequest result);
}
