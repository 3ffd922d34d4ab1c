/*
 * Carries a key's MAC and firmware version to the server under command 5448. The session id is
 * taken from the application when the object is built, and key_mac and version stay null until
 * they are set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class UpPortkeyVersionRequest extends BaseRequest {

    /**
     * cmdid : 5448
     * sessionid : String 会话ID
     * key_mac : String 钥匙MAC
     * version : String 钥匙固件版本
     */

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String version;

    @Override
    public void initCMDid() {
        // Fixes the command id at "5448" for this request.
        setCmdid("5448");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
