/*
 * Carries a device id for fetching visitor passwords, and both constructors read the session id
 * from BaseApplication. initCMDid assigns command id 5358.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 获取访客密码
 *
 *
 */
public class GetVisitorsRequest extends BaseRequest {
    private String deviceid;
    private String sessionid ;

    /**
     * This form leaves deviceid null until setDeviceid is called; the one-argument form sets it
     * directly.
     */
    public GetVisitorsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public GetVisitorsRequest(String deviceid) {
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
        setCmdid("5358");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
