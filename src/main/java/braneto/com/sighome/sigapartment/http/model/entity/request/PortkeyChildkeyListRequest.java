/*
 * Portkey child-key list request: it carries the session id and the key_mac set by the caller,
 * under command id 5446.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PortkeyChildkeyListRequest extends BaseRequest {
    /**
     * This is read from BaseApplication when the object is built, so a request built before login
     * carries the session id of that moment.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    @Override
    public void initCMDid() {
        setCmdid("5446");
    }
}
