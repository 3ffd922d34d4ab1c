/*
 * Signs a blacklist-check request, sends it through the device key API on an IO thread, and
 * delivers the outcome to the callback on the main thread. A reply that reaches onSuccess is
 * passed on as the raw SimpleResult, with no check of its error code, so the callback must
 * interpret it. Errors signalled by the observable become onFailed with the localized network
 * error text. The view is set once and never cleared here.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.CheckPortkeyBlackCallback;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CheckPortkeyBlackPresenter {
    private CheckPortkeyBlackCallback view;
    private DeviceKeyApi model;

    public CheckPortkeyBlackPresenter(CheckPortkeyBlackCallback view) {
        this.view = view;
        this.model = new PortkeyModelImpl();
    }

    public void checkPortkeyBlack(CheckPortkeyBlackRequest request) {
        String sign = RequestSigner.sign(request);
        // Subscribing starts the request; nothing is kept to cancel it, so the reply is delivered
        // even after the caller stops caring, guarded only by the view null check.
        model.checkPortkeyBlack(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult response) {
                        if (view != null)
                            view.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The text is read from the application resources when the error happens,
                        // so it follows the current locale.
                        if (view != null)
                            view.onFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });

    }
}
