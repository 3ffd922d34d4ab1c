/*
 * Fetches a payment result from the community repository and reports it, or a network-error
 * message, to the view. The call runs on the IO scheduler, and onSuccess and onError are delivered
 * on the Android main thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PayResultCallback;
import braneto.com.sighome.sigapartment.callback.PayResultView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayResultRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayResultResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 缴费结果
 */
public class PayResultPresenter implements PayResultCallback {

    /**
     * A new CommunityModelImpl is created for each presenter in the constructor.
     */
    private CommunityApi repository;
    private PayResultView view;

    public PayResultPresenter(PayResultView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }

    @Override
    public void send(PayResultRequest request) {
        // RequestSigner.sign is applied to the same request object that is then sent, so both
        // describe the request as it stands when send is called.
        repository.getPayResult(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<PayResultResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception type ends up as one fixed message, read from the string
                        // resource through the application instance.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(PayResultResult result) {
                        // Nothing in this class sets view to null later, so the check only covers
                        // a null passed to the constructor.
                        if (view != null) {
                            view.onPayResultLoaded(result);
                        }
                    }
                });
    }
}
