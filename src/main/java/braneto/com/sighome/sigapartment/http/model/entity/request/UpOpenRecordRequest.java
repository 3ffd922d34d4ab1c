/*
 * Builds the request that reports one key-opening event to the server under command 5362, carrying
 * the key's device id, firmware version, battery level and a nested open record. The session id
 * and phone model are read once, when the object is constructed, so a request built before the
 * session changes keeps the older id. Callers fill deviceid, version and open_record through the
 * setters. battery starts as an empty string rather than null.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;
import braneto.com.sighome.sigapartment.util.MoneyUtil;

public class UpOpenRecordRequest extends BaseRequest {

    /**
     * cmdid : 5362
     * sessionid : String 会话ID
     * deviceid : String 设备ID 钥匙的MAC 大写
     * version : String 钥匙固件版本号
     * battery : String 电池电量
     * open_record : {"ble_key_id":"String 钥匙id","open_time":"String 开门时间","success":"String 是否开门成功"}
     */

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;
    private String version;
    private String battery = "";
    /**
     * Nested record of a single open attempt; it stays null until setOpen_record is called.
     */
    private OpenRecordBean open_record;

    private String phone_model = MoneyUtil.getPhoneModel();

    @Override
    public void initCMDid() {
        // Overrides the base hook so the command id sent is "5362".
        setCmdid("5362");
    }
    /**
     * String codes for OpenRecordBean.success: "0" for a failed open, "1" for a successful one.
     */
    public static final String OPEN_DOOR_FAILED = "0";
    public static final String OPEN_DOOR_SUCCESS = "1";

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public OpenRecordBean getOpen_record() {
        return open_record;
    }

    public void setOpen_record(OpenRecordBean open_record) {
        this.open_record = open_record;
    }

    public static class OpenRecordBean {
        /**
         * ble_key_id : String 钥匙id
         * open_time : String 开门时间
         * success : String 是否开门成功
         */

        private String ble_key_id;
        private String open_time;
        /**
         * Held as a string, so compare it with OPEN_DOOR_SUCCESS through equals rather than
         * parsing it.
         */
        private String success;

        public String getBle_key_id() {
            return ble_key_id;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
