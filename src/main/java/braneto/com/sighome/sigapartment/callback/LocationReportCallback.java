/*
 * Receives a ReportLocationResult when the report succeeds, or error text when it fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.ReportLocationResult;

public interface LocationReportCallback {
    void onReportSuccess(ReportLocationResult result);

    void onReportFailed(String error);
}
