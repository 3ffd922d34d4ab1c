package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * With the contract id, the server answers the contract's own village; without, all of them.
 */
public class QueryVillagePhoneRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String contract_id = BaseApplication.getInstance().getContractId();

    public String getContract_id() {
        return contract_id;
    }

    @Override
    public void initCMDid() {
        setCmdid("6017");
    }
}
