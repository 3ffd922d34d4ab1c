/*
 * Request that changes the user's portrait, taking the icon value in its constructor and sending
 * it with the session id read from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ChangePortraitRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    public ChangePortraitRequest(String icon) {
        this.icon = icon;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5035");
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
