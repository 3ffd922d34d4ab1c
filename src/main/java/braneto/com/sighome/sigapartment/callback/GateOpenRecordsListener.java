/*
 * Callback that receives a GateOpenRecordsResult, or an error message string instead.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;

public interface GateOpenRecordsListener {
    void onGateOpenRecords(GateOpenRecordsResult result);
    void onError(String mg);
}
