/*
 * Reports version info: whether a newer version exists, the version string, a URL and update info
 * text.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetHardwareVersionResult extends BaseResult {
    /** 是最新版本 */
    public static final String IS_NEW_VERSION = "0";
    /** 不是最新版本 */
    public static final String NOT_NEW_VERSION = "1";

    /**
     * Compared against the constants above: "0" (IS_NEW_VERSION) means the current version is
     * already the newest, and "1" (NOT_NEW_VERSION) means a newer one exists.
     */
    private String exitnewversion;
    private String version;
    private String url;
    /** 更新信息 */
    private String info;

    public String getExitnewversion() {
        return exitnewversion;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }

    public void setExitnewversion(String exitnewversion) {
        this.exitnewversion = exitnewversion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
