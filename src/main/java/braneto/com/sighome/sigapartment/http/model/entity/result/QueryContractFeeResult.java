/*
 * Holds one contract's fee summary in a single DataBean. eleWaterSum, feeSum, guaranteePay,
 * paySum, rentalSum and serviceFee are doubles, while eleWaterBalance, the times and type are
 * Strings. Nothing is computed here: feeSum and paySum are stored as set, not derived from the
 * other fields.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryContractFeeResult extends BaseResult {

    /**
     * Null until setData is called, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, unlike the double eleWaterSum next to it, so it needs parsing before any
         * arithmetic with the sums.
         */
        private String eleWaterBalance;
        /**
         * The primitive doubles in this bean read as 0.0 when never set, so a zero can mean either
         * a real zero or a value that was never set.
         */
        private double eleWaterSum;
        private String eleWaterUpdateTime;
        private double feeSum;
        private double guaranteePay;
        private double paySum;
        /**
         * The rental period bounds are Strings, and no format or order is checked here.
         */
        private String rentalBeginTime;
        private String rentalEndTime;
        private double rentalSum;
        private double serviceFee;
        /**
         * A String, so compare it with equals rather than ==.
         */
        private String type;

        public String getEleWaterBalance() {
            return eleWaterBalance;
        }

        public void setEleWaterBalance(String eleWaterBalance) {
            this.eleWaterBalance = eleWaterBalance;
        }

        public double getEleWaterSum() {
            return eleWaterSum;
        }

        public void setEleWaterSum(double eleWaterSum) {
            this.eleWaterSum = eleWaterSum;
        }

        public String getEleWaterUpdateTime() {
            return eleWaterUpdateTime;
        }

        public void setEleWaterUpdateTime(String eleWaterUpdateTime) {
            this.eleWaterUpdateTime = eleWaterUpdateTime;
        }

        public double getFeeSum() {
            return feeSum;
        }

        public void setFeeSum(double feeSum) {
            this.feeSum = feeSum;
        }

        public double getGuaranteePay() {
            return guaranteePay;
        }

        public void setGuaranteePay(double guaranteePay) {
            this.guaranteePay = guaranteePay;
        }

        public double getPaySum() {
            return paySum;
        }

        public void setPaySum(double paySum) {
            this.paySum = paySum;
        }

        public String getRentalBeginTime() {
            return rentalBeginTime;
        }

        public void setRentalBeginTime(String rentalBeginTime) {
            this.rentalBeginTime = rentalBeginTime;
        }

        public String getRentalEndTime() {
            return rentalEndTime;
        }

        public void setRentalEndTime(String rentalEndTime) {
            this.rentalEndTime = rentalEndTime;
        }

        public double getRentalSum() {
            return rentalSum;
        }

        public void setRentalSum(double rentalSum) {
            this.rentalSum = rentalSum;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
