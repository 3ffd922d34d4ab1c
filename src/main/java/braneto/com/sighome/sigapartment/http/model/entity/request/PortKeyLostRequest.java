/*
 * Carries command 5442 with the session id, the key's key_mac and the type flag.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * type "0" reports the key lost, "1" found again.
 */
public class PortKeyLostRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String type;

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    /**
     * Accepts any string; nothing here limits it to the two listed values.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void initCMDid() {
        setCmdid("5442");
    }
}
