/*
 * Looks up the village id from the community model and caches it on the application. execute()
 * builds a new request, signs it, runs it on the IO scheduler and handles the reply on the main
 * thread. A non-empty id is stored through setVillageIdCache before the optional view is told.
 * Errors become the localized network-exception message for onVillageError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.VoidCallback;
import braneto.com.sighome.sigapartment.callback.VillageIdView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.VillageIdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.VillageIdResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class VillageIdPresenterImpl implements VoidCallback {

    private CommunityApi model;
    private VillageIdView view;

    /**
     * With no view, the only effect of execute() is refreshing the cached id.
     */
    public VillageIdPresenterImpl() {
        model = new CommunityModelImpl();
    }

    public VillageIdPresenterImpl(VillageIdView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void execute() {
        // A fresh request is built on every call, so callers pass no input.
        VillageIdRequest request = new VillageIdRequest();
        model.getVillageId(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<VillageIdResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.onVillageError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(VillageIdResult result) {
                        // 保存VillageId
                        if (result != null && !TextUtils.isEmpty(result.getVillageId())) {
                            // This runs even without a view; a null result or an empty id skips
                            // the cache update.
                            BaseApplication.getInstance().setVillageIdCache(result.getVillageId());
                        }

                        if (view != null) {
                            // The view gets the result even when caching was skipped, so it may
                            // see a null or empty id.
                            view.onVillageResult(result);
                        }
                    }
                });
    }
}
