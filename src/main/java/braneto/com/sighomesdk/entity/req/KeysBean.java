/*
 * Holds a key set as text, namely an AES key, a BLE key and that key's id, together with a
 * validity window. KeyListBean carries it inside its keys field.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

public class KeysBean implements Serializable {
    /**
     * The key values are kept as strings exactly as set, with no parsing or checks.
     */
    private String aes_key;
    private String ble_key;
    private String ble_key_id;
    /**
     * Serializing this bean also serializes valid_time, so that object's type must be Serializable
     * for serialization to succeed.
     */
    private ValidTimeBean valid_time;

    public String getAes_key() {
        return aes_key;
    }

    public String getBle_key() {
        return ble_key;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public ValidTimeBean getValid_time() {
        return valid_time;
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

    public void setValid_time(ValidTimeBean valid_time) {
        this.valid_time = valid_time;
    }
}
