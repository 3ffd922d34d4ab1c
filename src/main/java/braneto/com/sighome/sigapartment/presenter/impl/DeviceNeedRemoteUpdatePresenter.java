/*
 * Asks the server, through the device-key repository, whether a device needs a remote update, and
 * passes the answer or an error message to the view. send signs the request, runs the call on the
 * RxJava IO scheduler and delivers both outcomes on the Android main thread, so the view is only
 * touched from the UI thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.DeviceNeedRemoteUpdateCallback;
import braneto.com.sighome.sigapartment.callback.DeviceNeedRemoteUpdateView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 检测设备是否需要远程升级
 */
public class DeviceNeedRemoteUpdatePresenter implements DeviceNeedRemoteUpdateCallback {

    /**
     * Built in the constructor as a new PortkeyModelImpl, so each presenter holds its own
     * repository object.
     */
    private DeviceKeyApi repository;
    private DeviceNeedRemoteUpdateView view;

    public DeviceNeedRemoteUpdatePresenter(DeviceNeedRemoteUpdateView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void send(DeviceNeedRomoteUpdateRequest request) {
        // The signature is computed once, when send runs, from the request as it is at that
        // moment, and is passed next to the request itself.
        repository.checkDeviceNeedRemoteUpdate(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<DeviceNeedRomoteUpdateResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, becomes the same generic
                        // network-error string; the stack trace is only printed.
                        e.printStackTrace();
                        if (view != null) {
                            view.onLoadError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(DeviceNeedRomoteUpdateResult result) {
                        // view is never cleared in this class, so this check only matters when
                        // null was passed to the constructor.
                        if (view != null) {
                            view.onDeviceUpdateResult(result);
                        }
                    }
                });
    }
}
