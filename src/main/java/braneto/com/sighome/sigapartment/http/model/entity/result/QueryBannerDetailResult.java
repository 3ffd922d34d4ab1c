/*
 * Holds a list of banners, each with a name, an id, a page size and a list of pictures. Each
 * picture has a page number, a link reached through getContentUrl and setContentUrl, and an hdpi
 * picture URL. Three int constants name the banner kinds, and nothing in this class compares
 * against them.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryBannerDetailResult extends BaseResult {

    //轮播类型，1：滚动图 2：LOG图 3：首页图
    public static final int PIC_ROLL = 1;
    public static final int PIC_LOGO = 2;
    public static final int PIC_HOME_PAGE = 3;

    /**
     * Null until setBanners is called, so check it before iterating.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public static class BannersBean {

        /**
         * Primitive int, so an unset value reads as 0.
         */
        private int pageSize;
        /**
         * Primitive int like pageSize; an unset value reads as 0.
         */
        private int bannereId;
        private String bannerName;
        private List<PicsBean> pics;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getBannereId() {
            return bannereId;
        }

        public void setBannereId(int bannereId) {
            this.bannereId = bannereId;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * One picture within a banner. The accessor names for bannerPicUrl differ from the field
         * name, so trace its use through getContentUrl and setContentUrl.
         */
        public static class PicsBean {

            private int bannerPage;
            private String bannerPicUrl;
            private String hdpiPicUrl;

            public int getBannerPage() {
                return bannerPage;
            }

            public void setBannerPage(int bannerPage) {
                this.bannerPage = bannerPage;
            }

            // bannerPicUrl holds the link opened for this picture
            public String getContentUrl() {
                return bannerPicUrl;
            }

            /**
             * Writes the same field that getContentUrl reads.
             */
            public void setContentUrl(String bannerPicUrl) {
                this.bannerPicUrl = bannerPicUrl;
            }

            public String getHdpiPicUrl() {
                return hdpiPicUrl;
            }

            public void setHdpiPicUrl(String hdpiPicUrl) {
                this.hdpiPicUrl = hdpiPicUrl;
            }
        }
    }
}
