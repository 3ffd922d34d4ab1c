/*
 * Groups the key set for one device id with a list of per-key-MAC status entries. The nested entry
 * type and KeysBean are Serializable like this class. Field names use the same snake_case form as
 * OpenRecordsBean.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;
import java.util.List;

public class KeyListBean implements Serializable{

    /**
     * Null until setKeys is called.
     */
    private KeysBean keys;

    /**
     * The getter returns the stored list itself, so changes made through it show in this bean. The
     * list is null until it is set.
     */
    private List<SetListBean> set_list;
    private String deviceid;


    public String getDeviceid() {
        return deviceid;
    }

    public KeysBean getKeys() {
        return keys;
    }

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public void setSet_list(List<SetListBean> set_list) {
        this.set_list = set_list;
    }

    /**
     * Its entries must be Serializable for a KeyListBean holding them to serialize, which is why
     * this nested type implements it.
     */
    public static class SetListBean implements Serializable {
        private String key_mac;
        private String status;

        public String getKey_mac() {
            return key_mac;
        }

        public String getStatus() {
            return status;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }

        public void setStatus(String status) {
            this.status = status;
        }



    }
}
