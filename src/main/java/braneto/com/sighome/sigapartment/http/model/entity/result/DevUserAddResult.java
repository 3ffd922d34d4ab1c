/*
 * Holds a device id and a phone number as two plain strings beside BaseResult's own content, with
 * getters and setters that store values unchecked.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class DevUserAddResult extends BaseResult {

    private String deviceid;
    private String phone;

    public String getDeviceid() {
        return deviceid;
    }

    public String getPhone() {
        return phone;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
