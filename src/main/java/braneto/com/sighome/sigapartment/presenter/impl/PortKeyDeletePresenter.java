/*
 * Sends a request to delete a portable key and passes the SimpleResult, or a network-error
 * message, to an OtaProgressListener. The call runs on the IO scheduler and its callbacks run on
 * the Android main thread. execute clears the listener so that replies arriving later are not
 * delivered.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortKeyDeleteKeyCallback;
import braneto.com.sighome.sigapartment.callback.OtaProgressListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 删除便携钥匙
 */
public class PortKeyDeletePresenter implements PortKeyDeleteKeyCallback {

    /**
     * A new PortkeyModelImpl is created per presenter in the constructor.
     */
    private DeviceKeyApi repository;
    private OtaProgressListener view;

    /**
     * The view here is an OtaProgressListener. Only its onError and onDeleteResult are used.
     */
    public PortKeyDeletePresenter(OtaProgressListener view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        // No subscription is kept, so the delete request still completes on the server side of
        // this call; only its delivery to the listener is cut off.
        this.view = null;
    }

    @Override
    public void send(PortKeyDeleteKeyRequest request) {
        // The signature comes from the request as it is when send is called, and the same request
        // object is sent with it.
        repository.deletePortkeyKey(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same generic network-error text is reported for any exception.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        // After execute this is false, and the result is dropped without notice.
                        if (view != null) {
                            view.onDeleteResult(result);
                        }
                    }
                });
    }
}
