/*
 * Requests the device list for the current renter. The session id comes from the field
 * initializer, the contract and renter ids are copied from BaseApplication in the constructor, and
 * source is fixed to "app". initCMDid assigns command id 5351.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 获取设备列表的Request
 *
 *
 */
public class DevicesListRequest extends BaseRequest {
    private String contractId;
    private String renterId;
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String source = "app";

    /**
     * Field initializers have already run when this body executes, so all four fields are filled
     * by the end of construction from what BaseApplication holds at that moment. The setters can
     * point the request at a different contract or renter.
     */
    public DevicesListRequest() {
        this.contractId = BaseApplication.getInstance().getContractId();
        this.renterId = BaseApplication.getInstance().getRenterId();
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getRenterId() {
        return this.renterId;
    }

    public String getSessionid() {
        return this.sessionid;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    public void initCMDid() {
        setCmdid("5351");
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
