/*
 * Request tagged with command id 5021 that pairs the new user name passed to the constructor with
 * the current session id from BaseApplication.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 设置用户名称
 */
public class SetUsernameRequest extends BaseRequest {

    private String sessionid;
    private String newusrname;

    /**
     * The name is stored as given, with no trimming or empty check, and the session id is a
     * snapshot taken here.
     */
    public SetUsernameRequest(String newusrname) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.newusrname = newusrname;
    }

    public String getNewusrname() {
        return newusrname;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5021");
    }

    public void setNewusrname(String newusrname) {
        this.newusrname = newusrname;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
