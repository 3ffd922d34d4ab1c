/*
 * Banner detail request under command id 6012: it carries the session id, source "app", the banner
 * id and the screen size.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class QueryBannerDetailRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String bannerId;
    /**
     * Width and height are sent as text, so a 1080-pixel width is passed as "1080".
     */
    private String screenWidth;
    private String screenHeight;

    /**
     * The banner id and screen size start as null; all three setters must be called before
     * sending, or the fields stay unset.
     */
    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public void initCMDid() {
        setCmdid("6012");
    }
}
