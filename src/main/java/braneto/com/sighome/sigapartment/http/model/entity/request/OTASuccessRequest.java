/*
 * Carries command 5422: a session id and one UpgradeRecordBean with the device, firmware version,
 * status, and start and end times.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Reports a finished firmware upgrade; status "3" is success, "-1" failure.
 */
public class OTASuccessRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private UpgradeRecordBean upgrade_record;

    /**
     * Replaces the value captured at construction. The last call wins, and passing null clears it.
     */
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUpgrade_record(UpgradeRecordBean upgrade_record) {
        this.upgrade_record = upgrade_record;
    }

    @Override
    public void initCMDid() {
        setCmdid("5422");
    }

    /**
     * All five fields are strings set independently. None is required here, so any field left
     * unset stays null.
     */
    public static class UpgradeRecordBean {
        private String deviceid;
        private String version;
        private String status;
        private String start_time;
        private String end_time;

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
