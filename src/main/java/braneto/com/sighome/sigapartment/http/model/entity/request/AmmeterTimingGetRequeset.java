/*
 * Request that fetches the timing settings of one meter device, named by the node id given to the
 * constructor and sent with the session id captured at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class AmmeterTimingGetRequeset extends BaseRequest {
    public AmmeterTimingGetRequeset(String node) {
        this.deviceid = node;
    }

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id; no parent version is called first.
        setCmdid("5407");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
