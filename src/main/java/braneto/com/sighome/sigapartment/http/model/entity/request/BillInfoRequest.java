/*
 * Bill information request whose session id and contract id are both copied from the application
 * when the object is built. Later changes in the application reach it only through the setters. It
 * does not override initCMDid.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BillInfoRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    private String contractId = BaseApplication.getInstance().getContractId();

    public BillInfoRequest() {

    }

    public String getContractId() {
        return contractId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
