/*
 * Collects the device id, device type and product id for a check on whether a device needs a
 * remote upgrade. The session id is taken from BaseApplication when the object is created.
 * initCMDid assigns command id 5112. All three device fields start null and are filled only
 * through their setters.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 查询设备是否需要远程升级
 *
 *
 */
public class DeviceNeedRomoteUpdateRequest  extends  BaseRequest{
    private String deviceid;
    private String devicetype;
    private String productid;
    /**
     * Read once in the field initializer, so it holds the session id that was current at
     * construction.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getDevicetype() {
        return this.devicetype;
    }

    public String getProductid() {
        return this.productid;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5112");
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

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
