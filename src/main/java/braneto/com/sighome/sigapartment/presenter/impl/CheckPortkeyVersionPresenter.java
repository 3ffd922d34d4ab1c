/*
 * Signs a portkey version request, sends it through the device key API on an IO thread, and hands
 * the result to a PortkeyVersionView on the main thread. A reply that reaches onSuccess goes to
 * onCheckVersionResult as is. The view has to judge the version data itself. Observable errors
 * become onRequestError with the localized network error text. The presenter holds the view for
 * its whole life, since no method here detaches it.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.CheckPortkeyVersionCallback;
import braneto.com.sighome.sigapartment.callback.PortkeyVersionView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CheckPortkeyVersionPresenter implements CheckPortkeyVersionCallback {
    private DeviceKeyApi model;
    private PortkeyVersionView view;

    public CheckPortkeyVersionPresenter(PortkeyVersionView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(CheckPortkeyVersionRequest request) {
        // The signature is computed from the request before sending and passed alongside it.
        String sign = RequestSigner.sign(request);
        model.checkPortkeyVersion(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<CheckPortkeyVersionResult>() {
                    @Override
                    public void onSuccess(CheckPortkeyVersionResult response) {
                        // The null check only matters if the view reference is null from
                        // construction, because nothing here clears it.
                        if (view != null)
                            view.onCheckVersionResult(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every kind of failure maps to the same network error message, so the
                        // view cannot tell causes apart.
                        if (view != null)
                            view.onRequestError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
