/*
 * Sends a remote-lock command through the device-key model and reports the reply to a view. send()
 * signs the request, runs it on the IO scheduler and delivers results on the main thread. Success
 * goes to onSimpleResult2 and failure to onLoadError with a localized network-error message.
 * execute() releases both the view and the model, so it ends this presenter's use.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.RemoteLockCallback;
import braneto.com.sighome.sigapartment.callback.RemoteLockView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RemoteLockPresenterImpl implements RemoteLockCallback {
    private DeviceKeyApi model;
    private RemoteLockView view;

    public RemoteLockPresenterImpl(RemoteLockView remoteLockView) {
        this.view = remoteLockView;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(RemoteLockRequest request) {
        // model must still be set: after execute() it is null, and a call here throws
        // NullPointerException.
        model.remoteLock(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A reply that arrives after execute() finds view null and is dropped here
                        // and in onSuccess.
                        if (view != null) {
                            view.onLoadError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        if (view != null) {
                            view.onSimpleResult2(result);
                        }
                    }
                });
    }

    @Override
    public void execute() {
        // Clearing model as well as view means send() cannot be used again on this instance.
        view = null;
        model = null;
    }
}
