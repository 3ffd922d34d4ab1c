/*
 * Fetches bill information and hands the outcome to a BillInfoView. send signs the request, runs
 * the community API call on the IO scheduler and delivers the reply on the Android main thread, so
 * both callbacks may update the UI directly. A successful result goes unchanged to
 * onBillInfoLoaded. Any error is printed and reported to onError as a localized network-exception
 * message.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.BillInfoView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.BillInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.BillInfoResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.api.BillInfoCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * Holds one view and one model for its whole life; nothing here clears them, so a reply arriving
 * after the screen is gone still reaches the stored view.
 */
public class BillInfoPresenter implements BillInfoCallback {
    private BillInfoView view;
    private CommunityApi model;

    public BillInfoPresenter(BillInfoView view) {
        this.view = view;
        model=new CommunityModelImpl();
    }

    @Override
    public void send(BillInfoRequest request) {
        // The same request object is passed both to RequestSigner and as the call body. The
        // returned Subscription is not kept, so each send starts an independent request whose
        // reply reaches the view.
        model.getBillInfo(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<BillInfoResult>() {
                    @Override
                    public void onSuccess(BillInfoResult data) {
                        // The view is only set in the constructor; this guard covers a presenter
                        // built with a null view.
                        if (view!=null){
                            view.onBillInfoLoaded(data);
                        }
                    }

                    // Nothing to do on completion; success and failure are fully handled in the
                    // other two callbacks.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view!=null){
                            // The view gets a fixed resource string, never the Throwable's own
                            // message, so the cause is visible only in the printed stack trace.
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
