/*
 * Holds a phone string and an InitDataBean carrying two key strings, an AES key and a BLE key,
 * each reached through plain getters and setters.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class DeviceInitResult extends BaseResult {

    private InitDataBean init_data;
    private String phone;

    public InitDataBean getInit_data() {
        return init_data;
    }

    public String getPhone() {
        return phone;
    }

    public void setInit_data(InitDataBean init_data) {
        this.init_data = init_data;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Implements Serializable on its own, so the key pair can go through Java serialization
     * separately from the outer result.
     */
    public static class InitDataBean implements Serializable{

        private String aes_key;
        private String ble_key;

        public String getAes_key() {
            return aes_key;
        }

        public String getBle_key() {
            return ble_key;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public void setBle_key(String ble_key) {
            this.ble_key = ble_key;
        }
    }
}
