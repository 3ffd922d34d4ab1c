/*
 * Carries two lists of reminder messages, one of device alarms and one of fee reminders, each
 * element being a nested bean of String fields. Beyond plain accessors, DeviceAlarmMsgsBean turns
 * its alarm_type code into a Chinese label in getAlarmTypeString. Its getAlarm_info falls back to
 * that label when alarm_info is null or empty, so display code can call getAlarm_info alone.
 * Neither list is copied or defaulted, and an unset list stays null.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryReminderMessageResult extends BaseResult {

    private List<DeviceAlarmMsgsBean> device_alarm_msgs;
    private List<FeeReminderMsgsBean> fee_reminder_msgs;

    public List<DeviceAlarmMsgsBean> getDevice_alarm_msgs() {
        return device_alarm_msgs;
    }

    public List<FeeReminderMsgsBean> getFee_reminder_msgs() {
        return fee_reminder_msgs;
    }

    public void setDevice_alarm_msgs(List<DeviceAlarmMsgsBean> device_alarm_msgs) {
        this.device_alarm_msgs = device_alarm_msgs;
    }

    public void setFee_reminder_msgs(List<FeeReminderMsgsBean> fee_reminder_msgs) {
        this.fee_reminder_msgs = fee_reminder_msgs;
    }

    /**
     * One fee reminder. create_time, elec_water_type and msg_type are raw strings that are neither
     * parsed nor checked here.
     */
    public static class FeeReminderMsgsBean {

        private String create_time;
        private String crecord_id;
        private String elec_water_type;
        private String msg_content;
        private String msg_type;

        public String getCreate_time() {
            return create_time;
        }

        public String getCrecord_id() {
            return crecord_id;
        }

        public String getElec_water_type() {
            return elec_water_type;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCrecord_id(String crecord_id) {
            this.crecord_id = crecord_id;
        }

        public void setElec_water_type(String elec_water_type) {
            this.elec_water_type = elec_water_type;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }
    }

    /**
     * One device alarm record. getAlarmTypeString is the only accessor that derives a value; the
     * one that falls back to it is getAlarm_info.
     */
    public static class DeviceAlarmMsgsBean {
        /**
         * Alarm type codes "1" through "7". getAlarmTypeString switches on exactly these
         * constants, so a new code needs its own case there, or it gets the generic label.
         */
        public static final String LOWER_POWER = "1";
        public static final String LONG_TIME_NOT_CLOSE = "2";
        public static final String PASS_ERROR = "3";
        public static final String STOLEN_WARN = "4";
        public static final String ICCARD_ERROR = "5";
        public static final String FINGER_ERROR = "6";
        public static final String NO_CLOSED_ERROR = "7";

        private String alarm_content;
        private String alarm_id;
        private String alarm_info;
        private String alarm_status;
        private String alarm_time;
        private String alarm_type;
        private String apart_name;
        private String create_time;
        private String device_name;
        private String is_recover;
        private String name;
        private String recover_time;
        private String type;
        private String update_time;
        private String village_name;

        /**
         * Maps alarm_type to a display label. For example, "3" matches PASS_ERROR and yields the
         * repeated-wrong-password label, while "9" or "" reaches default and yields the generic
         * label. A switch on a String calls hashCode on the value, so a null alarm_type throws
         * NullPointerException instead of reaching default.
         */
        public String getAlarmTypeString() {
            String alarm;
            switch (alarm_type) {
                case LOWER_POWER:
                    alarm = "低电量告警";
                    break;
                case LONG_TIME_NOT_CLOSE:
                    alarm = "门长时间未关告警";
                    break;
                case PASS_ERROR:
                    alarm = "密码连续错误告警";
                    break;
                case STOLEN_WARN:
                    alarm = "暴力撬锁告警";
                    break;
                case ICCARD_ERROR:
                    alarm = "IC卡连续错误";
                    break;
                case FINGER_ERROR:
                    alarm = "指纹连续错误";
                    break;
                case NO_CLOSED_ERROR:
                    alarm = "门锁虚关告警";
                    break;
                // Reached by any code other than the seven constants. Matching is exact string
                // equality, so values such as "01" or " 1" land here too.
                default:
                    alarm = "告警";
            }
            return alarm;
        }

        public String getAlarm_content() {
            return alarm_content;
        }

        public String getAlarm_id() {
            return alarm_id;
        }

        public String getAlarm_info() {
            // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
            // type label. A string of spaces is not empty and is returned as is. The fallback
            // inherits getAlarmTypeString's behaviour, so it throws when alarm_info is empty and
            // alarm_type is null.
            if (TextUtils.isEmpty(alarm_info))return getAlarmTypeString();
            return alarm_info;
        }

        public String getAlarm_status() {
            return alarm_status;
        }

        public String getAlarm_time() {
            return alarm_time;
        }

        public String getAlarm_type() {
            return alarm_type;
        }

        public String getApart_name() {
            return apart_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getIs_recover() {
            return is_recover;
        }

        public String getName() {
            return name;
        }

        public String getRecover_time() {
            return recover_time;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setAlarm_content(String alarm_content) {
            this.alarm_content = alarm_content;
        }

        public void setAlarm_id(String alarm_id) {
            this.alarm_id = alarm_id;
        }

        public void setAlarm_info(String alarm_info) {
            this.alarm_info = alarm_info;
        }

        public void setAlarm_status(String alarm_status) {
            this.alarm_status = alarm_status;
        }

        public void setAlarm_time(String alarm_time) {
            this.alarm_time = alarm_time;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public void setApart_name(String apart_name) {
            this.apart_name = apart_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setIs_recover(String is_recover) {
            this.is_recover = is_recover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecover_time(String recover_time) {
            this.recover_time = recover_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }
    }
}
