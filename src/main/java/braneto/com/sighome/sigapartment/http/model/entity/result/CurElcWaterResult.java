/*
 * Wraps one nested DataBean holding a time, a unit price and a usage figure, all kept as strings;
 * getData returns null until setData is called.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class CurElcWaterResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String time;
        /**
         * Price and usage stay strings here, so any arithmetic on them needs the caller to parse
         * them first.
         */
        private String unitPrice;
        private String usAge;

        public String getTime() {
            return time;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getUsAge() {
            return usAge;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUsAge(String usAge) {
            this.usAge = usAge;
        }
    }
}
