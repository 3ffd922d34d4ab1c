/*
 * Loads the repair list from the community model for a view. The signed request runs on the IO
 * scheduler, and the result is delivered on the main thread. A reply is handed to
 * onRepairListLoaded, and any error to onRepairListError as the localized network-exception text.
 * The view is null-checked before each callback.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.RepairListCallback;
import braneto.com.sighome.sigapartment.callback.RepairListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RepairListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RepairListPresenterImpl implements RepairListCallback {
    private CommunityApi model;
    private RepairListView view;

    public RepairListPresenterImpl(RepairListView repairListView){
        view = repairListView;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(RepairListRequest request) {
        // RequestSigner.sign is applied to this request, and its result travels as the first
        // argument with the request itself.
        model.getRepairList(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<RepairListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // The exception is only printed; every failure yields the same string.
                            view.onRepairListError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(RepairListResult result) {
                        // The whole RepairListResult is passed on without inspection.
                        if(view != null){
                            view.onRepairListLoaded(result);
                        }
                    }
                });
    }
}
