/*
 * Fetches ammeter history data for an AmmeterHistoryView through the DeviceKeyApi backed by
 * PortkeyModelImpl. The request and its RequestSigner.sign value go to getAmmeterHistory on an IO
 * thread. The AmmeterHisDataResult, or a network-error message, comes back on the main thread
 * through onHisDataSuccess or onHisDataError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AmmeterHisDataCallback;
import braneto.com.sighome.sigapartment.callback.AmmeterHistoryView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * Holds no state besides the view and model set in the constructor, so one instance can serve
 * repeated send calls.
 */
public class AmmeterHistoryPresenter implements AmmeterHisDataCallback {
    private AmmeterHistoryView view;
    private DeviceKeyApi model;

    public AmmeterHistoryPresenter(AmmeterHistoryView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(AmmeterHisDataRequest r) {
        model.getAmmeterHistory(RequestSigner.sign(r), r).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<AmmeterHisDataResult>() {
                    @Override
                    public void onSuccess(AmmeterHisDataResult obj) {
                        // Checks view for null before using it, so a presenter constructed with a
                        // null view ignores results instead of throwing.
                        if (view != null)
                            view.onHisDataSuccess(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The stack trace is printed first, and the view then gets only a fixed
                    // string, not the Throwable.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.onHisDataError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
