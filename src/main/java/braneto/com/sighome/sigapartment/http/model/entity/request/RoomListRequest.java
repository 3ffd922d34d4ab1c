/*
 * Request carrying the session id captured at construction, a source tag of "app", a floorId set
 * by the caller and a roomType. It overrides no command id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class RoomListRequest extends BaseRequest {

    private String sessionid;
    private String source = "app";
    private String floorId;
    /**
     * Stays "0" unless setRoomType is called. floorId, by contrast, starts null and must be set by
     * the caller.
     */
    private String roomType = "0";// 默认为0

    public RoomListRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getFloorId() {
        return floorId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
