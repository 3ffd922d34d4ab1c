/*
 * Carries command 5014 with the session id and the old and new passwords.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * Both passwords come hashed by the caller.
 */
public class ModifyPassRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String oldpasswd;
    private String newpasswd;

    /**
     * There is no no-argument constructor, so both passwords must be given when the object is
     * created; BaseRequest has already set the id by then.
     */
    public ModifyPassRequest(String oldpasswd, String newpasswd) {
        this.oldpasswd = oldpasswd;
        this.newpasswd = newpasswd;
    }

    @Override
    public void initCMDid() {
        setCmdid("5014");
    }
}
