/*
 * Holds a list of room entries. Each DataBean pairs an apartId and apartName with a renterId and
 * renterName, plus a contractId and start and end times. All values are Strings, stored and
 * returned as given. The times are not parsed, so a caller must convert them before ordering or
 * comparing.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class RoomInfoResult extends BaseResult {

    /**
     * Stays null when never set. The getter returns this same list, so edits made through it
     * change this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String apartId;
        private String apartName;
        private String renterId;
        private String renterName;
        /**
         * Kept as text. Nothing here checks that startTime comes before endTime, or that either
         * one is present.
         */
        private String startTime;
        private String endTime;
        private String contractId;

        public String getApartId() {
            return apartId;
        }

        public String getApartName() {
            return apartName;
        }

        public String getContractId() {
            return contractId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRenterId() {
            return renterId;
        }

        public String getRenterName() {
            return renterName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setApartId(String apartId) {
            this.apartId = apartId;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRenterId(String renterId) {
            this.renterId = renterId;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
