/*
 * Holds the outcome of a bluetooth key download: a list of keys, a list of failures each with a
 * per-device error code, and a timestamp string. Either list is null until set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class DownBluetoothKeysResult extends BaseResult {

    private List<FailedListBean> failed_list;
    private List<KeyListBean> key_list;
    private String timestamp;

    public List<FailedListBean> getFailed_list() {
        return failed_list;
    }

    public List<KeyListBean> getKey_list() {
        return key_list;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setFailed_list(List<FailedListBean> failed_list) {
        this.failed_list = failed_list;
    }

    public void setKey_list(List<KeyListBean> key_list) {
        this.key_list = key_list;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class FailedListBean {

        /**
         * errcode is paired with deviceid so that each failure can be traced to the device it
         * belongs to.
         */
        private String errcode;
        private String deviceid;

        public String getErrcode() {
            return errcode;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }

    /**
     * Adds no members of its own; it keeps exactly the fields and behaviour of the SDK KeyListBean
     * under a name nested in this result.
     */
    public static class KeyListBean extends braneto.com.sighomesdk.entity.req.KeyListBean {

    }
}
