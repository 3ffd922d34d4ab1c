/*
 * Version-check request carrying the operating system, version number and version type, all set by
 * the caller and null until then; it needs no session id.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class AppVersionRequest extends BaseRequest {
    //操作系统
    private String ostype;

    //版本号
    private String version;

    //版本类型
    private String versiontype;

    public String getOstype() {
        return ostype;
    }

    public String getVersion() {
        return version;
    }

    public String getVersiontype() {
        return versiontype;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersiontype(String versiontype) {
        this.versiontype = versiontype;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5111");
    }
}
