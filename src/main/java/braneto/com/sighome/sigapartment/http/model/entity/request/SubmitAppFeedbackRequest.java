/*
 * Feedback request holding the session id and renter id, both copied from BaseApplication at
 * construction, plus a caller-set content string and a source tag of "app". It sets no command id
 * of its own.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class SubmitAppFeedbackRequest extends BaseRequest {

    private String source = "app";
    private String sessionid;
    private String renterId;
    private String content;

    /**
     * Both ids are snapshots taken here. content stays null until setContent is called.
     */
    public SubmitAppFeedbackRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.renterId = BaseApplication.getInstance().getRenterId();
    }

    public String getContent() {
        return content;
    }

    public String getRenterId() {
        return renterId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
