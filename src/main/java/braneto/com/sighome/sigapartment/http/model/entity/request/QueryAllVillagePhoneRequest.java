/*
 * Request for every village phone number, with the session id and source "app", under command id
 * 6011.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class QueryAllVillagePhoneRequest extends BaseRequest {
    /**
     * This is read from BaseApplication when the request is built.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";

    @Override
    public void initCMDid() {
        setCmdid("6011");
    }
}
