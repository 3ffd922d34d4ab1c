/*
 * Sends a phone number and the code the user typed, for checking under command 5006. countrycode
 * defaults to "+86", and both type and checktype default to "0". Calling
 * setChecktype(CHECKTYPE_FIND_PASS) switches the check to "1".
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class ValidateVerCodeRequest extends BaseRequest {
    /**
     * countrycode : +86
     * phone : String 手机号
     * code : String 验证码
     * type : 0
     * checktype : 0
     * cmdid : 5006
     */

    private String countrycode = "+86";
    private String phone;
    private String code;
    private String type = "0";
    private String checktype = "0";

    /**
     * Alternative checktype value "1", used in place of the default "0".
     */
    public static final String CHECKTYPE_FIND_PASS = "1";

    @Override
    public void initCMDid() {
        setCmdid("5006");
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance starts
     * with a phone and a code.
     */
    public ValidateVerCodeRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChecktype() {
        return checktype;
    }

    public void setChecktype(String checktype) {
        this.checktype = checktype;
    }
}
