/*
 * Request that cancels a Bluetooth lock key for a user, naming the device, the key id and the
 * user's phone number, sent with the session id captured at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CancelLockBleKeyRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 节点id  deviceId
     */
    private String deviceid;

    /**
     * 用户手机号
     */
    private String phone;


    /**
     * Id of the key to cancel, set through setBle_key_id.
     */
    private String ble_key_id;


    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without the parent's version being called.
        setCmdid("3016");
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
