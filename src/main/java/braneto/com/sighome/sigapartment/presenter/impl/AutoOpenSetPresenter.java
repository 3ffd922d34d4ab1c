/*
 * Signs an auto-open setting request, sends it through the device key API on an IO thread, and
 * hands the reply to a SimpleResultListener on the Android main thread. Success and failure both
 * report through onSimpleResult, and a null argument marks a failed call. After execute() runs,
 * replies still in flight are dropped by the null checks. send must not be called after execute,
 * because model is then null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.api.AutoOpenSetCallback;
import braneto.com.sighome.sigapartment.callback.SimpleResultListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class AutoOpenSetPresenter implements AutoOpenSetCallback {
    private DeviceKeyApi model;
    private SimpleResultListener view;

    public AutoOpenSetPresenter(SimpleResultListener view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        // Clearing the view makes the subscriber skip every later reply instead of calling into a
        // view that is gone.
        view = null;
        model = null;
    }

    @Override
    public void send(AutoOpenSetRequest request) {
        // The signature is derived from the request and travels with it to the model.
        String sign = RequestSigner.sign(request);

        model.setAutoOpen(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult response) {
                        if (view != null)
                            view.onSimpleResult(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Passing null lets the listener tell a failed call apart from a server
                        // reply.
                        if (view != null)
                            view.onSimpleResult(null);
                    }
                });
    }
}
