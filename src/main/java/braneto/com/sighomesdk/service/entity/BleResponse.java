/*
 * Parses a raw BLE reply into public fields: a fixed 10-byte header (sequence, length, command id,
 * op code, 4-byte time, elec byte, error code), then a variable customData payload. Subclasses
 * override toResponse and call super first, so customData is filled before they decode it. Static
 * factories create an instance and run the parse.
 */
package braneto.com.sighomesdk.service.entity;

import android.util.Log;

import java.io.Serializable;

import braneto.com.sighomesdk.common.StringUtils;

public class BleResponse implements Serializable {
    public int cmdid;
    public int seq;
    public int len;
    public int opCode;
    public byte[] customData;
    public int time;
    public int elec;

    /**
     * There is no null check here, so a null array fails with a NullPointerException on the first
     * index.
     */
    public static BleResponse toBleResponse(byte[] data) {
        BleResponse response = new BleResponse();
        response.toResponse(data);
        return response;
    }

    public int getCmdid() {
        return cmdid;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public int getElec() {
        return elec;
    }

    public int getLen() {
        return len;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getSeq() {
        return seq;
    }

    public int getTime() {
        return time;
    }

    public void setCmdid(int cmdid) {
        this.cmdid = cmdid;
    }

    public void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    public void setElec(int elec) {
        this.elec = elec;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Needs at least 10 bytes, or an index throws ArrayIndexOutOfBoundsException; exactly 10 bytes
     * give an empty customData.
     */
    public void toResponse(byte[] data) {
        // Single bytes widen with sign extension, so 0x80 to 0xFF become negative ints.
        this.seq = data[0];
        this.len = data[1];
        this.cmdid = data[2];
        this.opCode = data[3];
        byte[] b = new byte[4];
        System.arraycopy(data, 4, b, 0, b.length);
        this.time = StringUtils.byteArrayToInt(b);

        this.elec = data[8];
        // The mask keeps errcode in 0 to 255, e.g. byte 0x8F gives 143 rather than -113.
        this.errcode = data[9] & 0xFF;
        Log.e("Blue","错误码"+errcode);

        this.customData = new byte[data.length - 10];
        if(customData.length > 0) {
            System.arraycopy(data, 10, this.customData, 0, this.customData.length);
        }
    }

    public int errcode;
}
