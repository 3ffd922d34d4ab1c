/*
 * Takes the verification code, validation and registration results, an error string, and a
 * no-argument call that stops the countdown, all returning nothing.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;

public interface RegisterView {
    void handleVerCodeResult(VerCodeResult result);

    void stopCountDown();

    void handleValidateResult(SimpleResult result);

    void handleRegisterResult(SimpleResult result);

    void showError(String error);
}
