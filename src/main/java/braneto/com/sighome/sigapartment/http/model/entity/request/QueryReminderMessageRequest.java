/*
 * Reminder message request under command id 6016: it takes the session and contract ids from
 * BaseApplication.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class QueryReminderMessageRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    /**
     * This is read once when the request is built, so build it after the contract id is known.
     */
    private String contractId = BaseApplication.getInstance().getContractId();

    @Override
    public void initCMDid() {
        setCmdid("6016");
    }
}
