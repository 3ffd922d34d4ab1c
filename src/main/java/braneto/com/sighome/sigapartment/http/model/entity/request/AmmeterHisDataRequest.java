/*
 * Carries command 5402: the current session id, a device id, a type, and a begin/end window in
 * TimePeriodBean, all held as strings.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Ammeter history; type "1" asks by day, "2" by month. Times are in seconds.
 */
public class AmmeterHisDataRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;
    private String type;
    private TimePeriodBean time_period;

    /**
     * This is the only getter, so type is the one value callers can read back after setting it.
     */
    public String getType() {
        return type;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime_period(TimePeriodBean time_period) {
        this.time_period = time_period;
    }

    @Override
    public void initCMDid() {
        setCmdid("5402");
    }

    /**
     * No check relates the two bounds to each other; they go out exactly as set.
     */
    public static class TimePeriodBean {
        private String begin_time;
        private String end_time;

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
