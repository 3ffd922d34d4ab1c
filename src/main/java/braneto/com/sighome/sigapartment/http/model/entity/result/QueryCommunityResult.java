/*
 * Holds a list of community entries, each a Serializable bean of String fields. Beyond plain
 * accessors, each entry derives two values from updateTime: a short display time and a
 * Unix-seconds timestamp as a String. Both accept updateTime with or without a fractional-seconds
 * part. Both fall back to fixed strings when updateTime is empty or cannot be parsed.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class QueryCommunityResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so entries can be written out whole; every field is a String.
     */
    public static class DataBean implements Serializable{

        private String communityDetail;
        private String communityId;
        private String communitySummary;
        private String communityTitle;
        private String createTime;
        private String status;
        private String updateTime;

        public String getCommunityDetail() {
            return communityDetail;
        }

        public void setCommunityDetail(String communityDetail) {
            this.communityDetail = communityDetail;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunitySummary() {
            return communitySummary;
        }

        public void setCommunitySummary(String communitySummary) {
            this.communitySummary = communitySummary;
        }

        public String getCommunityTitle() {
            return communityTitle;
        }

        public void setCommunityTitle(String communityTitle) {
            this.communityTitle = communityTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Picks the parse pattern by whether updateTime contains a dot, then passes the epoch
         * milliseconds and the pattern MM-dd HH:mm to DateUtils.formatTime. Null, empty or
         * unparsable input gives an empty string, so callers never receive null from this method
         * itself.
         */
        public String getShowTime() {
            if (TextUtils.isEmpty(updateTime)) return "";
            try {
                // A value with a dot is parsed with the ".S" pattern; a value without one uses the
                // plain pattern. SimpleDateFormat here uses the default time zone.
                if (updateTime.contains(".")){
                    return DateUtils.formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(updateTime).getTime(),"MM-dd HH:mm");
                }
                return DateUtils.formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updateTime).getTime(),"MM-dd HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Returns whole seconds since the epoch as a String. Integer division drops the leftover
         * milliseconds, so 1500 ms gives "1". Null, empty or unparsable input gives "0", so the
         * result always parses as a number. The default time zone applies, so the same text can
         * yield different seconds in different zones.
         */
        public String getTimeTemp() {
            if (TextUtils.isEmpty(updateTime)) return "0";
            try {
                if (updateTime.contains(".")){
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(updateTime).getTime()/1000+"";
                }
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updateTime).getTime()/1000+"";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "0";
        }
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
