/*
 * Builds the body for command 5353: the session id, a device id, a key id, and a nested setting
 * that holds a validity window and a list of people with name and phone. Callers fill it through
 * setters, and nothing here reads the values back.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Shares a Bluetooth key with the persons in setting, for the time in its valid_time.
 */
public class AdminShareBluetoothKeyRequest extends BaseRequest {
    /**
     * Read from the application when this instance is constructed, after BaseRequest's constructor
     * has run. A session that changes later does not reach a request built earlier.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;
    private String ble_key_id;
    private SettingBean setting;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Runs from BaseRequest's constructor before this class's field initializers, so it may only
     * set the constant id and must not read sessionid or the other fields.
     */
    @Override
    public void initCMDid() {
        setCmdid("5353");
    }

    public static class SettingBean {
        private ValidTimeBean valid_time;
        private List<SharedPersonsBean> shared_persons;

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        public void setShared_persons(List<SharedPersonsBean> shared_persons) {
            this.shared_persons = shared_persons;
        }

        public static class ValidTimeBean {
            private String begin_time;
            private String end_time;

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        public static class SharedPersonsBean {
            private String name;
            private String phone;

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
