/*
 * Contract detail request under command id 6014: the caller supplies the contract id, and the
 * session id and source "app" are filled in automatically.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class QueryContractDetailRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String contractId;

    /**
     * HomeServicesFragment passes BaseApplication's contract id here, so a blank id is sent as
     * blank.
     */
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    @Override
    public void initCMDid() {
        setCmdid("6014");
    }
}
