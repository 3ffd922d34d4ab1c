/*
 * Queries the billing information for a contract and passes the result, or a network-error
 * message, to a ContractFeeView. The request is signed, run on the IO scheduler and observed on
 * the Android main thread, so showContractFee and showError always run on the UI thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryContractFeeCallback;
import braneto.com.sighome.sigapartment.callback.ContractFeeView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractFeeResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 查询契约账单信息
 */
public class QueryContractFeePresenter implements QueryContractFeeCallback {

    /**
     * A new CommunityModelImpl is created for each presenter in the constructor.
     */
    private CommunityApi repository;
    private ContractFeeView view;

    /**
     * No method in this class clears view, so the view passed here gets every reply, including
     * late ones.
     */
    public QueryContractFeePresenter(ContractFeeView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }


    @Override
    public void send(QueryContractFeeRequest request) {
        // The signature is taken from the request as it is when send runs, and that same request
        // object is sent.
        repository.getContractFee(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryContractFeeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, is shown through showError with one
                        // fixed network-error string.
                        e.printStackTrace();
                        if (view != null) {
                            view.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryContractFeeResult result) {
                        // This is false only when the constructor received null.
                        if (view != null) {
                            view.showContractFee(result);
                        }
                    }
                });
    }
}
