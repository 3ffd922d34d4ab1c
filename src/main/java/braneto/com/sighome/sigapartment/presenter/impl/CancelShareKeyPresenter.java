/*
 * Cancels a shared key for a CancelShareKeyView. send passes the request and its
 * RequestSigner.sign value to cancelShareKey on a PortkeyModelImpl, with the work on
 * Schedulers.io() and the callbacks on the Android main thread. The SimpleResult goes to
 * onCancelShareResult, and any error goes to onError with the localized network-exception string.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.CancelShareKeyCallback;
import braneto.com.sighome.sigapartment.callback.CancelShareKeyView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CancelShareKeyPresenter implements CancelShareKeyCallback {
    private CancelShareKeyView view;
    private DeviceKeyApi model;

    public CancelShareKeyPresenter(CancelShareKeyView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    /**
     * Nothing guards against repeated calls: each send subscribes again and issues its own cancel
     * request.
     */
    @Override
    public void send(CancelShareKeyRequest request) {
        model.cancelShareKey(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult obj) {
                        // The SimpleResult is passed on without being examined, so the view must
                        // read its outcome.
                        if (view != null)
                            view.onCancelShareResult(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints e, then reports only the fixed str_net_exception text.
                        e.printStackTrace();
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
