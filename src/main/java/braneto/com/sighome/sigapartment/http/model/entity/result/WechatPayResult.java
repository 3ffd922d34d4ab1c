/*
 * WeChat payment order answer: the server's order id plus order_info, which holds the fields the
 * WeChat app-payment request takes (appid, partnerid, prepayid, noncestr, timestamp, package,
 * sign).
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import com.google.gson.annotations.SerializedName;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class WechatPayResult extends BaseResult {
    private String order_id;
    /**
     * This is null when the server returns no order info; check it before building the payment
     * request.
     */
    private OrderInfoBean order_info;

    public String getOrder_id() {
        return order_id;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The JSON key is "package", which is a Java keyword, so Gson maps it onto packageX
         * through this annotation.
         */
        @SerializedName("package")
        private String packageX;
        /**
         * This signature covers the other order_info values, so pass them on unchanged.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
