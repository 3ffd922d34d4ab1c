/*
 * Gets a CommutityNotReadNumResult holding the unread count, or an error string on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;

public interface UnreadCountView {
    void onNotReadNumResult(CommutityNotReadNumResult result);

    void onError(String error);
}
