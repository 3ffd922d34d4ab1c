/*
 * Loads the build-floor list for a BuildFloorListView through the community model. send computes
 * RequestSigner.sign for the request and passes both to getBuildFloorList, running the call on the
 * IO scheduler and observing it on the main thread. It then forwards the BuildFloorListResult to
 * onBuildFloorListLoaded, or the network-error text to showError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.BuildFloorListCallback;
import braneto.com.sighome.sigapartment.callback.BuildFloorListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.BuildFloorListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.BuildFloorListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class BuildFloorListPresenter implements BuildFloorListCallback {
    private BuildFloorListView view;
    private CommunityApi model;

    /**
     * Creates a fresh CommunityModelImpl for each presenter. The view is kept by reference and
     * never cleared, since this class has no method that releases it.
     */
    public BuildFloorListPresenter(BuildFloorListView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(BuildFloorListRequest request) {
        model.getBuildFloorList(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<BuildFloorListResult>() {
                    @Override
                    public void onSuccess(BuildFloorListResult obj) {
                        if (view != null)
                            view.onBuildFloorListLoaded(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // All failures share one message, str_net_exception, so the view cannot tell
                    // one kind of Throwable from another.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.showError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
