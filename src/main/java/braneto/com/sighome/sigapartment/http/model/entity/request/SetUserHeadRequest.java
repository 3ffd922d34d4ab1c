/*
 * Request tagged with command id 5035 that carries the icon string passed to the constructor,
 * together with the session id read from BaseApplication at that moment.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class SetUserHeadRequest extends BaseRequest {

    private String sessionid;
    private String icon;

    /**
     * The icon is stored exactly as given, and its format is not checked here.
     */
    public SetUserHeadRequest(String icon) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5035");
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
