/*
 * Carries command 3020: the session id, a device id, and a ModifyingBean that pairs a code_id with
 * its new_digital_code.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ModifyNetCodeValueRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String deviceid;
    private ModifyingBean modifying;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setModifying(ModifyingBean modifying) {
        this.modifying = modifying;
    }

    /**
     * Called from BaseRequest's constructor, so it only sets the constant and leaves this class's
     * fields alone.
     */
    @Override
    public void initCMDid() {
        setCmdid("3020");
    }

    /**
     * Holds a single code, and the request has room for only one ModifyingBean.
     */
    public static class ModifyingBean {
        private String code_id;
        private String new_digital_code;

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public void setNew_digital_code(String new_digital_code) {
            this.new_digital_code = new_digital_code;
        }
    }
}
