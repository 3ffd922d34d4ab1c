/*
 * Devices listed under a portkey, each with a name, a MAC and two flags, invalid and lost.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class PortkeyChildkeyListResult extends BaseResult {
    private List<DeviceListBean> device_list;

    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public static class DeviceListBean {
        private String name;
        private String mac;
        /**
         * These are primitive booleans, so a flag absent from the answer reads as false rather
         * than null.
         */
        private boolean invalid;
        private boolean lost;

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public boolean isLost() {
            return lost;
        }
    }
}
