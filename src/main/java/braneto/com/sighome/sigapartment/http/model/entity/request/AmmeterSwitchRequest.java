/*
 * Request to enable or disable a meter device: the caller sets deviceid and enable, while the
 * session id is taken from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class AmmeterSwitchRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 节点id
     */
    private String deviceid;

    /**
     * 是否启用
     */
    private String enable;

    public String getDeviceid() {
        return deviceid;
    }

    public String getEnable() {
        return enable;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Sets the fixed command id for this request without calling the parent's version.
        setCmdid("5406");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
