/*
 * Holds a list of door opening records, each with record id, open time, open flag, success flag,
 * open type and name. Open time arrives as a string count of seconds; three getters parse it,
 * scale it to milliseconds and hand it to DateUtils for a day string, a weekday name and an HH:mm
 * time. toString turns the open type code and success flag into a Chinese label such as 密码开门   成功,
 * falling back to App开门 for empty or unknown codes.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class GateOpenRecordsResult extends BaseResult {

    private List<OpenRecordsBean> open_records;

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    /**
     * The OPEN_TYPE constants are the codes toString recognizes; 130 and 131 are the anti-hijack
     * password and fingerprint variants.
     */
    public static class OpenRecordsBean {
        /**
         * 网络
         */
        public static final String OPEN_TYPE_REMOTE = "1";
        /**
         * 密码
         */
        public static final String OPEN_TYPE_COEDKEY = "2";
        /**
         * 指纹
         */
        public static final String OPEN_TYPE_FINGER = "3";
        /**
         * 蓝牙钥匙
         */
        public static final String OPEN_TYPE_BLEKEY = "0";
        /**
         * 便携钥匙
         */
        public static final String OPEN_TYPE_PORTABLEKEY = "4";
        /**
         * Ic卡
         */
        public static final String OPEN_TYPE_IC = "5";

        /**
         * 防劫持密码
         */
        public static final String OPEN_TYPE_CODE_SAFE ="130";
        /**
         * 防劫持指纹
         */
        public static final String OPEN_TYPE_FINGER_SAFE = "131";
        /**
         * 机械钥匙
         */
        public static final String OPEN_TYPE_JIXIE_OPEN = "8";
        /**
         * 一次性密码
         */
        public static final String OPEN_TYPE_ONECECODE = "6";
        /**
         * 门内开门
         */
        public static final String OPEN_TYPE_IN_OPEN = "11";

        private String record_id;
        /**
         * Seconds as a decimal string; the date getters multiply by 1000, so "60" becomes 60000
         * ms. A null or non-numeric value makes Long.valueOf throw NumberFormatException in those
         * getters.
         */
        private String open_time;
        private String is_open;
        private String success;
        private String open_type;
        private String name;

        public String getRecord_id() {
            return record_id;
        }

        public String getOpen_time() {
            return open_time;
        }

        /**
         * Formats the day with the pattern yyyy年MM月dd日, giving year, month and day with 年, 月 and 日
         * after each part.
         */
        public String getOpen_Day() {
            return DateUtils.formatTime(Long.valueOf(open_time) * 1000, "yyyy年MM月dd日");
        }

        /**
         * 获取星期
         */
        public String getOpen_WeekDay() {
            return DateUtils.getWeekdayName(Long.valueOf(open_time) * 1000);
        }

        public String getOpen_timeString() {
            // HH is the 24-hour field, so an afternoon time reads like 15:05 rather than 3:05.
            return DateUtils.formatTime(Long.valueOf(open_time) * 1000, "HH:mm");
        }

        public String getIs_open() {
            return is_open;
        }

        public String getSuccess() {
            return success;
        }

        public String getOpen_type() {
            return open_type;
        }

        public String getName() {
            return name;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {

            // Starts with App开门, which is both the label for code 0 and the fallback for a null,
            // empty or unrecognized open_type.
            String type = "App开门";
            if (!TextUtils.isEmpty(open_type)) {
                switch (open_type) {
                    // Case labels are compile-time string constants, and switching on a null
                    // string would throw, so the emptiness check above must stay in front of this
                    // switch.
                    case OpenRecordsBean.OPEN_TYPE_BLEKEY:
                        type = "App开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_REMOTE:
                        type = "网络开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_COEDKEY:
                        type = "密码开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_FINGER:
                        type = "指纹开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_PORTABLEKEY:
                        type = "便携钥匙开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_CODE_SAFE:
                        type = "防劫持密码开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_FINGER_SAFE:
                        type = "防劫持指纹开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_IC:
                        type = "IC卡开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_JIXIE_OPEN:
                        type = "机械钥匙开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_ONECECODE:
                        type = "单次密码开门";
                        break;
                    case OpenRecordsBean.OPEN_TYPE_IN_OPEN:
                        type = "门内开门";
                        break;

                    // Codes with no case, such as "7", leave the App开门 label in place.
                    default:
                        break;
                }
            }

            // Only success equal to "0" reads as failure; null, empty, "1" or any other value
            // reads as success. Example: open_type "5" with success "0" gives IC卡开门   失败, with
            // three spaces.
            if (!TextUtils.isEmpty(success) && success.equals("0")) {
                return type + "   失败";
            } else {
                return type + "   成功";
            }
        }
    }
}
