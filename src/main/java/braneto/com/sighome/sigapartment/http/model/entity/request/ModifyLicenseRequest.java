/*
 * Carries a device id together with the old and new licence values for changing a device's
 * authorization password. The session id is read from BaseApplication by the field initializer.
 * initCMDid assigns command id 5412.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 修改设备授权密码
 *
 *
 */
public class ModifyLicenseRequest  extends  BaseRequest{
    private String deviceid;
    /**
     * Both licence fields start null, and this class neither compares them nor checks them for
     * empty values.
     */
    private String new_licence;
    private String old_licence;
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getNew_licence() {
        return this.new_licence;
    }

    public String getOld_licence() {
        return this.old_licence;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5412");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setNew_licence(String new_licence) {
        this.new_licence = new_licence;
    }

    public void setOld_licence(String old_licence) {
        this.old_licence = old_licence;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
