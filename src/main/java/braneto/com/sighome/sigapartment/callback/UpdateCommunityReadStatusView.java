/*
 * Receives the SimpleResult of updating read status, or error text when the update fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface UpdateCommunityReadStatusView {
    void onReadStatusUpdated(SimpleResult result);

    void onReadStatusUpdateFailed(String error);
}
