/*
 * Request that binds a device by its MAC address, with a name, extra info and a key type, plus the
 * session id read from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BindDeviceRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    private String mac;//绑定的mac地址
    private String logotype;    //钥匙类型，默认0

    private String name;    //名称
    private String info;

    /**
     * logotype has no field initializer, so each constructor sets it to "0" itself; without that
     * it would stay null.
     */
    public BindDeviceRequest(String mac, String name, String info) {
        this.mac = mac;
        this.name = name;
        logotype = "0";
        this.info = info;
    }

    /**
     * Leaves mac, name and info null for the setters to fill.
     */
    public BindDeviceRequest() {
        logotype = "0";
    }

    public String getInfo() {
        return info;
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

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5232");
    }

    public void setInfo(String info) {
        this.info = info;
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

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
