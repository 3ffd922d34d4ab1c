/*
 * Carries the latest readings of one electricity meter inside current_data: current, voltage,
 * switch state, total power, online state, last update time and whether a timed rule exists. All
 * values are strings, and the string constants give the codes to compare against with equals.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AmmeterDetailsResult extends BaseResult {

    /**
     * current_data : {"current":"String 电流值","voltage":"String 电压值","enable":"String 电表开关状态","allpower":"String 总电量","online":"String 在线状态","last_update_time":"String 更新时间","exist_timing":"String 是否存在定时上报规则"}
     */

    private CurrentDataBean current_data;

    public CurrentDataBean getCurrent_data() {
        return current_data;
    }

    public void setCurrent_data(CurrentDataBean current_data) {
        this.current_data = current_data;
    }

    /**
     * Serializable, so one whole snapshot can be passed through Java serialization; all its fields
     * are Strings, which serialize as well.
     */
    public static class CurrentDataBean implements Serializable {
        /**
         * current : String 电流值
         * voltage : String 电压值
         * enable : String 电表开关状态
         * allpower : String 当天所有电量
         * online : String 在线状态
         * last_update_time : String 更新时间
         * exist_timing : String 是否存在定时上报规则
         */
        public static final String ENABLE_OPEN = "1";
        /**
         * Codes for enable. An enable of "-1" matches neither constant, so code that tests only
         * ENABLE_OPEN treats a missing report as off.
         */
        public static final String ENABLE_CLOSE = "0";
        /* 支持小数点后两位,说明单位是"度"*/
        private String current;
        /* 支持小数点后两位,说明单位是"度" */
        private String voltage;
        /* 1代表黄色开关打开状态,0代表灰色开关关闭状态. -1代表不存在上报消息*/
        private String enable;
        /* 支持小数点后两位 */
        private String allpower;
        /*  1代表在线,0代表断网 -1代表不存在上报消息*/
        private String online;
        /* 16进制*/
        private String last_update_time;
        /* 1代表有定时规则,0代表没有 */
        private String exist_timing;

        /**
         * Compare as EXIST_TIMING_TRUE.equals(exist_timing): when exist_timing is null this
         * returns false, while exist_timing.equals(...) would throw.
         */
        public static final String EXIST_TIMING_TRUE = "1";
        public static final String EXIST_TIMING_FALSE = "0";

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getAllpower() {
            return allpower;
        }

        public void setAllpower(String allpower) {
            this.allpower = allpower;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(String last_update_time) {
            this.last_update_time = last_update_time;
        }

        public String getExist_timing() {
            return exist_timing;
        }

        public void setExist_timing(String exist_timing) {
            this.exist_timing = exist_timing;
        }
    }
}
