package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.api.QueryBannerDetailCallback;
import braneto.com.sighome.sigapartment.callback.BannerView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryBannerDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * Loads a banner detail from the community repository and hands a successful result to the
 * BannerView on the Android main thread. On failure the view receives no call at all, because
 * onError is empty.
 */
public class QueryBannerDetailPresenter implements QueryBannerDetailCallback {

    /**
     * Both fields are public, so a caller can replace the repository or the view directly; the
     * callbacks read view when a reply arrives, not when send is called.
     */
    public CommunityApi repository;
    public BannerView view;

    public QueryBannerDetailPresenter(BannerView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }

    @Override
    public void send(QueryBannerDetailRequest request) {

        // The request runs on the IO scheduler, and its result is observed on the Android main
        // thread.
        repository.getBannerDetail(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryBannerDetailResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Nothing is printed or reported here, so a caller waiting for onBannerLoaded
                    // never hears that the request failed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(QueryBannerDetailResult result) {
                        // view is read when the reply arrives, so setting the public field to null
                        // before then drops the result.
                        if (view != null) {
                            view.onBannerLoaded(result);
                        }
                    }
                });
    }
}
