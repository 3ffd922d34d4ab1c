/*
 * Gets the loaded QueryContractDetailResult, or an error string when loading the contract fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;

public interface ContractDetailView {
    void onContractLoaded(QueryContractDetailResult result);

    void onError(String error);
}
