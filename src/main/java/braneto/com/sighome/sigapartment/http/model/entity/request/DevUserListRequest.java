/*
 * Requests the user list of one device. The constructor requires the device id and takes a
 * snapshot of the session id from BaseApplication. initCMDid assigns command id 5369.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class DevUserListRequest extends BaseRequest {
    private String deviceid;
    private String sessionid;

    /**
     * There is no no-argument constructor, so the device id must be given here; setDeviceid can
     * replace it later.
     */
    public DevUserListRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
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
        setCmdid("5369");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
