/*
 * Portkey list request: it carries the session id and the mac set by the caller, under command id
 * 5444.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PortkeyListRequest extends BaseRequest {
    /**
     * This is read when the object is built, so build the request after login to carry the current
     * session.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public void initCMDid() {
        setCmdid("5444");
    }
}
