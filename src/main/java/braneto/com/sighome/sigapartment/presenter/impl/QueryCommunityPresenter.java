/*
 * Queries the list of residential communities and passes the result, or a network-error message,
 * to a CommunityView. send signs the request, runs it on the IO scheduler and delivers the
 * callbacks on the Android main thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryCommunityCallback;
import braneto.com.sighome.sigapartment.callback.CommunityView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryCommutityRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 查询小区列表
 */
public class QueryCommunityPresenter implements QueryCommunityCallback {

    /**
     * These fields are public, so callers can swap the repository or view after construction; each
     * callback reads view at the moment it runs.
     */
    public CommunityApi repository;
    public CommunityView view;

    public QueryCommunityPresenter(CommunityView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }

    @Override
    public void send(QueryCommutityRequest request) {
        // The signature is computed from the request at call time, and the same request object is
        // sent with it.
        repository.getCommunityList(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryCommunityResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every exception type maps to the same network-error string.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryCommunityResult result) {
                        // Setting the public view field to null before the reply arrives makes
                        // this skip delivery.
                        if (view != null) {
                            view.onSuccess(result);
                        }
                    }
                });
    }
}
