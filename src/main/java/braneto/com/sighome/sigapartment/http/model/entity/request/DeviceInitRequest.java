/*
 * Carries a MAC address for device initialization, and both constructors read the session id from
 * BaseApplication. initCMDid assigns command id 5350.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class DeviceInitRequest extends BaseRequest {
    private String mac;
    private String sessionid;

    /**
     * This form leaves mac null until setMac is called; the one-argument form sets it directly.
     */
    public DeviceInitRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public DeviceInitRequest(String mac) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.mac = mac;
    }

    public String getMac() {
        return this.mac;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5350");
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
