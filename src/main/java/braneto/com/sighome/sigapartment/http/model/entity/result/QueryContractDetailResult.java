/*
 * Holds one contract's details as a single DataBean rather than a list. The bean holds ids and
 * names for the apartment, floor and village, a contract id and contractSn, begin and end times,
 * unit prices, rent, a guarantee pay amount and a remark. Every field is a String with a plain
 * getter and setter, so the class does no parsing, checking or formatting.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryContractDetailResult extends BaseResult {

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

    /**
     * All prices and amounts here are Strings. Convert them before doing arithmetic, and expect
     * any format error to appear in that conversion rather than here.
     */
    public static class DataBean {

        /**
         * Each place has both an id and a display name, set separately; the class never checks
         * that they agree.
         */
        private String apartId;
        private String apartName;
        /**
         * The contract span is stored exactly as set, and no order between beginTime and endTime
         * is enforced.
         */
        private String beginTime;
        private String contractId;
        private String contractSn;
        /**
         * Spelled cwUnitPirce in the field and in both accessors, so any code keyed on the name
         * must use that spelling.
         */
        private String cwUnitPirce;
        private String eleUnitPrice;
        private String endTime;
        private String floorId;
        private String floorName;
        private String guaranteePay;
        private String hwUnitPrice;
        /**
         * Free text, null if it was never set.
         */
        private String remark;
        private String rental;
        private String villageId;
        private String villageName;

        public String getApartId() {
            return apartId;
        }

        public void setApartId(String apartId) {
            this.apartId = apartId;
        }

        public String getApartName() {
            return apartName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractSn() {
            return contractSn;
        }

        public void setContractSn(String contractSn) {
            this.contractSn = contractSn;
        }

        public String getCwUnitPirce() {
            return cwUnitPirce;
        }

        public void setCwUnitPirce(String cwUnitPirce) {
            this.cwUnitPirce = cwUnitPirce;
        }

        public String getEleUnitPrice() {
            return eleUnitPrice;
        }

        public void setEleUnitPrice(String eleUnitPrice) {
            this.eleUnitPrice = eleUnitPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getGuaranteePay() {
            return guaranteePay;
        }

        public void setGuaranteePay(String guaranteePay) {
            this.guaranteePay = guaranteePay;
        }

        public String getHwUnitPrice() {
            return hwUnitPrice;
        }

        public void setHwUnitPrice(String hwUnitPrice) {
            this.hwUnitPrice = hwUnitPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRental() {
            return rental;
        }

        public void setRental(String rental) {
            this.rental = rental;
        }

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }
    }
}
