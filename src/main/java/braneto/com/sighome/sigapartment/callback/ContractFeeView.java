/*
 * Shows a QueryContractFeeResult on success, or error text passed to showError.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractFeeResult;

public interface ContractFeeView {
    void showContractFee(QueryContractFeeResult result);

    void showError(String error);
}
