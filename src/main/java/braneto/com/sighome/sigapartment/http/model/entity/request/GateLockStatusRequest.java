/*
 * Asks for the lock status of one device. The constructor takes the device id, the field
 * initializer supplies the session id from BaseApplication, and initCMDid assigns command id 5367.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class GateLockStatusRequest extends BaseRequest {
    private String deviceid;
    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * This is the only constructor, so a device id is always passed in, and the session id is
     * already set by the time this body runs.
     */
    public GateLockStatusRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5367");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
