/*
 * Wraps a cancel_setting object that lists devices and phones for a device-user cancellation,
 * together with a session id read from BaseApplication at construction. initCMDid assigns command
 * id 5370. Callers build a CancelSettingBean, fill both lists and pass it to setCancel_setting.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class DevUserCancelRequest extends BaseRequest {
    private CancelSettingBean cancel_setting;
    private String sessionid;

    /**
     * Nested holder for the two lists. It stores the caller's List references as given, so later
     * changes the caller makes to those lists show through the getters.
     */
    public static class CancelSettingBean {
        private List<String> devices;
        private List<String> phones;

        public List<String> getDevices() {
            return this.devices;
        }

        public List<String> getPhones() {
            return this.phones;
        }

        public void setDevices(List<String> devices) {
            this.devices = devices;
        }

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }
    }

    public DevUserCancelRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public CancelSettingBean getCancel_setting() {
        return this.cancel_setting;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5370");
    }

    public void setCancel_setting(CancelSettingBean cancel_setting) {
        this.cancel_setting = cancel_setting;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
