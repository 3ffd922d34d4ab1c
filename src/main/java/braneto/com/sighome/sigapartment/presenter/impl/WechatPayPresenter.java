/*
 * Requests a pay result for a WechatPayView. send passes the request and its RequestSigner.sign
 * value to requestWechatPay on a CommunityModelImpl, subscribes on the IO scheduler and observes
 * on the Android main thread. A WechatPayResult goes to onWechatPayResult, and any failure goes to
 * onPayError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.WechatPayCallback;
import braneto.com.sighome.sigapartment.callback.WechatPayView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.WechatPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.WechatPayResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class WechatPayPresenter implements WechatPayCallback {
    /**
     * Holds the view for the presenter's lifetime; no method here clears it.
     */
    private WechatPayView view;
    private CommunityApi model;

    public WechatPayPresenter(WechatPayView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(WechatPayRequest request) {
        model.requestWechatPay(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<WechatPayResult>() {
                    @Override
                    public void onSuccess(WechatPayResult obj) {
                        // The null check protects against a presenter constructed with a null
                        // view.
                        if (view != null)
                            view.onWechatPayResult(obj);
                    }

                    // Empty because completion adds nothing once onSuccess has delivered the
                    // result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable maps to the localized str_net_exception string, after its
                        // stack trace is printed.
                        e.printStackTrace();
                        if (view != null)
                            view.onPayError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
