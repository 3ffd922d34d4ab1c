/*
 * Holds one KeysBean with three strings, ble_key, ble_key_id and aes_key, each stored and returned
 * unchanged through plain accessors. An unset keys field stays null, so callers must null-check
 * getKeys before reading from it.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class ResetBluKeyResult extends BaseResult {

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
