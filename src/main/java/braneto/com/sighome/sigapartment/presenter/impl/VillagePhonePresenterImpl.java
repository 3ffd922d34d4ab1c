/*
 * Queries village phone numbers from the community model for a view. send() signs the request,
 * runs it on the IO scheduler and delivers results on the main thread. A reply reaches
 * onVillagesResult, and any error reaches onFailure as the localized network-exception text. Both
 * callbacks do nothing when the view is null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryVillagePhoneCallback;
import braneto.com.sighome.sigapartment.callback.VillagePhoneView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class VillagePhonePresenterImpl implements QueryVillagePhoneCallback {
    private CommunityApi model;
    private VillagePhoneView view;

    public VillagePhonePresenterImpl(VillagePhoneView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }


    @Override
    public void send(QueryVillagePhoneRequest request) {
        // RequestSigner.sign is applied to the same request object, and its result is sent as the
        // first argument.
        model.getVillagePhones(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryVillagePhoneResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // The exception is printed only; every failure maps to one fixed
                            // string.
                            view.onFailure(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryVillagePhoneResult result) {
                        if(view != null){
                            // The result is passed on unchanged, with no check on its content.
                            view.onVillagesResult(result);
                        }
                    }
                });
    }
}
