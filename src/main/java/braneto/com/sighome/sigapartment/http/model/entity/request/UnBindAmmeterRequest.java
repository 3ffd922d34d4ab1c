/*
 * Request tagged with command id 5410 that names one device to unbind, with the session id read
 * from BaseApplication at construction. Unlike UnBindRequest, it carries no clearusrinfo flag.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 解绑操作
 */
public class UnBindAmmeterRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;


    /**
     * deviceid stays null until setDeviceid is called.
     */
    public UnBindAmmeterRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }



    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5410");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
