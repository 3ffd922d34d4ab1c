/*
 * Wraps one DataBean of meter figures, each held as a double: begin, end and sum values for cold
 * water, hot water and electricity. The class only stores and returns these numbers. It never
 * derives a sum from begin and end, so each Sum field holds whatever was set. An unset data stays
 * null, while any unset number inside DataBean reads as 0.0.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryWaterElcFeeResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Doubles are binary floating point, so a decimal reading such as 0.1 is not stored
         * exactly. Round when formatting for display instead of printing the raw value.
         */
        private double cwaterBegin;
        private double cwaterEnd;
        private double cwaterSum;
        private double eleBegin;
        private double eleEnd;
        private double eleSum;
        private double hwagerEnd;
        private double hwaterBegin;
        private double hwaterSum;

        public double getCwaterBegin() {
            return cwaterBegin;
        }

        public double getCwaterEnd() {
            return cwaterEnd;
        }

        public double getCwaterSum() {
            return cwaterSum;
        }

        public double getEleBegin() {
            return eleBegin;
        }

        public double getEleEnd() {
            return eleEnd;
        }

        public double getEleSum() {
            return eleSum;
        }

        public double getHwagerEnd() {
            return hwagerEnd;
        }

        public double getHwaterBegin() {
            return hwaterBegin;
        }

        public double getHwaterSum() {
            return hwaterSum;
        }

        public void setCwaterBegin(double cwaterBegin) {
            this.cwaterBegin = cwaterBegin;
        }

        public void setCwaterEnd(double cwaterEnd) {
            this.cwaterEnd = cwaterEnd;
        }

        public void setCwaterSum(double cwaterSum) {
            this.cwaterSum = cwaterSum;
        }

        public void setEleBegin(double eleBegin) {
            this.eleBegin = eleBegin;
        }

        public void setEleEnd(double eleEnd) {
            this.eleEnd = eleEnd;
        }

        public void setEleSum(double eleSum) {
            this.eleSum = eleSum;
        }

        public void setHwagerEnd(double hwagerEnd) {
            this.hwagerEnd = hwagerEnd;
        }

        public void setHwaterBegin(double hwaterBegin) {
            this.hwaterBegin = hwaterBegin;
        }

        public void setHwaterSum(double hwaterSum) {
            this.hwaterSum = hwaterSum;
        }
    }
}
