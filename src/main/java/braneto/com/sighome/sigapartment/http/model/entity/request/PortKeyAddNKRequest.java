/*
 * Carries command 5440: the session id, a key's key_mac and version, and a list of DevicesBean
 * entries, each giving a mac, a ble_key_id and a userid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PortKeyAddNKRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String version;
    private List<DevicesBean> devices;

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * this request.
     */
    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Runs in BaseRequest's constructor, before sessionid and the list here are initialised.
     */
    @Override
    public void initCMDid() {
        setCmdid("5440");
    }

    public static class DevicesBean {
        private String mac;
        private String ble_key_id;
        private String userid;

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
