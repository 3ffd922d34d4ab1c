/*
 * Holds the reply to binding a meter: the bound device id and the user's phone number, both
 * strings that stay null until set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class BindAmmeterResult extends BaseResult {
    /**
     * deviceid : String 设备id
     * phone : String 用户手机号
     */

    private String deviceid;
    private String phone;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
