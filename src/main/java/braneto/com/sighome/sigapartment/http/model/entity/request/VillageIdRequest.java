/*
 * Carries only the session id, which is read from the application at construction. There is no
 * initCMDid override, so the command id is left to BaseRequest.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class VillageIdRequest extends BaseRequest {
    /**
     * sessionid : String
     */

    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

}
