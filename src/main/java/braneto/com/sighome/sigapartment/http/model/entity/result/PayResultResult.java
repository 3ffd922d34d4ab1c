/*
 * Holds the outcome of a payment as four String fields: creation time, order id, result and total
 * amount. No parsing or checks happen here, and each getter returns exactly what was set, or null
 * if nothing was.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class PayResultResult extends BaseResult {

    private String create_time;
    private String order_id;
    /**
     * A String, so compare it with equals against whatever codes the caller expects.
     */
    private String result;
    private String total_amount;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
