/*
 * Recharges water and electricity for a RechargeView through the community model. send passes the
 * request and its RequestSigner.sign value to rechargeWaterAndElec, runs the call on
 * Schedulers.io() and observes it on the Android main thread. A WaterAndElecRechargeResult reaches
 * onRechargeResult, and any error reaches onError as the localized network-exception text.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.WaterAndElecRechargeCallback;
import braneto.com.sighome.sigapartment.callback.RechargeView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.WaterAndElecRechargeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.WaterAndElecRechargeResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class WaterElecRechargePresenter implements WaterAndElecRechargeCallback {
    private RechargeView view;
    private CommunityApi model;

    public WaterElecRechargePresenter(RechargeView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    /**
     * Every send subscribes anew, so calling send twice issues two recharge requests; the
     * presenter keeps no in-flight flag.
     */
    @Override
    public void send(WaterAndElecRechargeRequest request) {
        model.rechargeWaterAndElec(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<WaterAndElecRechargeResult>() {
                    @Override
                    public void onSuccess(WaterAndElecRechargeResult obj) {
                        // The result is passed through as received, and the view interprets it.
                        if (view != null)
                            view.onRechargeResult(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints e and sends only the fixed message, so the view cannot see the
                        // cause.
                        e.printStackTrace();
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
