/*
 * Request for the bill history of one contract, whose id the caller sets, sent with the session id
 * read at construction. It does not override initCMDid, so its command id is whatever the parent
 * provides.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BillHistoryRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 合同ID
     */
    private String contracted;

    public String getContracted() {
        return contracted;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setContracted(String contracted) {
        this.contracted = contracted;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
