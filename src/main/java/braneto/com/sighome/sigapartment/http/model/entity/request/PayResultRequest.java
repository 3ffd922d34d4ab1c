/*
 * Carries command 6010, the path of CommunityService.getPayResult, with the session id, source
 * "app" and a caller-set order id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class PayResultRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";
    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void initCMDid() {
        setCmdid("6010");
    }
}
