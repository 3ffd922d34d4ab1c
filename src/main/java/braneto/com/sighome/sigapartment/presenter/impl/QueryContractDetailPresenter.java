/*
 * Fetches contract details from the community repository. When errcode is "0", it copies the
 * contract's times, apartment, floor, community, unit prices, deposit and rent into the
 * BaseApplication singleton, then passes the result to the view. With the no-argument constructor
 * only this caching happens, so other screens can read the values from BaseApplication. The call
 * runs on the IO scheduler, and its callbacks run on the Android main thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryContractDetailCallback;
import braneto.com.sighome.sigapartment.callback.ContractDetailView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class QueryContractDetailPresenter implements QueryContractDetailCallback {

    /**
     * A new CommunityModelImpl is created by both constructors.
     */
    private CommunityApi repository;
    private ContractDetailView view;

    /**
     * view stays null with this constructor, so onSuccess updates BaseApplication and reports to
     * no one, and onError only prints the stack trace.
     */
    public QueryContractDetailPresenter() {
        repository = new CommunityModelImpl();
    }

    public QueryContractDetailPresenter(ContractDetailView view) {
        this.view = view;
        repository = new CommunityModelImpl();
    }

    @Override
    public void send(QueryContractDetailRequest request) {

        // RequestSigner.sign reads the request when send is called, and the same object is sent
        // with the signature.
        repository.getContractDetail(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryContractDetailResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure leaves the values already stored in BaseApplication
                        // untouched and only reports the generic message.
                        e.printStackTrace();
                        if (view != null) {
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryContractDetailResult result) {
                        // errcode is compared as the string "0". Any other value, for example "1",
                        // skips every setter and leaves earlier cached values in place, but the
                        // result is still passed to the view below.
                        if (result.getErrcode().equals("0")) {
                            // Every setter reads result.getData(), so a "0" result must carry
                            // data. Caching runs before the view callback, so onContractLoaded can already
                            // read the new values from BaseApplication.
                            BaseApplication.getInstance().setContractBeginTime(result.getData().getBeginTime()); //契约开始时间
                            BaseApplication.getInstance().setContractEndTime(result.getData().getEndTime()); //契约结束时间
                            BaseApplication.getInstance().setApartName(result.getData().getApartName());//公寓名称
                            BaseApplication.getInstance().setContractSn(result.getData().getContractSn());
                            BaseApplication.getInstance().setCwUnitPrice(result.getData().getCwUnitPirce()); //冷水单价
                            BaseApplication.getInstance().setEleUnitPrice(result.getData().getEleUnitPrice()); //电费单价
                            BaseApplication.getInstance().setHwUnitPrice(result.getData().getHwUnitPrice()); //热水费单价
                            BaseApplication.getInstance().setFloorId(result.getData().getFloorId()); //楼层id
                            BaseApplication.getInstance().setFloorName(result.getData().getFloorName()); //楼层名称
                            BaseApplication.getInstance().setGuaranteePay(result.getData().getGuaranteePay()); //押金
                            BaseApplication.getInstance().setVillageId(result.getData().getVillageId()); //小区id
                            BaseApplication.getInstance().setVillageName(result.getData().getVillageName()); //小区名称
                            BaseApplication.getInstance().setRental(result.getData().getRental()); //租金
                        }
                        // This runs for every errcode, so the view has to check the code itself
                        // before it uses getData.
                        if (view != null) {
                            view.onContractLoaded(result);
                        }
                    }
                });
    }
}
