package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Carries an authority value for a home-place deletion, plus a session id copied from
 * BaseApplication in the constructor. initCMDid assigns command id 5052.
 */
public class DeleteHomePlaceRequest extends BaseRequest {
    private String authority;
    private String sessionid;

    public DeleteHomePlaceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getAuthority() {
        return this.authority;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5052");
    }

    /**
     * authority has no default and stays null until this setter is called.
     */
    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
