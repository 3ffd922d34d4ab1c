/*
 * Holds a list of repair orders, each a DataBean carrying the order text, names, phone numbers,
 * times and a status. The four class constants give the status codes "0" to "3". DataBean.status
 * is a plain String, so callers test it against these constants with equals. orderTime and
 * fileList are typed Object, so whatever was stored comes back untyped and must be checked before
 * any cast.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class RepairListResult extends BaseResult {

    /**
     * Kept as Strings so they can be matched directly against DataBean.status with equals. Using
     * == would succeed only when both sides are the same String instance.
     */
    public static final String SUBMIT = "0";// 用户已提交
    public static final String REPAIRING = "1";//维修中
    public static final String COMMENT = "2";//用户已评价
    public static final String COMPLETE = "3";//维修完成

    /**
     * Stays null when never set, so check for null before iterating. The getter returns this same
     * list rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private String createTime;
        /**
         * Nothing here restricts this to the outer class's status constants. Any string, including
         * null, is stored and returned as given.
         */
        private String status;
        private String modifyTime;
        /**
         * Typed Object, so the setter accepts anything and the getter returns it unconverted.
         * Reading it as text needs an instanceof check or String.valueOf.
         */
        private Object orderTime;
        private String dealPhone;
        private String comes;
        private String itemsType;
        private String apartID;
        private String repairID;
        private String repairName;
        private String apartName;
        private String repairPhone;
        private String dealName;
        private String operId;
        /**
         * Also typed Object with no element type known here. Code that expects a list must check
         * the runtime type and cast it itself.
         */
        private Object fileList;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public Object getOrderTime() {
            return orderTime;
        }

        public String getDealPhone() {
            return dealPhone;
        }

        public String getComes() {
            return comes;
        }

        public String getItemsType() {
            return itemsType;
        }

        public String getApartID() {
            return apartID;
        }

        public String getRepairID() {
            return repairID;
        }

        public String getRepairName() {
            return repairName;
        }

        public String getApartName() {
            return apartName;
        }

        public String getRepairPhone() {
            return repairPhone;
        }

        public String getDealName() {
            return dealName;
        }

        public String getOperId() {
            return operId;
        }

        public Object getFileList() {
            return fileList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public void setDealPhone(String dealPhone) {
            this.dealPhone = dealPhone;
        }

        public void setComes(String comes) {
            this.comes = comes;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setApartID(String apartID) {
            this.apartID = apartID;
        }

        public void setRepairID(String repairID) {
            this.repairID = repairID;
        }

        public void setRepairName(String repairName) {
            this.repairName = repairName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public void setRepairPhone(String repairPhone) {
            this.repairPhone = repairPhone;
        }

        public void setDealName(String dealName) {
            this.dealName = dealName;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public void setFileList(Object fileList) {
            this.fileList = fileList;
        }
    }
}
