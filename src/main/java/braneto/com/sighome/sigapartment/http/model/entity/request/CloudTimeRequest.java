/*
 * Request with no payload beyond the session id read at construction, sent under the fixed command
 * id set in initCMDid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CloudTimeRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Set without calling the parent's version.
        setCmdid("5418");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
