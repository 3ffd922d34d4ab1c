/*
 * Holds a device id for a hardware-version query, plus a session id read from BaseApplication at
 * construction. initCMDid assigns command id 5417. deviceid is null until setDeviceid is called.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class GetHardwareVersionRequest extends  BaseRequest{
    private String deviceid;
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5417");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
