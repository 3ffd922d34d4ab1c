/*
 * Request body holding the current session id and contract id, both read from the BaseApplication
 * singleton when the object is built, plus a source tag that defaults to "app". It does not
 * override initCMDid, so whatever BaseRequest does by default applies.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class QueryWaterElcFeeRequest extends BaseRequest {

    private String sessionid;
    private String contractId;
    private String source = "app";

    /**
     * Both ids are copied once here. An instance built before login, or before a contract is
     * known, keeps those values until the setters replace them.
     */
    public QueryWaterElcFeeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.contractId = BaseApplication.getInstance().getContractId();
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
