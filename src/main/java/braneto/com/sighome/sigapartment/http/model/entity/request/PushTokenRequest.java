/*
 * Push token registration: it sends the token given to the constructor together with the session
 * id, under command id 5115.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PushTokenRequest extends BaseRequest {
    /**
     * This is taken from BaseApplication at construction, so the token is sent with whatever
     * session exists then.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String token;

    public PushTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public void initCMDid() {
        setCmdid("5115");
    }
}
