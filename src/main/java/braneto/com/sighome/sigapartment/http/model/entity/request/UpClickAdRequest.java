package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * An ad click; position "0" is the home page. Sent with or without a login.
 */
public class UpClickAdRequest extends BaseRequest {
    private String position;
    private String url;
    private String phone;

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void initCMDid() {
        setCmdid("5479");
    }
}
