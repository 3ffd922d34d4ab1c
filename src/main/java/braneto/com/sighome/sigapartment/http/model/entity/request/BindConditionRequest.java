/*
 * Request that binds a device with a licence string, a display name, extra info and a key type,
 * together with the session id captured when the object is created. Every field except the key
 * type and the session id starts null and is filled through the setters.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BindConditionRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 设备id
     */
    private String deviceid;

    /**
     * 密钥
     */
    private String licence;

    /**
     * 名称
     */
    private String name;

    /**
     * 钥匙类型，默认0
     */
    private String logotype = "0";

    private String info;


    public String getInfo() {
        return info;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getLicence() {
        return licence;
    }

    public String getLogotype() {
        return logotype;
    }

    public String getName() {
        return name;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5411");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    /**
     * Replaces the default key type "0"; the value is stored without any check.
     */
    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
