/*
 * Has the same shape as ResetBluKeyResult: one KeysBean of ble_key, ble_key_id and aes_key strings
 * with plain accessors. Its KeysBean is a separate nested class, though, so an instance of one
 * cannot be assigned where the other is expected. Moving keys between the two types means copying
 * each field. An unset keys field stays null.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class ResetedBluKeyNotifyResult extends BaseResult {

    private KeysBean keys;

    public KeysBean getKeys() {
        return keys;
    }

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public static class KeysBean {

        private String ble_key;
        private String ble_key_id;
        private String aes_key;

        public String getAes_key() {
            return aes_key;
        }

        public String getBle_key() {
            return ble_key;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public void setBle_key(String ble_key) {
            this.ble_key = ble_key;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }
    }
}
