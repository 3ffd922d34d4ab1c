/*
 * Holds user profile and session fields for a login result, plus an optional nested AbnormalBean.
 * AbnormalBean turns its two fields into a display message through toString. It builds that
 * message from a string resource fetched through the application instance.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class LoginResult extends BaseResult {

    private String iconid;
    private String phone;
    private String email;
    private String usrid;
    private String sessionid;
    private String usrname;
    /**
     * Null until setAbnormal is called, so check it before calling toString on it.
     */
    private AbnormalBean abnormal;

    public AbnormalBean getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(AbnormalBean abnormal) {
        this.abnormal = abnormal;
    }

    public String getIconid() {
        return iconid;
    }

    public void setIconid(String iconid) {
        this.iconid = iconid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    /**
     * Two String fields, which this class combines only in the message built by toString.
     */
    public static class AbnormalBean {

        private String login_time;
        private String model_code;

        public String getLogin_time() {
            return login_time;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public String getModel_code() {
            return model_code;
        }

        public void setModel_code(String model_code) {
            this.model_code = model_code;
        }

        /**
         * Returns user-facing text rather than a debug dump, so changing it changes what the user
         * reads.
         */
        @Override
        public String toString() {
            // If either field is null or empty the result is an empty string, so callers can test
            // it with TextUtils.isEmpty before showing it.
            if (TextUtils.isEmpty(model_code) || TextUtils.isEmpty(login_time)) {
                return "";
            }
            // Fills the str_login_exception resource with login_time first and model_code second.
            // Each hyphen in login_time gets a trailing space, so "12-34" becomes "12- 34".
            // Swapping the arguments would swap the values in the message.
            return BaseApplication.getInstance().getString(R.string.str_login_exception, login_time.replace("-", "- "), model_code);
        }
    }
}
