/*
 * Holds the reply to binding a device: the device id, a long string as in the sample, and the
 * user's phone number. Both stay null until set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class BindDeviceResult extends BaseResult{
    /**
     * deviceid : 5GSF8TOSD0M5PM93YHIKLROK4EGKQRPF01TVVN1KSFPVDU34V36K5RU0SUJSQ9JU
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
