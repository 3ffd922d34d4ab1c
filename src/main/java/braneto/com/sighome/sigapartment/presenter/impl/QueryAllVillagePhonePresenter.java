/*
 * Requests all public phone numbers from the community repository and passes the result, or a
 * network-error message, to the view. The request runs on the IO scheduler, and onSuccess and
 * onError run on the Android main thread, so the view is only updated from the UI thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryAllVillagePhoneCallback;
import braneto.com.sighome.sigapartment.callback.QueryAllVillagePhoneView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryAllVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryAllVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 获取所有公共电话接口
 */
public class QueryAllVillagePhonePresenter implements QueryAllVillagePhoneCallback {

    /**
     * A new CommunityModelImpl is created for each presenter in the constructor.
     */
    private CommunityApi repository;
    private QueryAllVillagePhoneView view;

    /**
     * No method in this class clears view, so the view given here receives every reply.
     */
    public QueryAllVillagePhonePresenter(QueryAllVillagePhoneView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }


    @Override
    public void send(QueryAllVillagePhoneRequest request) {
        // RequestSigner.sign reads the request when send is called, and the signature travels with
        // that same object.
        repository.getAllVillagePhones(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryAllVillagePhoneResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception is reported through onFailure with one fixed network-error
                        // string.
                        e.printStackTrace();
                        if (view != null) {
                            view.onFailure(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryAllVillagePhoneResult result) {
                        // This only skips the call when null was passed to the constructor.
                        if (view != null) {
                            view.onAllVillagesResult(result);
                        }
                    }
                });
    }
}
