/*
 * Request that checks a phone number together with its country code, both given to the
 * constructor; unlike most requests here it carries no session id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class CheckPhoneNumRequest extends BaseRequest {
    private String phone;           //手机号码

    private String countryCode;   //国家代码

    /**
     * Both values are required up front because there is no no-argument constructor.
     */
    public CheckPhoneNumRequest(String phone, String countryCode) {
        this.phone = phone;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void initCMDid() {
        setCmdid("5001");
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
