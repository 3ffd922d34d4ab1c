/*
 * Request tagged with command id 5356 that reports a Bluetooth key reset result for one device. It
 * carries the session id captured at construction, a caller-set deviceid and a status string.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 蓝牙钥匙重置结果告知服务器
 */
public class ResetedBluKeyNotifyRequest extends BaseRequest {

    /**
     * Pass these constants to setStatus. status stays null until it is set, and setStatus itself
     * accepts any string.
     */
    public static final String STATUS_SUCCESS = "0";
    public static final String STATUS_FAILED = "1";

    private String sessionid;
    private String deviceid;
    private String status;// 结果状态 0 成功， 1 失败

    public ResetedBluKeyNotifyRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void initCMDid() {
        setCmdid("5356");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
