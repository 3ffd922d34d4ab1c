/*
 * Holds a list of utility billing entries, one DataBean per billing period. Each entry keeps a
 * begin and end time and, for each of the cold, hot and elec groups, an amount, a unit price and a
 * used quantity. Every value is a String, so any arithmetic or date handling has to parse it
 * first; the class itself does none.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetWaterElcHisResult extends BaseResult {

    /**
     * Null until setData is called, so a missing list and an empty list are different states for
     * callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One billing period. The getters return stored values unchanged, so a field that was never
     * set reads as null.
     */
    public static class DataBean {

        /**
         * The period bounds are stored exactly as set, and no format or order between begin and
         * end is checked here.
         */
        private String billBeginTime;
        private String billEndTime;
        /**
         * The cold, elec and hot groups each hold an amount, a unit price and a used quantity, all
         * as Strings, so display code can treat the three groups alike.
         */
        private String coldAmount;
        private String coldUnitPrice;
        private String coldUsed;
        private String elecAmount;
        private String elecUnitPrice;
        private String elecUsed;
        private String hotAmount;
        private String hotUnitPrice;
        private String hotUsed;

        public String getBillBeginTime() {
            return billBeginTime;
        }

        public String getBillEndTime() {
            return billEndTime;
        }

        public String getColdAmount() {
            return coldAmount;
        }

        public String getColdUnitPrice() {
            return coldUnitPrice;
        }

        public String getColdUsed() {
            return coldUsed;
        }

        public String getElecAmount() {
            return elecAmount;
        }

        public String getElecUnitPrice() {
            return elecUnitPrice;
        }

        public String getElecUsed() {
            return elecUsed;
        }

        public String getHotAmount() {
            return hotAmount;
        }

        public String getHotUnitPrice() {
            return hotUnitPrice;
        }

        public String getHotUsed() {
            return hotUsed;
        }

        public void setBillBeginTime(String billBeginTime) {
            this.billBeginTime = billBeginTime;
        }

        public void setBillEndTime(String billEndTime) {
            this.billEndTime = billEndTime;
        }

        public void setColdAmount(String coldAmount) {
            this.coldAmount = coldAmount;
        }

        public void setColdUnitPrice(String coldUnitPrice) {
            this.coldUnitPrice = coldUnitPrice;
        }

        public void setColdUsed(String coldUsed) {
            this.coldUsed = coldUsed;
        }

        public void setElecAmount(String elecAmount) {
            this.elecAmount = elecAmount;
        }

        public void setElecUnitPrice(String elecUnitPrice) {
            this.elecUnitPrice = elecUnitPrice;
        }

        public void setElecUsed(String elecUsed) {
            this.elecUsed = elecUsed;
        }

        public void setHotAmount(String hotAmount) {
            this.hotAmount = hotAmount;
        }

        public void setHotUnitPrice(String hotUnitPrice) {
            this.hotUnitPrice = hotUnitPrice;
        }

        public void setHotUsed(String hotUsed) {
            this.hotUsed = hotUsed;
        }
    }
}
