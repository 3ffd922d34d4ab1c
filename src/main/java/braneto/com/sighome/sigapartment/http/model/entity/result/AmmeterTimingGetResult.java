/*
 * Holds a meter's timing rules as a list of TimingRulesBean, each with an enable flag, a function
 * type, start and stop times, a weekday setting and a rule id. Every value is a string, so checks
 * compare functype against FUNCTYPE_OPEN or FUNCTYPE_CLOSE with equals. The list is null until
 * set, and an empty list means no rules came back.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AmmeterTimingGetResult extends BaseResult {
    /**
     * timing_rules : [{"enable":"0","functype":"1","starttime":"String 开始时间","stoptime":"String 结束时间","weekloopsetting":"String 周","ruleid":"String 规则id"}]
     */

    private List<TimingRulesBean> timing_rules;

    public List<TimingRulesBean> getTiming_rules() {
        return timing_rules;
    }

    /*
      启用,功能,开始时间,结束时间,重复日期,6位的补零16进制,从周日到周六
     */
    public void setTiming_rules(List<TimingRulesBean> timing_rules) {
        this.timing_rules = timing_rules;
    }

    /**
     * Serializable, so a single rule can be passed whole through Java serialization.
     */
    public static class TimingRulesBean implements Serializable {
        /**
         * enable : 0
         * functype : 1
         * starttime : String 开始时间
         * stoptime : String 结束时间
         * weekloopsetting : String 周
         * ruleid : String 规则id
         */
        public static final String FUNCTYPE_OPEN = "1";
        /**
         * Codes for functype; any value other than "1" or "0" matches neither constant.
         */
        public static final String FUNCTYPE_CLOSE = "0";

        private String enable;
        private String functype;
        private String starttime;
        private String stoptime;
        /**
         * Kept as the raw string described at setTiming_rules; no decoding happens in this class.
         */
        private String weekloopsetting;
        private String ruleid;

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getFunctype() {
            return functype;
        }

        public void setFunctype(String functype) {
            this.functype = functype;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public String getWeekloopsetting() {
            return weekloopsetting;
        }

        public void setWeekloopsetting(String weekloopsetting) {
            this.weekloopsetting = weekloopsetting;
        }

        public String getRuleid() {
            return ruleid;
        }

        public void setRuleid(String ruleid) {
            this.ruleid = ruleid;
        }
    }
}
