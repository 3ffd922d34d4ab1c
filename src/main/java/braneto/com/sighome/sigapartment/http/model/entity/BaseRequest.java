package braneto.com.sighome.sigapartment.http.model.entity;

import braneto.com.sighome.sigapartment.BaseApplication;

/**
 * 请求类的基类
 * Subclasses set their command id in initCMDid, which the constructor calls. Subclasses declare no
 * field named cmdid.
 */
public class BaseRequest {

    /**
     * 命令id
     */
    private String cmdid;

    public BaseRequest() {
        initCMDid();
    }

    /**
     * Sets no id here: requests that don't override it are told apart by their path alone.
     */
    public void initCMDid() {
    }

    /**
     * The id of the user logged in now.
     */
    public String getAuthid() {
        return BaseApplication.getInstance().getLoginUserId();
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }
}
