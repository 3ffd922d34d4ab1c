/*
 * Carries command 6009, the path of CommunityService.getPayList, with the session id, a fixed
 * source of "app", the current contract id and the bill type.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * type "1" or "2" picks the kind of bill.
 */
public class PayListRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    /**
     * Like sessionid, read once when the request is built, so it reflects the contract set at that
     * moment.
     */
    private String contractId = BaseApplication.getInstance().getContractId();
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void initCMDid() {
        setCmdid("6009");
    }
}
