/*
 * Receives a QueryCommunityResult on success, or an error message on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;

public interface CommunityView {
    void onSuccess(QueryCommunityResult result);

    void onError(String errorMessage);
}
