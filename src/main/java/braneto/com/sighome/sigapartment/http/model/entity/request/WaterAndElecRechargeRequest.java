/*
 * Sends the session id, captured when the object is built, along with a meter contract id and the
 * fixed source "app". There is no initCMDid override, so the command id comes from BaseRequest.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class WaterAndElecRechargeRequest extends BaseRequest {

    /**
     * sessionid : String 会话ID
     * contractId : String 水电表ID
     * source : app
     */

    private String sessionid= BaseApplication.getInstance().getSessionId();
    /**
     * Null until setContractId is called.
     */
    private String contractId;
    private String source = "app";

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
