/*
 * Requests the user's head image by sending only a session id, copied from BaseApplication in the
 * constructor. initCMDid assigns command id 5036, the same value GetPortraitRequest assigns.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class GetUserHeadRequest extends BaseRequest {
    private String sessionid;

    public GetUserHeadRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5036");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
