/*
 * Receives a QueryAllVillagePhoneResult covering all villages, or error text when the request
 * fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryAllVillagePhoneResult;

public interface QueryAllVillagePhoneView {
    void onAllVillagesResult(QueryAllVillagePhoneResult result);

    void onFailure(String errorMsg);
}
