/*
 * Holds the new name, logotype and info of a home place for a modify request, with the session id
 * copied from BaseApplication in the constructor. initCMDid assigns command id 5051. Unlike
 * CreateHomePlaceRequest, it has no parent place code field.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ModifyHomePlaceRequest extends BaseRequest {
    private String info;
    private String logotype;
    private String placename;
    private String sessionid;

    public ModifyHomePlaceRequest() {
        // info starts as an empty string rather than null, while placename and logotype stay null
        // until they are set.
        this.info = "";
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getInfo() {
        return this.info;
    }

    public String getLogotype() {
        return this.logotype;
    }

    public String getPlacename() {
        return this.placename;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5051");
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
