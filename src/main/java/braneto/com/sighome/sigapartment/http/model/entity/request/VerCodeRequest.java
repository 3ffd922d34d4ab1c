/*
 * Requests a verification code for a phone number under command 5004, with country code "+86" and
 * gettype "0" as defaults.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class VerCodeRequest extends BaseRequest {
    /**
     * countrycode : +86
     * phone : String 手机号
     * gettype : 0
     * cmdid : 5004
     */

    private String countrycode = "+86";
    private String phone;
    private String gettype = "0";

    @Override
    public void initCMDid() {
        setCmdid("5004");
    }

    /**
     * This is the only constructor, so a phone number is always supplied when the object is
     * created.
     */
    public VerCodeRequest(String phone) {
        this.phone = phone;
    }

    /**
     * Alternative gettype value "1", applied with setGettype in place of the default "0".
     */
    public static final String TYPE_FINDPASS = "1";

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

    public String getGettype() {
        return gettype;
    }

    public void setGettype(String gettype) {
        this.gettype = gettype;
    }
}
