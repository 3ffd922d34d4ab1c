/*
 * Registration request built from a phone number and a plain password. The constructor fills in a
 * fixed country code, the device id from MoneyUtil, the phone reused as user name, the encrypted
 * password and the current time from DateUtils. initCMDid tags it with command id 5007.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RegisterUserRequest extends BaseRequest {

    private String phone;
    private String countrycode;
    private String passwd;
    private String usrname;
    private String registerdevid;
    private String registertime;

    /**
     * The registration time is taken when the object is constructed, not when it is sent, so an
     * instance kept around reports its build time.
     */
    public RegisterUserRequest(String phone, String passwd) {
        this.countrycode = "+86";
        this.registerdevid = MoneyUtil.getDeviceId();
        this.phone = phone;
        this.passwd = RequestSigner.encrypt(passwd);
        this.usrname = phone;
        this.registertime = DateUtils.getCurrentDateTime();
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegisterdevid() {
        return registerdevid;
    }

    public String getRegistertime() {
        return registertime;
    }

    public String getUsrname() {
        return usrname;
    }

    @Override
    public void initCMDid() {
        setCmdid("5007");
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    /**
     * Takes a plain password and stores the RequestSigner.encrypt result, as the constructor does.
     * getPasswd returns the encrypted form, so passing that value back in here would encrypt it a
     * second time.
     */
    public void setPasswd(String passwd) {
        this.passwd = RequestSigner.encrypt(passwd);
    }

    /**
     * Changing the phone later does not update usrname, which the constructor copied from the
     * phone.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterdevid(String registerdevid) {
        this.registerdevid = registerdevid;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }
}
