/*
 * Describes one card with an id, an optional card number and a start/end time window, plus int
 * codes for the add, delete, modify and clear operations. The codes are not stored in the entity,
 * so a caller passes the operation separately.
 */
package braneto.com.sighomesdk.entity.req;

public class CardEntity {
    /**
     * 操作，添加/删除/修改/清空
     */
    public static final int OP_ADD = 1;
    /**
     * The four operation codes run from 1 to 4 in the order add, delete, modify, clear.
     */
    public static final int OP_DELETE = 2;
    public static final int OP_MODIFY = 3;
    public static final int OP_CLEAR = 4;
    /**
     * 卡片id
     */
    private String cardId;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;

    private String cardNum;

    public CardEntity() {
    }

    /**
     * The times come in as int and are widened to the long fields, so a time beyond int range can
     * only be stored through the setters.
     */
    public CardEntity(String cardId, int startTime, int endTime) {
        this.cardId = cardId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The only constructor that also sets cardNum; with the others it stays null until setCardNum
     * is called.
     */
    public CardEntity(String cardId, int startTime, int endTime, String cardNum) {
        this.cardId = cardId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cardNum = cardNum;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
