/*
 * Signs a gate lock status request, sends it through the device key API on an IO thread, and gives
 * the status to a GateLockStatusListener on the main thread. Errors from the observable become
 * onError with the localized network error text. execute() releases the view and the model.
 * Replies still in flight are then dropped by the null checks, and send must not be called again,
 * because model is null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GateLockStatusCallback;
import braneto.com.sighome.sigapartment.callback.GateLockStatusListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class GateLockStatusPresenter implements GateLockStatusCallback {
    private GateLockStatusListener view;
    private DeviceKeyApi model;

    public GateLockStatusPresenter(GateLockStatusListener view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        // With view null, every later reply is ignored instead of reaching a view that may be
        // gone.
        view = null;
        model = null;
    }

    @Override
    public void send(GateLockStatusRequest request) {
        // The signature is computed from the request as it stands and sent with it.
        String sign = RequestSigner.sign(request);

        model.getGateLockStatus(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<GateLockStatusResult>() {
                    @Override
                    public void onSuccess(GateLockStatusResult response) {
                        // The result goes through unchanged, so the listener must check its error
                        // code.
                        if (view != null)
                            view.onGateLockStatus(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A single message covers every failure, so the listener cannot tell the
                        // causes apart.
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
