/*
 * Holds one door-open record as string fields and decodes raw record bytes into it.
 * bytesToSynRecordRequest reads a fixed header, lets the first byte choose the layout, fills the
 * matching id, open_type, open_time and success fields, and returns null when the body is too
 * short or of an unknown kind. The fields are public and also have getter/setter pairs, so callers
 * may use either. The class is Serializable, so a decoded record can be passed whole between
 * components.
 */
package braneto.com.sighomesdk.entity;

import java.io.Serializable;

import braneto.com.sighomesdk.common.StringUtils;

public class OpenRecordsBean implements Serializable{

    /**
     * Every value is kept as text; the decoder writes integers as decimal strings, e.g. an id of 7
     * becomes "7".
     */
    public String code_id;
    public String open_time;
    public String cardid;
    public String fingerid;
    public String open_type;
    public String success;
    public String key_mac;
    public String one_time_pw;
    public String card_num;
    public String record_type;

    /**
     * source_mac and ble_key_id are never set by the decoder, so they only hold what a caller sets
     * through these accessors.
     */
    public String getSource_mac() {
        return source_mac;
    }

    public void setSource_mac(String source_mac) {
        this.source_mac = source_mac;
    }

    //    {"code_id":2,"open_type":2,"open_time":1512373979,"success":1}
    public String source_mac;





    public String ble_key_id;


    public String getOne_time_pw() {
        return one_time_pw;
    }

    public void setOne_time_pw(String one_time_pw) {
        this.one_time_pw = one_time_pw;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getFingerid() {
        return fingerid;
    }

    public void setFingerid(String fingerid) {
        this.fingerid = fingerid;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }







    /**
     * Returns a new record for message types 0x01, 0x02, 0x03, 0x04, 0x08, 0x09 and 0x0a, and null
     * for any other type or a body too short for its layout; every non-null result has success
     * "1".
     */
    public static OpenRecordsBean bytesToSynRecordRequest(byte[] msg_body) {
        // The shared header reads bytes 0 to 10 before the switch, so a shorter body would throw
        // on the array copies instead of returning null.
        if (msg_body == null || msg_body.length < 11) {
            return null;
        }
        OpenRecordsBean beanBleReqOrResp = new OpenRecordsBean();
        byte msgType = msg_body[0];
        // Bytes 1 to 4 hold the key, fingerprint or card id for types 0x01 to 0x04.
        byte[] keyId = new byte[4];
        System.arraycopy(msg_body, 1, keyId, 0, keyId.length);
        byte cardType = msg_body[5];

        byte operType = msg_body[6];
        byte[] openTime = new byte[4];
        // Bytes 7 to 10 are the open time for types 0x01, 0x02, 0x03 and 0x08; types 0x04, 0x09
        // and 0x0a read it from other offsets.
        System.arraycopy(msg_body, 7, openTime, 0, openTime.length);
        switch (msgType) {
            case 0x01:
                beanBleReqOrResp.setCode_id(""+ StringUtils.byteArrayToInt(keyId));
                // A kind byte of 0x11 selects open_type "130"; any other value gives "2".
                beanBleReqOrResp.setOpen_type( cardType == 0x11 ? "130" : "2");
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_time(""+StringUtils.byteArrayToInt(openTime));
                break;
            case 0x02:
                beanBleReqOrResp.setFingerid(""+ StringUtils.byteArrayToInt(keyId));
                // The same choice for fingerprint records: 0x21 gives "131", anything else "3".
                beanBleReqOrResp.setOpen_type(cardType == 0x21 ? "131" : "3");
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_time(""+StringUtils.byteArrayToInt(openTime));
                break;
            case 0x03:
                beanBleReqOrResp.setCardid(""+ StringUtils.byteArrayToInt(keyId));
                beanBleReqOrResp.setOpen_type("5");
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_time(""+StringUtils.byteArrayToInt(openTime));
                break;

            case 0x04:
                // This layout has no kind or operation byte, so the time directly follows the id
                // at bytes 5 to 8.
                byte[] openTime1 = new byte[4];
                System.arraycopy(msg_body, 5, openTime1, 0, openTime1.length);
                int opentime = StringUtils.byteArrayToInt(openTime1);
                beanBleReqOrResp.setCode_id(""+ StringUtils.byteArrayToInt(keyId));
                beanBleReqOrResp.setOpen_type("2");
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_time(""+opentime);
                return beanBleReqOrResp;
            case 0x08:
                // The six MAC bytes at 1 to 6 overlap the id and kind bytes of the shared header,
                // which this case ignores.
                byte[] key_mac = new byte[6];
                System.arraycopy(msg_body, 1, key_mac, 0, key_mac.length);
                beanBleReqOrResp.setKey_mac(StringUtils.bytesToMacString(key_mac));
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_type("4");
                beanBleReqOrResp.setOpen_time(""+StringUtils.byteArrayToInt(openTime));
                return beanBleReqOrResp;
            case 0x0a:
                // Java bytes are signed, so a length byte above 127 reads as negative and the
                // check below rejects it.
                byte card_num_len = msg_body[1];
                // The body must hold the length byte, the card bytes and four time bytes; for a
                // length of 4 the card is bytes 2 to 5 and the time bytes 6 to 9.
                if (card_num_len < 0 || msg_body.length < 2 + card_num_len + 4) {
                    return null;
                }
                byte[] card_num = new byte[card_num_len];

                System.arraycopy(msg_body, 2, card_num, 0, card_num.length);
                beanBleReqOrResp.setCard_num(StringUtils.bytesToHexString(card_num));
                //openTime
                byte[] opt = new byte[4];
                System.arraycopy(msg_body, 2+card_num_len, opt, 0, opt.length);
                int opens = StringUtils.byteArrayToInt(opt);
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_type("5");
                beanBleReqOrResp.setOpen_time(""+opens);
                return beanBleReqOrResp;
            case 0x09:
                // The seven password bytes (1 to 7) and the time bytes (8 to 11) need 12 bytes,
                // one more than the header check.
                if (msg_body.length < 12) {
                    return null;
                }
                byte[] one_times_pw = new byte[7];
                System.arraycopy(msg_body, 1, one_times_pw, 0, one_times_pw.length);
                // Each byte is appended as its signed decimal value, e.g. bytes 1,2,3,4,5,6,7 give
                // "1234567", and a byte of 0x0C adds "12".
                beanBleReqOrResp.setOne_time_pw(""+one_times_pw[0]+one_times_pw[1]+one_times_pw[2]+one_times_pw[3]+one_times_pw[4]+one_times_pw[5]+one_times_pw[6]);
                byte[] opt1 = new byte[4];
                System.arraycopy(msg_body, 8, opt1, 0, opt1.length);
                int opens1 = StringUtils.byteArrayToInt(opt1);
                beanBleReqOrResp.setSuccess("1");
                beanBleReqOrResp.setOpen_type("6");
                beanBleReqOrResp.setOpen_time(""+opens1);
                return  beanBleReqOrResp;
            default:
                return null;
        }
        // Only types 0x01, 0x02 and 0x03 reach this line through break.
        return beanBleReqOrResp;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }
}
