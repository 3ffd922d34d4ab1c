/*
 * Carries command 5114: the session id and a list of DevicesBean, each wrapping a single device
 * id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class NotifyDeviceUpdateRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private List<DevicesBean> devices;

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    @Override
    public void initCMDid() {
        setCmdid("5114");
    }

    /**
     * The id is fixed at construction, and the bean has no setter or getter.
     */
    public static class DevicesBean {
        private String deviceid;

        public DevicesBean(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
