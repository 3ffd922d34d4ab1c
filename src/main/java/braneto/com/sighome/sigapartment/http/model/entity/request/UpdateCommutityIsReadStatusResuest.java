/*
 * Asks the server to update the read status of a community entry. The session id, cached village
 * id and phone are filled from the application at construction time. Only communityId has to be
 * set by the caller, and it is null otherwise. There is no initCMDid override, so the command id
 * is left to BaseRequest.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 更新小区信息状态
 */
public class UpdateCommutityIsReadStatusResuest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String villageId = BaseApplication.getInstance().getVillageIdCache();
    private String communityId;
    private String phone = BaseApplication.getInstance().getPhone();
    /**
     * Fixed origin tag "app", which setSource can replace.
     */
    private String source = "app";

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
