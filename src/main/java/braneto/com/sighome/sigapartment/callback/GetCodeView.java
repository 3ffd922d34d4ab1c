/*
 * Receives a verification code result, a password check SimpleResult and plain messages, plus a
 * call to reset the get-code button.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;

public interface GetCodeView {
    void onVerCodeResult(VerCodeResult result);

    void onPassCheckResult(SimpleResult result);

    void showMessage(String msg);

    void resetGetCodeButton();
}
