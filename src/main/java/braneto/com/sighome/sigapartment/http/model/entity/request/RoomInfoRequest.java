/*
 * Minimal request holding only the session id, read from BaseApplication when the object is
 * constructed, and a source tag that defaults to "app". It sets no command id, leaving
 * BaseRequest's default initCMDid in effect.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class RoomInfoRequest extends BaseRequest {

    private String sessionid;
    private String source = "app";

    public RoomInfoRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
