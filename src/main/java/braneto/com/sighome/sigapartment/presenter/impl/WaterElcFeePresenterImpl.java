/*
 * Fetches water and electricity fee data from the community model for a view. send() signs the
 * request, runs it on the IO scheduler and handles the reply on the main thread. A reply reaches
 * showWaterElcFee, and any error reaches showError as the localized network-exception string. The
 * view is null-checked before each callback.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryWaterElcFeeCallback;
import braneto.com.sighome.sigapartment.callback.WaterElcFeeView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryWaterElcFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryWaterElcFeeResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class WaterElcFeePresenterImpl implements QueryWaterElcFeeCallback {

    private CommunityApi model;
    private WaterElcFeeView view;

    public WaterElcFeePresenterImpl(WaterElcFeeView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(QueryWaterElcFeeRequest request) {
        // The signature is derived from this same request object and sent as a separate first
        // argument.
        model.getWaterElcFee(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryWaterElcFeeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // The cause is only printed, so the view cannot tell one kind of
                            // failure from another.
                            view.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryWaterElcFeeResult result) {
                        if(view != null){
                            // The fee result is forwarded whole; this presenter does not read it.
                            view.showWaterElcFee(result);
                        }
                    }
                });
    }
}
