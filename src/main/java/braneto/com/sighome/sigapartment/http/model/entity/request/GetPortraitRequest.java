/*
 * Asks for the user's portrait using only the session id read from BaseApplication at
 * construction. initCMDid assigns command id 5036, the same value GetUserHeadRequest uses.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 获取用户头像
 *
 *
 */
public class GetPortraitRequest  extends  BaseRequest{
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5036");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
