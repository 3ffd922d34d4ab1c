/*
 * Request tagged with command id 5233 that names a device, together with the session id from
 * BaseApplication and a clearusrinfo flag that starts at "0". UnBindRequest uses the same command
 * id and fields and differs only in that flag starting at "1".
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 解绑操作
 */
public class UnBundRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String clearusrinfo = "0";//不清除信息

    public UnBundRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    /**
     * Sets the device id at once. The no-argument constructor leaves it null until setDeviceid is
     * called.
     */
    public UnBundRequest(String deviceid) {
        this.deviceid = deviceid;
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getClearusrinfo() {
        return clearusrinfo;
    }

    public String getDeviceid() {
        return deviceid;
    }



    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5233");
    }

    public void setClearusrinfo(String clearusrinfo) {
        this.clearusrinfo = clearusrinfo;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
