/*
 * Takes only the loaded QueryBannerDetailResult; this interface declares no error method.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;

public interface BannerView {
    void onBannerLoaded(QueryBannerDetailResult result);
}
