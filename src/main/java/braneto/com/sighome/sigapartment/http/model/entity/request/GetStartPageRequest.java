/*
 * Carries the screen height and width for a start-page request, along with a session id copied
 * from BaseApplication in the constructor. initCMDid assigns command id 5431.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class GetStartPageRequest extends BaseRequest {
    /**
     * Both dimensions are Strings with no default, so callers must pass them as text through the
     * setters; until then they are null.
     */
    private String screen_height;
    private String screen_width;
    private String sessionid;

    public GetStartPageRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getScreen_height() {
        return this.screen_height;
    }

    public String getScreen_width() {
        return this.screen_width;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5431");
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
