/*
 * Lock command request tagged with command id 2060. It copies the session id, phone and stored
 * user name from BaseApplication at construction and starts is_open at "1". The caller supplies
 * deviceid and key through the setters.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class RemoteLockRequest extends BaseRequest {

    private String sessionid;
    private String is_open;
    private String key;
    private String deviceid;

    private String phone;
    private String username;

    public RemoteLockRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
        is_open = "1";
        phone = BaseApplication.getInstance().getPhone();
        // The user name is read from the application's storage under the "userName" key, with an
        // empty string passed as the default.
        username = BaseApplication.getInstance().getStorage().getString("userName", "");
    }

    /**
     * deviceid and key stay null until their setters are called.
     */
    public String getDeviceid() {
        return deviceid;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getKey() {
        return key;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("2060");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
