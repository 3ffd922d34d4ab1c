/*
 * Request tagged with command id 5200 that pairs a caller-set device id and site string with the
 * session id captured from BaseApplication when the object is created.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ReportLocationRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String site;

    /**
     * site and deviceid remain null until set, and no format is enforced for site.
     */
    public ReportLocationRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSite() {
        return site;
    }

    @Override
    public void initCMDid() {
        setCmdid("5200");
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
