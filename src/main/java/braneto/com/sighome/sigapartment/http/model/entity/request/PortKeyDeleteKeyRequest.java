/*
 * Carries command 5441: the session id, the key's key_mac and an optional lock mac.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Without mac, the key is cleared from every lock.
 */
public class PortKeyDeleteKeyRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String mac;

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    /**
     * Unless this is called, mac stays null, which gives the every-lock case.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public void initCMDid() {
        setCmdid("5441");
    }
}
