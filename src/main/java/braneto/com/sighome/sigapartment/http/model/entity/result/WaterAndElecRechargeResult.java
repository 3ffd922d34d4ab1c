/*
 * Water and electricity recharge data: the balance, a fee type and a list of typed costs.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class WaterAndElecRechargeResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The balance is text; parse it before doing arithmetic with it.
         */
        private String balance;
        private String fee_type;
        private List<ItemsBean> items;

        public String getBalance() {
            return balance;
        }

        public String getFee_type() {
            return fee_type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One cost line: its type and amount, both as text.
         */
        public static class ItemsBean {
            private String type;
            private String cost;

            public String getType() {
                return type;
            }

            public String getCost() {
                return cost;
            }
        }
    }
}
