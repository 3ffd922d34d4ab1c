/*
 * Holds a start page record of three strings, a URL, a redirect URL and an upload time, with plain
 * getters and setters.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetStartPageResult extends BaseResult {

    private String redirect_url;
    /**
     * upload_time is not parsed here, so comparing two records by it needs conversion by the
     * caller.
     */
    private String upload_time;
    private String url;

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public String getUrl() {
        return url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
