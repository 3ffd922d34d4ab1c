/*
 * Submits renter registration details through the community model and passes the outcome to a
 * view. send() signs the request, does the network work on the IO scheduler and returns to the
 * main thread for callbacks. The result goes to onRegisterResult, and an error becomes the
 * localized network-exception string given to onError. execute() detaches the view, after which
 * replies are quietly discarded.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.RenterInfoRegisterCallback;
import braneto.com.sighome.sigapartment.callback.RenterInfoView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RenterInfoRegisterRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RenterInfoPresenterImpl implements RenterInfoRegisterCallback {
    private CommunityApi model;
    private RenterInfoView view;

    public RenterInfoPresenterImpl(RenterInfoView renterInfoView) {
        this.view = renterInfoView;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(RenterInfoRegisterRequest request) {
        // The signature is derived from the same request object that is sent alongside it.
        model.registerRenterInfo(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null) {
                            // Any failure cause maps to this one fixed message; the exception is
                            // only printed.
                            view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        if (view != null) {
                            view.onRegisterResult(result);
                        }
                    }
                });
    }

    @Override
    public void execute() {
        // Only the view is released; the model stays, so send() still runs after execute() but its
        // replies are dropped by the null checks.
        view = null;
    }
}
