/*
 * Request that checks the version of a key box given by its MAC address, sent with the session id
 * read from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CheckPortkeyVersionRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * 钥匙盒 mac地址
     *
     */
    private String key_mac;

    public String getKey_mac() {
        return key_mac;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id; the parent's version is not called.
        setCmdid("5447");
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
