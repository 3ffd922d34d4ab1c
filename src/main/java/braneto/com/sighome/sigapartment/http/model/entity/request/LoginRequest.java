package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * The password comes hashed by the caller and is stored as sent, for the next auto-login.
 */
public class LoginRequest extends BaseRequest {
    private String phone;
    private String passwd;
    private String is_auto_login;

    public LoginRequest() {
    }

    public LoginRequest(String passwd, String phone, boolean autoLogin) {
        this.passwd = passwd;
        this.phone = phone;
        this.is_auto_login = autoLogin ? "1" : "0";
    }

    public String getPasswd() {
        return passwd;
    }

    public String getIs_auto_login() {
        return is_auto_login;
    }

    @Override
    public void initCMDid() {
        setCmdid("6008");
    }
}
