/*
 * Request that sends a key box MAC address and a user id for a check against that box, with the
 * session id captured at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CheckPortkeyBlackRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * 钥匙盒mac
     */
    private String key_mac;

    /**
     * 用户id
     */
    private String userid;

    public String getKey_mac() {
        return key_mac;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUserid() {
        return userid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5449");
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
