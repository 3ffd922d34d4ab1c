/*
 * Request carrying renter details (name, phone, card and apartment id) that the caller fills in
 * through setters. It also holds the session id captured from BaseApplication at construction and
 * a source tag that defaults to "app". It does not override initCMDid, so it relies on
 * BaseRequest's default behaviour.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class RenterInfoRegisterRequest extends BaseRequest {

    private String sessionid;
    private String source = "app";

    private String renterName;
    private String renterPhone;
    private String renterCard;
    private String apartId;

    /**
     * Only the session id is filled in here. The four renter fields stay null until set, and
     * nothing in this class checks them.
     */
    public RenterInfoRegisterRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getApartId() {
        return apartId;
    }

    public String getRenterCard() {
        return renterCard;
    }

    public String getRenterName() {
        return renterName;
    }

    public String getRenterPhone() {
        return renterPhone;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSource() {
        return source;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }

    public void setRenterCard(String renterCard) {
        this.renterCard = renterCard;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
