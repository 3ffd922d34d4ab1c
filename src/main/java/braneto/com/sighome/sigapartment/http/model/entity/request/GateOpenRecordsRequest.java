/*
 * Carries command 5365: the session id, the gate's device id, a paging point in open_time and a
 * begin/end window in TimeLimitBean.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * One page of a gate's open records: those before open_time ("0" for the newest) within time_limit.
 */
public class GateOpenRecordsRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;
    private String open_time;
    private TimeLimitBean time_limit;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Only records before this value come back, so paging further back means passing an earlier
     * time on each call.
     */
    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setTime_limit(TimeLimitBean time_limit) {
        this.time_limit = time_limit;
    }

    /**
     * Runs inside BaseRequest's constructor, before deviceid and the other fields here are
     * initialised.
     */
    @Override
    public void initCMDid() {
        setCmdid("5365");
    }

    public static class TimeLimitBean {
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
