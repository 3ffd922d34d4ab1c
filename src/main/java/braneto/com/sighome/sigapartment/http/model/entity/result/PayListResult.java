/*
 * Holds a list of payment records, each with an id, sum, time and type kept as Strings. The outer
 * class only carries the list and adds no logic.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class PayListResult extends BaseResult {

    /**
     * Null until setPayment_records is called, so check it before iterating.
     */
    private List<PaymentRecordsBean> payment_records;

    public List<PaymentRecordsBean> getPayment_records() {
        return payment_records;
    }

    public void setPayment_records(List<PaymentRecordsBean> payment_records) {
        this.payment_records = payment_records;
    }

    /**
     * payment_sum is a String, so totalling across records means parsing each value first, and a
     * value that cannot be parsed fails there, not here.
     */
    public static class PaymentRecordsBean {

        private String payment_id;
        private String payment_sum;
        private String payment_time;
        private String type;

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getPayment_sum() {
            return payment_sum;
        }

        public void setPayment_sum(String payment_sum) {
            this.payment_sum = payment_sum;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
