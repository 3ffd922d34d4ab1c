/*
 * Paged request for community events: it carries the session id, source "app", the village id, a
 * timestamp cursor and a page size, under command id 6013.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * One page of community events: count of them older than timestamp ("0" for the newest).
 */
public class QueryCommutityRequest extends BaseRequest {
    /**
     * This is captured at construction, like the other session-bound requests in this package.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String villageId;
    private String timestamp;
    /**
     * The page size is held as text, so a page of ten is set with setCount("10"). getCount is the
     * only getter, so callers can read the size back after sending.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public void initCMDid() {
        setCmdid("6013");
    }
}
