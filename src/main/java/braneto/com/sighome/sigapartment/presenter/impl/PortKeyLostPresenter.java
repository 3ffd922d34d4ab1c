/*
 * Reports a portable key as lost through the device-key repository and tells the LostModeView the
 * outcome. The call runs on the IO scheduler, and the callbacks come back on the Android main
 * thread before they touch the view.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortKeyLostCallback;
import braneto.com.sighome.sigapartment.callback.LostModeView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 便携钥匙挂失
 **/
public class PortKeyLostPresenter implements PortKeyLostCallback {

    /**
     * A new PortkeyModelImpl is created for each presenter.
     */
    private DeviceKeyApi repository;
    private LostModeView view;

    /**
     * This class has no method that clears view, so the view set here receives every reply,
     * including ones that arrive late.
     */
    public PortKeyLostPresenter(LostModeView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }


    @Override
    public void send(PortKeyLostRequest request) {
        // RequestSigner.sign reads the request when send runs, and the result is sent along with
        // that same object.
        repository.reportPortkeyLost(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception leads to the single network-error string; its details go
                        // only to the printed stack trace.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        // This only skips the call when the constructor was given null.
                        if (view != null) {
                            view.onLostResult(result);
                        }
                    }
                });
    }
}
