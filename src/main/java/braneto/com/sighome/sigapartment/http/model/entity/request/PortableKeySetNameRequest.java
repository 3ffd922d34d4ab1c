/*
 * Carries command 5445: the session id, a key's key_mac and the new name.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PortableKeySetNameRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String name;

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    /**
     * A null name leaves the field null, and no length or content check is done here.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void initCMDid() {
        setCmdid("5445");
    }
}
