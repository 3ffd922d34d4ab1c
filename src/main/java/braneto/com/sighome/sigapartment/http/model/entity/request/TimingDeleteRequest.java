/*
 * Request tagged with command id 5405 that names a device and a list of rule ids to remove, with
 * the session id read from BaseApplication at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 删除定时规则
 */
public class TimingDeleteRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private List<String> ruleid;

    public TimingDeleteRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public List<String> getRuleid() {
        return ruleid;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5405");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Stores the caller's list reference, not a copy, so any change the caller makes to that list
     * before sending is carried along. ruleid is null until this method is called.
     */
    public void setRuleid(List<String> ruleid) {
        this.ruleid = ruleid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
