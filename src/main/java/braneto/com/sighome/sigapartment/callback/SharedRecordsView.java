/*
 * Receives the loaded GetVisitorsResult of shared records, or error text on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;

public interface SharedRecordsView {
    void onSharedListLoaded(GetVisitorsResult result);

    void onLoadFailed(String error);
}
