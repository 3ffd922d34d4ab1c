/*
 * Holds a list of alarm records. Each record is a bean of plain String fields, and String
 * constants name the known alarm_type codes. The outer object only carries the list; all per-alarm
 * data and the type codes live in the nested AlarmRecordsBean.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetWarnRecordsResult extends BaseResult {

    /**
     * Stays null until setAlarm_records is called, so callers should check it before iterating.
     */
    private List<AlarmRecordsBean> alarm_records;

    public List<AlarmRecordsBean> getAlarm_records() {
        return alarm_records;
    }

    public void setAlarm_records(List<AlarmRecordsBean> alarm_records) {
        this.alarm_records = alarm_records;
    }

    /**
     * One alarm entry. Every field, including the time and the type, is kept as a String with no
     * parsing or validation here.
     */
    public static class AlarmRecordsBean {

        //电量低——alarm_type=1
        public static final String LOWER_POWER = "1";
        //已异常打开超过1天未关闭——alarm_type=2
        public static final String LONG_TIME_NOT_CLOSE = "2";
        //密码错误——alarm_type=3
        public static final String PASS_ERROR = "3";
        //防撬报警——alarm_type=4
        public static final String STOLEN_WARN = "4";

        private String alarm_content;
        private String alarm_id;
        private String alarm_time;
        /**
         * Compare this value with the constants above using equals, since both are Strings and ==
         * would only test identity.
         */
        private String alarm_type;
        private String dev_name;
        private String deviceid;

        public String getAlarm_content() {
            return alarm_content;
        }

        public String getAlarm_id() {
            return alarm_id;
        }

        public String getAlarm_time() {
            return alarm_time;
        }

        public String getAlarm_type() {
            return alarm_type;
        }

        public String getDev_name() {
            return dev_name;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setAlarm_content(String alarm_content) {
            this.alarm_content = alarm_content;
        }

        public void setAlarm_id(String alarm_id) {
            this.alarm_id = alarm_id;
        }

        public void setAlarm_time(String alarm_time) {
            this.alarm_time = alarm_time;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public void setDev_name(String dev_name) {
            this.dev_name = dev_name;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
