/*
 * Request tagged with command id 5067 that sends descriptive values for one device. The caller
 * sets deviceid, logotype, name and info, while the session id is taken from BaseApplication at
 * construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class SetDeviceInfoRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String logotype;
    private String name;
    private String info;

    /**
     * Only the session id is filled in here. Any of the other four fields left unset is sent as
     * null, and this class does not validate them.
     */
    public SetDeviceInfoRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getInfo() {
        return info;
    }

    public String getLogotype() {
        return logotype;
    }

    public String getName() {
        return name;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5067");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
