/*
 * Asks the community model for a result through requestAlibabaPay and passes it to an
 * AlibabaPayView. send computes RequestSigner.sign on the request, hands both values to the model
 * and subscribes. Success goes to onAlipayResult and failure to onPayError, and both arrive on the
 * Android main thread because of observeOn.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AlibabaPayCallback;
import braneto.com.sighome.sigapartment.callback.AlibabaPayView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AlibabaPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AlibabaPayResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class AlibabaPayPresenter implements AlibabaPayCallback {
    private AlibabaPayView view;
    private CommunityApi model;

    public AlibabaPayPresenter(AlibabaPayView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    /**
     * Each call subscribes afresh, so calling send twice issues two independent requests and can
     * produce two results at the view.
     */
    @Override
    public void send(AlibabaPayRequest request) {
        model.requestAlibabaPay(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<AlibabaPayResult>() {
                    @Override
                    public void onSuccess(AlibabaPayResult obj) {
                        if (view != null)
                            view.onAlipayResult(obj);
                    }

                    // Left empty because onSuccess has already handled the result; completion
                    // carries no data for the view.
                    @Override
                    public void onCompleted() {

                    }

                    // The failure text is the localized str_net_exception string, whatever the
                    // cause.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.onPayError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
