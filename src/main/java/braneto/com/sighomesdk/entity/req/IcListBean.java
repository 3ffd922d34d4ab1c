/*
 * Holds one card entry together with the renter's details. It has a status flag, a write-time flag
 * and an admin marker. All text and times are Strings, unlike the long times in CardEntity, so any
 * conversion is up to the code that fills or reads the bean. The fields are protected, so
 * subclasses and classes in this package can reach them directly. The bean is Serializable.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

public class IcListBean implements Serializable {

    /**
     * Defaults to 0 until setAdmin is called.
     */
    protected int admin = 0;
    /**
     * Public and defaulting to false, so a new entry counts as not successful until
     * setSuccess(true) or a direct assignment.
     */
    public boolean isSuccess;
    /**
     * Defaults to true, so only an explicit setNeedWriteTime(false) or a direct assignment turns
     * it off.
     */
    public boolean isNeedWriteTime = true;


    protected String renterId;
    protected String renterPhone;
    protected String renterName;
    protected String cardNum;
    protected String endTime;
    protected String empStuId;
    protected String renterCard;
    protected String cardid;
    protected String startTime;

    public int getAdmin() {
        return admin;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardid() {
        return cardid;
    }

    public String getEmpStuId() {
        return empStuId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRenterCard() {
        return renterCard;
    }

    public String getRenterId() {
        return renterId;
    }

    public String getRenterName() {
        return renterName;
    }

    public String getRenterPhone() {
        return renterPhone;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The two boolean accessors use the "is" getter form, and their setters drop the "is" prefix
     * from the field name.
     */
    public boolean isNeedWriteTime() {
        return isNeedWriteTime;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setEmpStuId(String empStuId) {
        this.empStuId = empStuId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNeedWriteTime(boolean needWriteTime) {
        isNeedWriteTime = needWriteTime;
    }

    public void setRenterCard(String renterCard) {
        this.renterCard = renterCard;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
