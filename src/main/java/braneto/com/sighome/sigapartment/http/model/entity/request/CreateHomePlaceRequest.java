/*
 * Holds the fields for creating a home place. The constructor takes a snapshot of the session id
 * from BaseApplication and defaults the parent code to "00" and info to an empty string. Placename
 * and logotype stay null until their setters run. initCMDid tags the request with command id 5050.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CreateHomePlaceRequest extends BaseRequest {
    private String fatherplacecode;
    private String info;
    private String logotype;
    private String placename;
    private String sessionid;

    public CreateHomePlaceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        // Callers that need a different parent code must overwrite this with setFatherplacecode;
        // otherwise getFatherplacecode keeps returning "00".
        this.fatherplacecode = "00";
        // Starting from an empty string means getInfo does not return null unless setInfo(null) is
        // called.
        this.info = "";
    }

    public String getFatherplacecode() {
        return this.fatherplacecode;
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
        setCmdid("5050");
    }

    public void setFatherplacecode(String fatherplacecode) {
        this.fatherplacecode = fatherplacecode;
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
