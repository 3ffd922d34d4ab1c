/*
 * Holds an amount to pay, a pay-to time, a total and a list of fee lines. totalAmount and each
 * line's feeAmount are doubles, while needPay and payToTime stay Strings. The class computes
 * nothing: totalAmount is whatever was set, not a sum of the lines.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class PayHouseResult extends BaseResult {

    /**
     * Int codes kept on the outer class; nothing in this class reads them.
     */
    public static final int RENTAL = 1;
    public static final int OTHERS = 6;

    private String needPay;
    private String payToTime;
    /**
     * A primitive double, so an unset total reads as 0.0 rather than null.
     */
    private double totalAmount;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getPayToTime() {
        return payToTime;
    }

    public void setPayToTime(String payToTime) {
        this.payToTime = payToTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * One fee line with its own time span. feeType is a primitive int, so an unset type reads as
     * 0, which equals neither RENTAL nor OTHERS.
     */
    public static class DataBean {

        private String beginTime;
        private String endTime;
        private double feeAmount;
        private int feeType;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }
    }
}
