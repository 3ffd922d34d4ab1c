/*
 * Carries the parameters for a count of unread community notices. The constructor fills phone and
 * village id from the BaseApplication singleton, the field initializer fills the session id, and
 * source is fixed to "app". It does not override initCMDid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 社区通知未读消息数
 *
 */
public class CommutityNotReadNumRequest extends BaseRequest {
    private String phone;
    /**
     * Field initializers run before the constructor body, so the session id is read once per
     * instance. A later change to BaseApplication's session id is not reflected here unless
     * setSessionid is called.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String villageId;

    public CommutityNotReadNumRequest() {
        this.villageId = BaseApplication.getInstance().getVillageId();
        this.phone = BaseApplication.getInstance().getPhone();
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSource() {
        return this.source;
    }

    public String getVillageId() {
        return this.villageId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }
}
