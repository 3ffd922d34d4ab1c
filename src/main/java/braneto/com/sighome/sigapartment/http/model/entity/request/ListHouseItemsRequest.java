/*
 * Carries only a session id, read from BaseApplication at construction, and the fixed source "app"
 * for a house-items list query. It does not override initCMDid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ListHouseItemsRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSource() {
        return this.source;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
