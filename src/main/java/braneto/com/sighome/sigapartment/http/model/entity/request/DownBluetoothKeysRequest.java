/*
 * Carries a device id for downloading its Bluetooth key list, with the session id read from
 * BaseApplication in either constructor. initCMDid assigns command id 5352.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 *   下载网关设备下蓝牙钥匙列表
 */
public class DownBluetoothKeysRequest extends BaseRequest {
    private String deviceid;
    private String sessionid;

    /**
     * This form leaves deviceid null until setDeviceid is called; the other constructor takes it
     * directly.
     */
    public DownBluetoothKeysRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public DownBluetoothKeysRequest(String deviceid) {
        this.deviceid = deviceid;
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5352");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
