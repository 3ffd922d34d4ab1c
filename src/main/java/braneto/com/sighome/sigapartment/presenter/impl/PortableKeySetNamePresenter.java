/*
 * Sets the name of a portable key on the server and reports the SimpleResult, or a network-error
 * message, to the view. send signs the request, subscribes on the IO scheduler and observes on the
 * Android main thread, so the view methods run on the UI thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortableKeySetNameCallback;
import braneto.com.sighome.sigapartment.callback.PortableKeySetNameView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 便携钥匙设置名称
 */
public class PortableKeySetNamePresenter implements PortableKeySetNameCallback {

    /**
     * A new PortkeyModelImpl is created in the constructor for each presenter.
     */
    private DeviceKeyApi repository;
    private PortableKeySetNameView view;

    public PortableKeySetNamePresenter(PortableKeySetNameView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void send(PortableKeySetNameRequest request) {
        // The signature and the request body both come from the same request object, read at the
        // moment send is called.
        repository.setPortkeyName(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every kind of failure shows the same message; the view's error method
                        // here is onRequestError.
                        e.printStackTrace();
                        if (view != null) {
                            view.onRequestError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        // view is never reset in this class, so the check only guards a null
                        // passed to the constructor.
                        if (view != null) {
                            view.onSetNameResult(result);
                        }
                    }
                });
    }
}
