/*
 * Request that binds a meter node to a gateway: node and gateway ids come from the constructor,
 * the optional node name from its setter, and the session id from the application at construction.
 */
package braneto.com.sighome.sigapartment.http.model.entity.request;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;

public class BindAmmeterRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    /**
     * 节点id
     */
    private String node;

    private String nodename;

    /**
     * 网关id
     */
    private String gatewayid;

    /**
     * There is no no-argument constructor, so node and gateway must be known when the request is
     * built; nodename stays null unless set.
     */
    public BindAmmeterRequest(String node, String gatewayid) {
        this.node = node;
        this.gatewayid = gatewayid;
    }

    public String getGatewayid() {
        return gatewayid;
    }

    public String getNode() {
        return node;
    }

    public String getNodename() {
        return nodename;
    }

    public String getSessionid() {
        return sessionid;
    }

    @Override
    public void initCMDid() {
        // Fixed command id, set without calling the parent's version.
        setCmdid("5409");
    }

    public void setGatewayid(String gatewayid) {
        this.gatewayid = gatewayid;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
