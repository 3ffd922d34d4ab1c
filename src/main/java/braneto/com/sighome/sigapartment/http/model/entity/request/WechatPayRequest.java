/*
 * Gathers the fields for a payment order. The session id is read from the application at
 * construction, and the amount, bill id, apartment id and payment type are set by the caller.
 * source, pay_app_id and seller_id start with preset strings that their setters can replace. There
 * is no initCMDid override, so the command id is left to BaseRequest.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class WechatPayRequest extends BaseRequest {
    /**
     * sessionid : String 会话ID
     */

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * The amount is kept as a string, so its format is whatever the caller passes, for example
     * "100.00"; nothing here parses or checks it.
     */
    private String total_amount;
    private String billId;
    private String apart_id;
    private String payment_type;
    private String source = "app";
    private String pay_app_id = "YOUR_WECHAT_APP_ID";
    private String seller_id = "YOUR_WECHAT_MERCHANT_ID";

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getApart_id() {
        return apart_id;
    }

    public void setApart_id(String apart_id) {
        this.apart_id = apart_id;
    }

    private String versionFlag = "1";

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPay_app_id() {
        return pay_app_id;
    }

    public void setPay_app_id(String pay_app_id) {
        this.pay_app_id = pay_app_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

}
