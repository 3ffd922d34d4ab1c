/*
 * Request that turns automatic opening on or off for one Bluetooth key of a device. The caller
 * sets the device id, the key id and the flag; the session id is read from the application when
 * the object is created.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class AutoOpenSetRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    private String deviceid;

    private String ble_key_id;

    /**
     * The flag is sent as the caller's string; this class does not check its value.
     */
    private String is_auto_open;

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5363");
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
