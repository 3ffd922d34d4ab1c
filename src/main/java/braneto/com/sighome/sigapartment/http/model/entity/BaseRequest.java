package braneto.com.sighome.sigapartment.http.model.entity;

import braneto.com.sighome.sigapartment.BaseApplication;

/**
 * 请求类的基类
 * Subclasses set their command id in initCMDid, which the constructor calls. authid is the id of
 * the user logged in when the request is built. Subclasses declare no field of these names.
 */
public class BaseRequest {

    /**
     * 命令id
     */
    private String cmdid;

    private String authid;

    public BaseRequest() {
        authid = BaseApplication.getInstance().getUserId();
        initCMDid();
    }

    /**
     * Sets no id here: requests that don't override it are told apart by their path alone.
     */
    public void initCMDid() {
    }

    public String getAuthid() {
        return authid;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }
}
