/*
 * Request holding the session id and contract id copied from BaseApplication at construction, plus
 * a source tag that defaults to "app". It sets no command id of its own.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class RepairListRequest extends BaseRequest {

    private String sessionid;
    private String source = "app";

    private String contractId;

    /**
     * Both values are read once. If the active contract changes afterwards, call setContractId or
     * build a new instance.
     */
    public RepairListRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
        contractId = BaseApplication.getInstance().getContractId();
    }

    public String getContractId() {
        return contractId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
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
