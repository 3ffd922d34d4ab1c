/*
 * Fetches the child keys of a portable key from the device-key repository and passes the list, or
 * a network-error message, to the view. The call runs on the IO scheduler, with the callbacks on
 * the Android main thread. Here execute does nothing, so the view is never detached.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortkeyChildkeyListCallback;
import braneto.com.sighome.sigapartment.callback.PortkeyChildkeyListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 便携钥匙子钥匙列表
 */
public class PortkeyChildkeyListPresenter implements PortkeyChildkeyListCallback {

    /**
     * A new PortkeyModelImpl is created for each presenter instance.
     */
    private DeviceKeyApi repository;
    private PortkeyChildkeyListView view;

    public PortkeyChildkeyListPresenter(PortkeyChildkeyListView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    /**
     * This method is empty and does not clear view, so replies keep reaching the view even after
     * it is called.
     */
    @Override
    public void execute() {

    }

    @Override
    public void send(PortkeyChildkeyListRequest request) {
        // RequestSigner.sign reads the request at call time, and the same request object is sent
        // along with the signature.
        repository.getPortkeyChildKeyList(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<PortkeyChildkeyListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every exception is reported through onRequestError with one fixed
                        // network-error string.
                        e.printStackTrace();
                        if (view != null) {
                            view.onRequestError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(PortkeyChildkeyListResult result) {
                        // This is false only when the constructor was given null.
                        if (view != null) {
                            view.onChildKeyListResult(result);
                        }
                    }
                });
    }
}
