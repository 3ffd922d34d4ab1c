/*
 * Holds the contract id for a historical-usage query. The session id is read from BaseApplication
 * when the object is created, and source is fixed to "app". It does not override initCMDid, and
 * contractId stays null until setContractId is called.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 历史用量
 *
 */
public class GetWaterElcHisRequest  extends  BaseRequest{
    private String contractId;
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";

    public String getContractId() {
        return this.contractId;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSource() {
        return this.source;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
