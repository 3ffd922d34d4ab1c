/*
 * Receives the loaded GetWaterRecordsResult, or an error message when loading records fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterRecordsResult;

public interface RecordsView {
    void onRecordsLoaded(GetWaterRecordsResult result);

    void onRecordsError(String message);
}
