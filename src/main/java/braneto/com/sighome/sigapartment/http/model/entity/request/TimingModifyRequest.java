/*
 * Request tagged with command id 5404 that carries a device id and one timing rule to change, with
 * the session id captured from BaseApplication at construction. The rule is a nested
 * TimingRuleBean whose fields are all caller-set strings. These include the ruleid that selects
 * which existing rule is meant.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 修改定时规则
 */
public class TimingModifyRequest extends BaseRequest {

    private String sessionid;

    private String deviceid;
    private TimingRuleBean timing_rule;

    public TimingModifyRequest() {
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
        setCmdid("5404");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * The bean is held by reference, so editing it after this call changes what the request
     * carries. It is null until set.
     */
    public void setTiming_rule(TimingRuleBean timing_rule) {
        this.timing_rule = timing_rule;
    }

    /**
     * Plain holder for one rule's settings. It is a separate type from
     * TimingSetRequest.TimingRuleBean, which has no ruleid, so an instance cannot be passed to the
     * other request. No field is parsed or validated here; the formats for start time, stop time
     * and weekly setting are whatever the caller supplies.
     */
    public static class TimingRuleBean {

        private String enable;
        private String functype;
        private String ruleid;
        private String starttime;
        private String stoptime;
        private String weekloopsetting;

        public String getEnable() {
            return enable;
        }

        public String getFunctype() {
            return functype;
        }

        public String getRuleid() {
            return ruleid;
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

        public void setRuleid(String ruleid) {
            this.ruleid = ruleid;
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
