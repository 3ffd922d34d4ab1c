/*
 * Holds a device id and a MAC address for a device-information query, with the session id read
 * from BaseApplication by the field initializer. initCMDid assigns command id 5361.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 查询设备信息
 *
 *
 **/
public class DeviceDetailsRequest extends  BaseRequest{
    /**
     * Both deviceid and mac start null, and nothing in this class requires either to be set.
     */
    private String deviceid;
    private String mac;
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getDeviceid() {
        return deviceid;
    }

    public String getMac() {
        return mac;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5361");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
