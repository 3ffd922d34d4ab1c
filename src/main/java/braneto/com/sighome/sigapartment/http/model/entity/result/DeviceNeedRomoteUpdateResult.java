/*
 * Holds a device count string and a list of DevicesBean entries, each describing one device by id,
 * type, product id, name, info, sub id, logo type, status, new version and online flag. Nothing
 * here links devicenum to the list's size, and getDevices returns null until a list is set. This
 * DevicesBean is its own class and does not carry the net-lock or gateban checks of the one inside
 * DevicesListResult.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class DeviceNeedRomoteUpdateResult extends BaseResult {

    /**
     * Kept as a string, so a caller comparing it with devices.size() must parse it first.
     */
    private String devicenum;
    private List<DevicesBean> devices;

    public String getDevicenum() {
        return devicenum;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevicenum(String devicenum) {
        this.devicenum = devicenum;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * OUTLINE and ONLINE give the two values listed for online; nothing in this class compares
     * against them, so callers do the check, for example ONLINE.equals(bean.getOnline()), which
     * also copes with a null field.
     */
    public static class DevicesBean {
        /** 离线 */
        public static final String OUTLINE = "0";
        /** 在线 */
        public static final String ONLINE = "1";

        private String deviceid;
        private String devicetype;
        private String productid;
        private String name;
        private String info;
        private String devicesubid;
        private String logotype;
        /**
         * status and online are separate fields; the constants above relate only to online, not to
         * status.
         */
        private String status;
        private String newversion;
        private String online;


        public String getDeviceid() {
            return deviceid;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getProductid() {
            return productid;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getDevicesubid() {
            return devicesubid;
        }

        public String getLogotype() {
            return logotype;
        }

        public String getStatus() {
            return status;
        }

        public String getNewversion() {
            return newversion;
        }


        public String getOnline() {
            return online;
        }



        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setDevicesubid(String devicesubid) {
            this.devicesubid = devicesubid;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public void setOnline(String online) {
            this.online = online;
        }
    }
}
