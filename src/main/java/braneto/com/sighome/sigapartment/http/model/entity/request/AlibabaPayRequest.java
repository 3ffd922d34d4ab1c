/*
 * Payment parameters for an Alipay payment: amount, bill, room, seller and app ids, plus a payment
 * type taken from the constants below. The session id is read from the application when the object
 * is built, and source defaults to "app".
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

/**
 * 支付宝支付的参数
 */

public class AlibabaPayRequest extends BaseRequest {

    /**
     * Payment-type codes for payment_type; they are not in numeric order, e.g. utility bill
     * payment is "0" while utility top-up is "2".
     */
    public static final String PAY_TYPE_HOUSE = "1";//房租
    public static final String PAY_TYPE_WATER_ELEC_CHONGZHI = "2";//水电充值
    public static final String PAY_TYPE_WATER_ELEC_JIAOFEI = "0";//水电缴费
    public static final String PAY_TYPE_DING = "3"; //订商品
    public static final String PAY_TYPE_YA = "4";//押金

    private String seller_id;

    private String pay_app_id;

    /**
     * 支付类型
     * 1是房租缴费
     * 2是水电充值
     * 0是水电缴费
     * 3是订商品
     * 4是押金
     */
    private String payment_type;

    /**
     * 支付的金额
     */
    private String total_amount;

    /**
     * 账单id
     */
    private String billId;

    /**
     * Defaults to "app"; a caller may replace it through setSource.
     */
    private String source ="app";

    /**
     * Captured once at construction, so a session id that changes in the application later is not
     * reflected here unless setSessionid is called.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * Defaults to "1"; this class offers no getter or setter for it.
     */
    private String versionFlag = "1";


    /**
     * 房间 id
     */
    private String apart_id ;


    public String getApart_id() {
        return apart_id;
    }

    public void setApart_id(String apart_id) {
        this.apart_id = apart_id;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPay_app_id() {
        return pay_app_id;
    }

    public void setPay_app_id(String pay_app_id) {
        this.pay_app_id = pay_app_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    /**
     * Expects one of the PAY_TYPE_ constants; the string is stored as given.
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
