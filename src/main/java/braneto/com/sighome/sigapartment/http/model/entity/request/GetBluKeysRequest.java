/*
 * Carries a device id for fetching Bluetooth keys. The field initializer captures the session id
 * from BaseApplication, so both constructors get it. initCMDid assigns command id 5357.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class GetBluKeysRequest  extends  BaseRequest{
    private String deviceid;
    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * Leaves deviceid null; use setDeviceid or the one-argument constructor to supply it.
     */
    public GetBluKeysRequest() {}

    public GetBluKeysRequest(String deviceid) {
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
        setCmdid("5357");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

}
