/*
 * Loads a pay list and hands the PayListResult to a PayListView. send signs the request with
 * RequestSigner and runs the community API call on the IO scheduler. The reply is delivered on the
 * main thread. Success goes to onPayListLoaded, and any error is printed and reported to onError
 * as a localized network-exception message.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.PayListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.api.PayListCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class PayListPresenter implements PayListCallback{
    private PayListView view;
    private CommunityApi model;

    public PayListPresenter(PayListView view) {
        this.view = view;
        model=new CommunityModelImpl();
    }

    @Override
    public void send(PayListRequest request) {
        // The same request is both signed and sent; the Subscription is not kept, so repeated
        // sends run independently.
        model.getPayList(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<PayListResult>() {
                    @Override
                    public void onSuccess(PayListResult data) {
                        // Guards against a null view passed to the constructor; the field is never
                        // cleared here.
                        if (view!=null){
                            view.onPayListLoaded(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view!=null){
                            // A fixed resource string is delivered; the Throwable's text appears
                            // only in the printed stack trace.
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
