/*
 * Uploads a portkey version for a KeyResultListener. send passes the request and its
 * RequestSigner.sign value to uploadPortkeyVersion on a PortkeyModelImpl, running the call on
 * Schedulers.io() and observing it on the Android main thread. Success lands in
 * onUpdateVersionResult, and failure lands in the listener's onError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.UpPortkeyVersionCallback;
import braneto.com.sighome.sigapartment.callback.KeyResultListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class UpdatePortkeyVersionPresenter implements UpPortkeyVersionCallback {
    /**
     * Named view but typed KeyResultListener. This class calls onUpdateVersionResult and onError
     * on it, and nothing here sets it back to null.
     */
    private KeyResultListener view;
    private DeviceKeyApi model;

    public UpdatePortkeyVersionPresenter(KeyResultListener view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    /**
     * Each call creates a new subscription, so overlapping calls each report separately to the
     * same listener.
     */
    @Override
    public void send(UpPortkeyVersionRequest request) {
        model.uploadPortkeyVersion(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult obj) {
                        // The SimpleResult is forwarded without being examined.
                        if (view != null)
                            view.onUpdateVersionResult(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the listener is notified.
                        e.printStackTrace();
                        // Goes through the listener's general onError path with the
                        // network-exception text.
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
