/*
 * Address-list request whose type field defaults to "2".
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class AddressListRequest extends BaseRequest {
    private String saas_type = "2";

    public String getSaas_type() {
        return saas_type;
    }

    @Override
    public void initCMDid() {
        // The parent runs first, so the command id set on the next line is the one that remains.
        super.initCMDid();
        setCmdid("5478");
    }

    public void setSaas_type(String saas_type) {
        this.saas_type = saas_type;
    }
}
