/*
 * Request that checks a key for one device: the caller sets the device id after using the
 * no-argument constructor, and the session id is taken from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CheckCodeKeyRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 节点id
     */
    private String deviceid;

    public CheckCodeKeyRequest() {
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id; the parent's version is not called.
        setCmdid("5376");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
