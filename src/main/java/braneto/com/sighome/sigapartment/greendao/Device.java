/*
 * Entity for one row of the DEVICE table that DeviceDao reads and writes. Every field except the
 * Long row id is a String. Besides its getters and setters, it converts a stored row into the
 * DevicesBean shape, gives the key used to look up the device's Bluetooth key, and checks the
 * product id prefix to pick out SL1 models.
 */
package braneto.com.sighome.sigapartment.greendao;

import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;

/**
 * A device of the signed-in user as kept in the local database for offline opening. remark holds
 * the id of the user the device list was fetched for.
 */
public class Device {

    /**
     * Row id. It is null until DeviceDao.updateKeyAfterInsert sets it after insert.
     */
    private Long id;
    private String deviceid;
    private String remark;
    private String authority;
    private String devicetype;
    private String info;
    /**
     * Copied to the bean's is_auto_open field by toDevicesBean.
     */
    private String autoOpen;
    private String logotype;
    private String mac;
    private String name;
    private String enable;
    private String productid;
    private String online;

    public Device() {
    }

    /**
     * Parameter order is the column order that DeviceDao.readEntity passes, from id at column 0 to
     * online at column 12.
     */
    public Device(Long id, String deviceid, String remark, String authority, String devicetype,
                  String info, String autoOpen, String logotype, String mac, String name,
                  String enable, String productid, String online) {
        this.id = id;
        this.deviceid = deviceid;
        this.remark = remark;
        this.authority = authority;
        this.devicetype = devicetype;
        this.info = info;
        this.autoOpen = autoOpen;
        this.logotype = logotype;
        this.mac = mac;
        this.name = name;
        this.enable = enable;
        this.productid = productid;
        this.online = online;
    }

    /**
     * The first-generation (SL1) gate controllers.
     */
    public boolean isSl1Model() {
        // A null productid gives false. "SL1A" and "SL1" match, but "sl1" does not, because
        // startsWith is case-sensitive.
        return productid != null && productid.startsWith("SL1");
    }

    /**
     * The key under which the device's Bluetooth key is held in BaseApplication.keyListMap.
     */
    public String getKeyId() {
        // Upper-cases deviceid, so "ab12" and "AB12" both give the key "AB12". deviceid must be
        // set before this is called.
        return deviceid.toUpperCase();
    }

    /**
     * The device as the lock SDK and the device screens take it.
     */
    public DevicesListResult.ApartmentsBean.DevicesBean toDevicesBean() {
        // Copies eleven fields. id and remark are not carried over, so the bean does not say which
        // user the list was fetched for.
        DevicesListResult.ApartmentsBean.DevicesBean bean = new DevicesListResult.ApartmentsBean.DevicesBean();
        bean.setDeviceid(deviceid);
        bean.setAuthority(authority);
        bean.setDevicetype(devicetype);
        bean.setInfo(info);
        bean.setIs_auto_open(autoOpen);
        bean.setLogotype(logotype);
        bean.setMac(mac);
        bean.setName(name);
        bean.setEnable(enable);
        bean.setProductid(productid);
        bean.setOnline(online);
        return bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAutoOpen() {
        return autoOpen;
    }

    public void setAutoOpen(String autoOpen) {
        this.autoOpen = autoOpen;
    }

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
