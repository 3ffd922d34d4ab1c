/*
 * Holds the reply to a key firmware check: a new-version flag, the version, a url and info text,
 * with hasNewVer turning the flag into a boolean.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class CheckPortkeyVersionResult extends BaseResult {

    /**
     * exitnewversion : String 是否有新版本,1有，0没有
     * version : String 新版本号
     * url : String 更新链接
     * info : String 新版信息
     */

    private String exitnewversion;
    private String version;
    private String url;
    private String info;

    /**
     * Private, so callers use hasNewVer instead of comparing against "1" themselves.
     */
    private static final String TAG_NEW_VERSION = "1";

    public String getExitnewversion() {
        return exitnewversion;
    }

    public void setExitnewversion(String exitnewversion) {
        this.exitnewversion = exitnewversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns true only when exitnewversion equals "1"; "0" or any other string gives false.
     */
    public boolean hasNewVer() {
        return exitnewversion.equals(TAG_NEW_VERSION);

    }
}
