/*
 * Callback that receives a RoomInfoResult, or an error message string instead.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;

public interface RoomInfoListener {
    void onRoomInfo(RoomInfoResult result);
    void onError(String message);
}
