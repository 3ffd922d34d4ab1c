/*
 * Sends a request to add a portable key and reports the outcome to a KeyOperationListener. send
 * signs the request, runs the call on the IO scheduler and returns to the main thread. execute
 * detaches the listener, so replies that arrive after it are dropped.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortKeyAddNKCallback;
import braneto.com.sighome.sigapartment.callback.KeyOperationListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 添加便携钥匙
 */
public class PortKeyAddPresenter implements PortKeyAddNKCallback {

    /**
     * A new PortkeyModelImpl is created for each presenter instance.
     */
    private DeviceKeyApi repository;
    private KeyOperationListener view;

    public PortKeyAddPresenter(KeyOperationListener view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        // The subscription made in send is not stored, so this does not stop the request; it only
        // makes the null checks below skip the listener when the reply arrives.
        this.view = null;
    }

    @Override
    public void send(PortKeyAddNKRequest request) {
        repository.addPortkeyNk(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure maps to the same network-error string, whatever the
                        // exception.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        // This is false after execute has run, so a late reply is silently
                        // ignored.
                        if (view != null) {
                            view.onAddResult(result);
                        }
                    }
                });
    }
}
