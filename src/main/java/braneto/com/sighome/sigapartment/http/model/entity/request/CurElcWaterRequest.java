/*
 * Bundles a contract id and a type for a current-month utilities query. The session id is taken
 * from BaseApplication when the instance is created, and source is fixed to "app". It does not
 * override initCMDid, and contractId and type stay null until their setters are called.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 当月水电气Request
 *
 */
public class CurElcWaterRequest  extends BaseRequest {
    private String contractId;
    private String source = "app";
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String type;

    public String getContractId() {
        return this.contractId;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSource() {
        return this.source;
    }

    public String getType() {
        return this.type;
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

    public void setType(String type) {
        this.type = type;
    }
}
