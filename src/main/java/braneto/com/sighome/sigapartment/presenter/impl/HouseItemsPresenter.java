/*
 * Lists the items of a house and hands the ListHouseItemsResult to a HouseItemsCallback. send
 * signs the request with RequestSigner and runs the community API call on the IO scheduler. It
 * then switches to the main thread for delivery. A successful result goes to onHouseItemsResult.
 * Any error is printed and becomes the localized network-exception string passed to onRepairError,
 * which is this view's error method for the call.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.HouseItemsCallback;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ListHouseItemsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ListHouseItemsResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.api.ListHouseItemsCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class HouseItemsPresenter implements ListHouseItemsCallback {
    private HouseItemsCallback view;
    private CommunityApi model;

    public HouseItemsPresenter(HouseItemsCallback view) {
        this.view = view;
        model=new CommunityModelImpl();
    }

    @Override
    public void send(ListHouseItemsRequest request) {
        // The request object serves twice: once to compute the signature and once as the call
        // body.
        model.listHouseItems(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<ListHouseItemsResult>() {
                    @Override
                    public void onSuccess(ListHouseItemsResult data) {
                        // Guards against a null view; the field is set only in the constructor.
                        if (view!=null){
                            view.onHouseItemsResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view!=null){
                            // Errors are reported through onRepairError with a fixed resource
                            // string; the Throwable's message is not forwarded.
                            view.onRepairError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
