package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;

/**
 * Gets a LoginResult or login error text, plus a separate method for toast messages.
 */
public interface LoginView {
    void onLoginResult(LoginResult result);

    void onLoginError(String error);

    void showToast(String message);
}
