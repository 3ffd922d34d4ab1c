/*
 * Holds an app version check reply: info text, error code and message, download url, a new-version
 * flag and the new version number. newVersion and newversion are two separate fields that differ
 * only in case, so setting one leaves the other unchanged.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AppVersionResult extends BaseResult {
    /**
     * info : 有新男
     * errCode : 100
     * newVersion : 1.00
     * errMsg : 新版本
     */

    private String info;
    /**
     * errCode is a string here, "100" in the sample, so compare it with equals rather than as a
     * number.
     */
    private String errCode;
    /**
     * newversion : 1.0.0
     */

    private String newVersion;
    private String errMsg;
    private String url;
    /**
     * existnewver : 1
     */

    private String existnewver;
    private String newversion;

    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int upgrade;

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExistnewver() {
        return existnewver;
    }

    public void setExistnewver(String existnewver) {
        this.existnewver = existnewver;
    }

    public String getNewversion() {
        return newversion;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }
}
