/*
 * Holds a payment reply from the server: the order_info string and the order_id for one payment
 * order. Both stay null until set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AlibabaPayResult extends BaseResult {
    private String order_info;
    private String order_id;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
