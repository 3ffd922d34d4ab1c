/*
 * Holds one bill. data wraps a billMap with the bill's period, id and total, and a datailList with
 * one entry per fee. All amounts and times are strings, so any sum or comparison needs parsing
 * first, for example "120.50" to 120.50. data, billMap and datailList each stay null until set, so
 * a caller reaching data.getBillMap().getBillId() must check both levels.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class BillInfoResult extends BaseResult {
    /**
     * data : {"billMap":{"billBeginTime":"String 开始时间","billEndTime":"String 结束时间","billId":"String 账单ID","shouldMoney":"String 总金额"},"datailList":[{"feeAmount":"String 金额","feeUnit":"String 费用单元","feeName":"String 费用名称"}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Container for the two parts of one bill. The total in billMap and the amounts in datailList
     * arrive separately, and this class does not check that they add up.
     */
    public static class DataBean {
        /**
         * billBeginTime : String 开始时间
         * billEndTime : String 结束时间
         * billId : String 账单ID
         * shouldMoney : String 总金额
         */

        private BillMapBean billMap;
        /**
         * feeAmount : String 金额
         * feeUnit : String 费用单元
         * feeName : String 费用名称
         */

        private List<DatailListBean> datailList;

        public BillMapBean getBillMap() {
            return billMap;
        }

        public void setBillMap(BillMapBean billMap) {
            this.billMap = billMap;
        }

        public List<DatailListBean> getDatailList() {
            return datailList;
        }

        public void setDatailList(List<DatailListBean> datailList) {
            this.datailList = datailList;
        }

        /**
         * Bill header, in which billBeginTime and billEndTime bound the billing period as strings.
         */
        public static class BillMapBean {
            private String billBeginTime;
            private String billEndTime;
            private String billId;
            /**
             * The total is kept as a string, exactly as sent; it is not computed from the fee
             * list.
             */
            private String shouldMoney;

            public String getBillBeginTime() {
                return billBeginTime;
            }

            public void setBillBeginTime(String billBeginTime) {
                this.billBeginTime = billBeginTime;
            }

            public String getBillEndTime() {
                return billEndTime;
            }

            public void setBillEndTime(String billEndTime) {
                this.billEndTime = billEndTime;
            }

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getShouldMoney() {
                return shouldMoney;
            }

            public void setShouldMoney(String shouldMoney) {
                this.shouldMoney = shouldMoney;
            }
        }

        /**
         * One fee line: name, unit, amount and a month count.
         */
        public static class DatailListBean {
            private String feeAmount;
            private String feeUnit;
            private String feeName;
            /**
             * An int, so it reads 0 until set, while the String fields read null.
             */
            private int months;

            /**
             * Reads the same feeName field as getFeeName, and setEeName writes that same field, so
             * each accessor pair sees changes made through the other.
             */
            public String getEeName() {
                return feeName;
            }

            public void setEeName(String feeName) {
                this.feeName = feeName;
            }

            public String getFeeAmount() {
                return feeAmount;
            }

            public void setFeeAmount(String feeAmount) {
                this.feeAmount = feeAmount;
            }

            public String getFeeUnit() {
                return feeUnit;
            }

            public void setFeeUnit(String feeUnit) {
                this.feeUnit = feeUnit;
            }

            public String getFeeName() {
                return feeName;
            }

            public void setFeeName(String feeName) {
                this.feeName = feeName;
            }

            public int getMonths() {
                return months;
            }

            public void setMonths(int months) {
                this.months = months;
            }
        }
    }
}
