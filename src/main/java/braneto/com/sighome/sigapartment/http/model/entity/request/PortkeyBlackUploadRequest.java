/*
 * Carries command 5443: the session id, a lock mac, the type flag and the list of key macs it
 * applies to.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Keys written to or removed from a lock's black list (type "0" added, "1" removed).
 */
public class PortkeyBlackUploadRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String mac;
    private String type;
    private List<String> key_mac_list;

    /**
     * Replaces the session id captured at construction; the last call wins.
     */
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it afterwards show up in this
     * request.
     */
    public void setKey_mac_list(List<String> key_mac_list) {
        this.key_mac_list = key_mac_list;
    }

    @Override
    public void initCMDid() {
        setCmdid("5443");
    }
}
