/*
 * Receives the loaded RoomListResult, or error text for showError.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;

public interface RoomListView {
    void onRoomListLoaded(RoomListResult result);

    void showError(String error);
}
