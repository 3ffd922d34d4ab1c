/*
 * Request that withdraws a shared Bluetooth lock key from a list of users on one device, sent with
 * the session id captured at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CancelShareKeyRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * 被分享的用户
     */
    private List<String> user_list;

    /**
     * 节点id
     */
    private String deviceid;

    /**
     * 蓝牙锁密钥id
     */
    private String ble_key_id;

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public List<String> getUser_list() {
        return user_list;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5354");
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

    /**
     * Stores the list reference as given, so later changes to the caller's list show up in this
     * request; null leaves the user list unset.
     */
    public void setUser_list(List<String> user_list) {
        this.user_list = user_list;
    }
}
