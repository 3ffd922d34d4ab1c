/*
 * Sends an entered password under command 5026, together with the session id read from the
 * application when the object is built.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ValitePasswdRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();

    private String inputpasswd;

    /**
     * The password is stored exactly as given; nothing here trims or checks it.
     */
    public ValitePasswdRequest(String pass) {
        this.inputpasswd = pass;
    }


    @Override
    public void initCMDid() {
        setCmdid("5026");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getInputpasswd() {
        return inputpasswd;
    }

    public void setInputpasswd(String inputpasswd) {
        this.inputpasswd = inputpasswd;
    }
}
