/*
 * Holds the common fields of a server reply: error code and message, command id and type, transfer
 * id, a checksum string and an encryption flag, all kept as strings. Reply types that extend it
 * inherit these protected fields and the plain getters and setters below. They can be filled
 * through a constructor or field by field.
 */
package braneto.com.sighome.sigapartment.http.model.entity;

import java.io.Serializable;

/**
 * 结果类的基类
 */
public class BaseResult implements Serializable {

    /**
     * md5校验值
     */
    protected String md5;

    /**
     * 是否经过加密
     */
    protected String isencrypted;

    /**
     * 错误码
     */
    protected String errcode;
    /**
     * 错误信息
     */
    protected String errmsg;

    /**
     * 命令id
     */
    protected String cmdid;

    /**
     * 命令类型
     */
    protected String cmdtype;

    /**
     * 命令传输id
     */
    protected String transid;

    /**
     * Leaves every field null, for callers that fill the result through the setters.
     */
    public BaseResult() {
    }

    /**
     * Sets only the error fields and the transfer id; cmdid, cmdtype, md5 and isencrypted stay
     * null.
     */
    public BaseResult(String errcode, String errmsg, String transid) {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.transid = transid;
    }

    /**
     * Fills all seven fields at once; the argument order differs from the order the fields are
     * declared in.
     */
    public BaseResult(String errcode, String errmsg, String transid, String cmdid,
                      String cmdtype, String md5, String isencrypted) {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.transid = transid;
        this.cmdid = cmdid;
        this.cmdtype = cmdtype;
        this.md5 = md5;
        this.isencrypted = isencrypted;
    }

    public String getCmdid() {
        return cmdid;
    }

    public String getCmdtype() {
        return cmdtype;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getIsencrypted() {
        return isencrypted;
    }

    public String getMd5() {
        return md5;
    }

    public String getTransid() {
        return transid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setCmdtype(String cmdtype) {
        this.cmdtype = cmdtype;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setIsencrypted(String isencrypted) {
        this.isencrypted = isencrypted;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }
}
