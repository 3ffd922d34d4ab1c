/*
 * Holds a list of portable key entries and the String status codes used to classify them. Each
 * PortableKeyListBean answers isLost and isInvalid from its status. When no name is set, it builds
 * a fallback name from key_mac.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class PortkeyListResult extends BaseResult {

    /**
     * Status "0" makes neither isLost nor isInvalid true, and so does any code not listed here.
     */
    public static final String STATUS_NORMAL = "0";
    public static final String STATUS_LOST_1 = "1";
    public static final String STATUS_LOST_2 = "2";
    public static final String STATUS_INVALID = "5";

    private List<PortableKeyListBean> portable_key_list;

    public List<PortableKeyListBean> getPortable_key_list() {
        return portable_key_list;
    }

    public void setPortable_key_list(List<PortableKeyListBean> portable_key_list) {
        this.portable_key_list = portable_key_list;
    }

    /**
     * Serializable, so an instance is written out together with any name that getName has already
     * filled in.
     */
    public static class PortableKeyListBean implements Serializable {

        private String key_mac;
        private String name;
        private String status;

        public String getKey_mac() {
            return key_mac;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }

        /**
         * Caches the generated name by writing it into the field, so later calls return it
         * directly, and setName can still replace it. For a key_mac ending in "0a:1b", the last
         * five characters are "0a:1b", removing the colon gives "0a1b", and uppercasing gives
         * 便携钥匙(0A1B). When name is empty, key_mac must be non-null and at least five characters
         * long.
         */
        public String getName() {
            // default name built from the last two bytes of the MAC address
            if (TextUtils.isEmpty(name)) {
                name = "便携钥匙(" + getKey_mac().substring(getKey_mac().length() - 5, getKey_mac().length()).replace(":", "").toUpperCase() + ")";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        /**
         * A null or empty status counts as not lost; both "1" and "2" count as lost.
         */
        public boolean isLost() {
            return !TextUtils.isEmpty(status) && (status.equals(STATUS_LOST_1) || status.equals(STATUS_LOST_2));
        }

        /**
         * True only for "5"; a null or empty status is not invalid.
         */
        public boolean isInvalid() {
            return !TextUtils.isEmpty(status) && status.equals(STATUS_INVALID);
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
