/*
 * Holds the server list returned to the client, with one ServerListBean per server giving its id,
 * name, type, host names and a set of ports. Every value, ports included, arrives as a string, so
 * a caller that needs a number must parse it, for example "33200" to 33200. The list stays null
 * until setServer_list is called, so check it before iterating.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AddressListResult extends BaseResult {


    private List<ServerListBean> server_list;

    public List<ServerListBean> getServer_list() {
        return server_list;
    }

    public void setServer_list(List<ServerListBean> server_list) {
        this.server_list = server_list;
    }

    /**
     * One server entry. It keeps two host names, domain_name and saas_domain_name, and each has
     * its own port field, app_port and saas_app_port.
     */
    public static class ServerListBean {
        /**
         * dev_https_port : 33200
         * saas_domain_name : 192.168.1.111
         * server_type : 0
         * app_port : 31020
         * domain_name : 192.168.1.111
         * saas_app_port : 80
         * slb_mqtts_port : 32003
         * slb_https_port : 33200
         * dev_mqtts_port : 32004
         * server_id : 1
         * server_name : 211服务器
         */

        private String dev_https_port;
        private String saas_domain_name;
        /**
         * Type code kept as a string, "0" in the sample; this class gives no meaning to its
         * values.
         */
        private String server_type;
        private String app_port;
        private String domain_name;
        private String saas_app_port;
        /**
         * The slb ports are a separate pair from dev_https_port and dev_mqtts_port. In the sample
         * the two https ports match at 33200, while the mqtts ports differ at 32003 and 32004.
         */
        private String slb_mqtts_port;
        private String slb_https_port;
        private String dev_mqtts_port;
        /**
         * Server identifier held as a string, "1" in the sample, not as an int, so compare it with
         * equals.
         */
        private String server_id;
        private String server_name;

        public String getDev_https_port() {
            return dev_https_port;
        }

        public void setDev_https_port(String dev_https_port) {
            this.dev_https_port = dev_https_port;
        }

        public String getSaas_domain_name() {
            return saas_domain_name;
        }

        public void setSaas_domain_name(String saas_domain_name) {
            this.saas_domain_name = saas_domain_name;
        }

        public String getServer_type() {
            return server_type;
        }

        public void setServer_type(String server_type) {
            this.server_type = server_type;
        }

        public String getApp_port() {
            return app_port;
        }

        public void setApp_port(String app_port) {
            this.app_port = app_port;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public String getSaas_app_port() {
            return saas_app_port;
        }

        public void setSaas_app_port(String saas_app_port) {
            this.saas_app_port = saas_app_port;
        }

        public String getSlb_mqtts_port() {
            return slb_mqtts_port;
        }

        public void setSlb_mqtts_port(String slb_mqtts_port) {
            this.slb_mqtts_port = slb_mqtts_port;
        }

        public String getSlb_https_port() {
            return slb_https_port;
        }

        public void setSlb_https_port(String slb_https_port) {
            this.slb_https_port = slb_https_port;
        }

        public String getDev_mqtts_port() {
            return dev_mqtts_port;
        }

        public void setDev_mqtts_port(String dev_mqtts_port) {
            this.dev_mqtts_port = dev_mqtts_port;
        }

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }
    }
}
