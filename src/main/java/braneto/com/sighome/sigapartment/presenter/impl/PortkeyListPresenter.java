/*
 * Loads the list of portable keys and reports it, or a network-error message, to a
 * PortkeyListView. send subscribes on the IO scheduler and observes on the Android main thread.
 * execute detaches the view, so any reply that arrives after it is dropped.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortkeyListCallback;
import braneto.com.sighome.sigapartment.callback.PortkeyListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 便携钥匙列表
 */
public class PortkeyListPresenter implements PortkeyListCallback {

    /**
     * A new PortkeyModelImpl is created per presenter.
     */
    private DeviceKeyApi repository;
    private PortkeyListView view;

    public PortkeyListPresenter(PortkeyListView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        // The subscription from send is not kept, so this does not cancel the request; it only
        // stops the result from reaching the view.
        this.view = null;
    }

    @Override
    public void send(PortkeyListRequest request) {
        // The signature is taken from the request as it is when send runs.
        repository.getPortkeyList(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<PortkeyListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure becomes the same network-error string.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(PortkeyListResult result) {
                        // After execute this check fails, and a late list is discarded without
                        // notice.
                        if (view != null) {
                            view.onKeyListLoaded(result);
                        }
                    }
                });
    }
}
