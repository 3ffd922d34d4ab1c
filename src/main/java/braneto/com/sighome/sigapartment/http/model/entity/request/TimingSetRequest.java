/*
 * Request tagged with command id 5403 that carries a timing rule for a device. It holds the device
 * id, a nested TimingRuleBean and the session id read from BaseApplication when the object is
 * created. Unlike TimingModifyRequest, its rule carries no ruleid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 设置定时规则
 */
public class TimingSetRequest extends BaseRequest {

    private String sessionid;

    private String deviceid;
    private TimingRuleBean timing_rule;

    public TimingSetRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public TimingRuleBean getTiming_rule() {
        return timing_rule;
    }

    @Override
    public void initCMDid() {
        setCmdid("5403");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Null until set. The bean is held by reference, not copied, so later edits to it are
     * reflected here.
     */
    public void setTiming_rule(TimingRuleBean timing_rule) {
        this.timing_rule = timing_rule;
    }

    /**
     * Holds the same string fields as TimingModifyRequest.TimingRuleBean except ruleid. The two
     * are distinct types, so a rule built for one request has to be rebuilt for the other. All
     * values are stored unchecked.
     */
    public static class TimingRuleBean {

        private String enable;
        private String functype;
        private String starttime;
        private String stoptime;
        private String weekloopsetting;

        public String getEnable() {
            return enable;
        }

        public String getFunctype() {
            return functype;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getStoptime() {
            return stoptime;
        }

        public String getWeekloopsetting() {
            return weekloopsetting;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFunctype(String functype) {
            this.functype = functype;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public void setWeekloopsetting(String weekloopsetting) {
            this.weekloopsetting = weekloopsetting;
        }
    }
}
