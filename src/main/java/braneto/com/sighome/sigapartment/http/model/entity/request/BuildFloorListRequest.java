/*
 * Request for the building and floor list of a village. The session id and the cached village id
 * are both read from the application when the object is built, source defaults to "app", and the
 * caller supplies operId.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BuildFloorListRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    /**
     * Uses the cached village id as it is at construction; call setVillageId if the cached value
     * changes before sending.
     */
    private String villageId = BaseApplication.getInstance().getVillageIdCache();

    private String operId;

    public String getOperId() {
        return operId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }
}
