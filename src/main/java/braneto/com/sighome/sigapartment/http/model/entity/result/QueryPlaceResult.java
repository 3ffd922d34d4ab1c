/*
 * Holds one place record: an authid, a placecode, and two lists, one of devices and one of child
 * places. Each list element is a nested static bean whose fields are all Strings with plain
 * getters and setters. Nothing here parses or checks the values. Both nested beans implement
 * Serializable while the outer class does not, so a single device or child place can be passed
 * through Java serialization on its own. The lists are stored and returned as the same instance,
 * never copied, and stay null if never set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryPlaceResult extends BaseResult {

    private String authid;
    private String placecode;
    /**
     * Stays null until setDevices is called. getDevices hands back this same reference, so adding
     * to or removing from the returned list changes this object too.
     */
    private List<DevicesBean> devices;
    /**
     * Shares the null and aliasing behaviour of devices: no copy is made in either direction.
     */
    private List<SubplacesBean> subplaces;

    public String getAuthid() {
        return authid;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public String getPlacecode() {
        return placecode;
    }

    public List<SubplacesBean> getSubplaces() {
        return subplaces;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public void setSubplaces(List<SubplacesBean> subplaces) {
        this.subplaces = subplaces;
    }

    /**
     * One device entry. Because it implements Serializable, any field added here must also be
     * serializable; every current field is a String.
     */
    public static class DevicesBean implements Serializable {
        /**
         * Defaults to "0", so an entry whose authority is never set reports "0" rather than null.
         * Every other field in this bean starts as null.
         */
        private String authority = "0";
        private String enable;
        private String productid;
        private String deviceid;
        private String licence;
        private String devicesubid;
        private String info;
        private String mac;
        private String logotype;
        private String name;
        private String online;
        private String devicetype;
        /**
         * Its getter and setter keep the underscore exactly, as getIs_auto_open and
         * setIs_auto_open. Renaming the field means renaming both accessors with it.
         */
        private String is_auto_open;

        public String getAuthority() {
            return authority;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getDevicesubid() {
            return devicesubid;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getEnable() {
            return enable;
        }

        public String getInfo() {
            return info;
        }

        public String getIs_auto_open() {
            return is_auto_open;
        }

        public String getLicence() {
            return licence;
        }

        public String getLogotype() {
            return logotype;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public String getOnline() {
            return online;
        }

        public String getProductid() {
            return productid;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setDevicesubid(String devicesubid) {
            this.devicesubid = devicesubid;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setIs_auto_open(String is_auto_open) {
            this.is_auto_open = is_auto_open;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }
    }

    /**
     * One child place entry. It is Serializable for the same reason as DevicesBean, so new fields
     * must be serializable too.
     */
    public static class SubplacesBean implements Serializable {

        /**
         * Place type codes held as Strings, so match them with equals rather than ==. No code in
         * this class compares them against any of its fields.
         */
        public static final String PLACE_TYPE_ROOM = "0";
        public static final String PLACE_TYPE_DOOR = "1";
        public static final String PLACE_TYPE_PUBLIC = "2";
        private String authid;
        /**
         * Kept as text. A caller that needs a count must parse it and handle null or non-numeric
         * input itself.
         */
        private String devicenum;
        private String info;
        private String logotype;
        private String placecode;
        private String placeid;
        private String placename;

        public String getAuthid() {
            return authid;
        }

        public String getDevicenum() {
            return devicenum;
        }

        public String getInfo() {
            return info;
        }

        public String getLogotype() {
            return logotype;
        }

        public String getPlacecode() {
            return placecode;
        }

        public String getPlaceid() {
            return placeid;
        }

        public String getPlacename() {
            return placename;
        }

        public void setAuthid(String authid) {
            this.authid = authid;
        }

        public void setDevicenum(String devicenum) {
            this.devicenum = devicenum;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public void setPlacecode(String placecode) {
            this.placecode = placecode;
        }

        public void setPlaceid(String placeid) {
            this.placeid = placeid;
        }

        public void setPlacename(String placename) {
            this.placename = placename;
        }
    }
}
