/*
 * Request tagged with command id 5355 that names a device and a ble_key_id, both set by the
 * caller, with the session id read from BaseApplication at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ResetBlurtoothKeyRequest extends BaseRequest {

    private String sessionid;
    private String ble_key_id;
    private String deviceid;

    public ResetBlurtoothKeyRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    /**
     * The fields match ResetLockBleKeyRequest exactly, so this command id is the only thing that
     * tells the two requests apart.
     */
    @Override
    public void initCMDid() {
        setCmdid("5355");
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
