/*
 * Checks the app version on behalf of an AppUpdateCallback. send calls checkAppVersion on a
 * PortkeyModelImpl with the request and its RequestSigner.sign value, runs the call on
 * Schedulers.io() and delivers the outcome on the Android main thread. A result reaches
 * onVersionResult, and any error reaches onRequestFailed with the localized network-exception
 * string.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AppVersionCallback;
import braneto.com.sighome.sigapartment.callback.AppUpdateCallback;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class AppVersionPresenter implements AppVersionCallback {
    /**
     * Typed as AppUpdateCallback rather than a dedicated view interface; this class calls only
     * onVersionResult and onRequestFailed on it.
     */
    private AppUpdateCallback view;
    private DeviceKeyApi model;

    public AppVersionPresenter(AppUpdateCallback view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(AppVersionRequest request) {
        model.checkAppVersion(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<AppVersionResult>() {
                    @Override
                    public void onSuccess(AppVersionResult obj) {
                        if (view != null)
                            view.onVersionResult(obj);
                    }

                    // There is nothing to do on completion, because onSuccess has already handed
                    // over the result.
                    @Override
                    public void onCompleted() {

                    }

                    // The cause held in e is not passed on; the callback receives only the fixed
                    // text.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.onRequestFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
