/*
 * Takes two results, a SimpleResult after saving the username and a ValidePassResult after
 * checking the password, and one shared error callback.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ValidePassResult;

public interface PersonalInfoView {
    void onUsernameSaved(SimpleResult result);

    void onPasswordValidated(ValidePassResult result);

    void onRequestError(String msg);
}
