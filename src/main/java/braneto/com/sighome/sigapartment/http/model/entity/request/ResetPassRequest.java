/*
 * Password reset request built from a phone number and a plain new password. The constructor
 * stores the MoneyUtil device id as model, fixes type to "0" and encrypts the password with
 * RequestSigner. initCMDid tags it with command id 5024, and unlike most requests here it carries
 * no session id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class ResetPassRequest extends BaseRequest {

    private String phone;
    private String model;
    private String type;
    private String newpasswd;

    public ResetPassRequest(String phone, String passwd) {
        this.model = MoneyUtil.getDeviceId();
        this.type = "0";
        this.phone = phone;
        this.newpasswd = RequestSigner.encrypt(passwd);
    }

    public String getModel() {
        return model;
    }

    public String getNewpasswd() {
        return newpasswd;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    @Override
    public void initCMDid() {
        setCmdid("5024");
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Expects a plain password and stores its encrypted form, as the constructor does.
     * getNewpasswd returns the encrypted value, so feeding that back in here would encrypt it
     * twice.
     */
    public void setNewpasswd(String newpasswd) {
        this.newpasswd = RequestSigner.encrypt(newpasswd);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
