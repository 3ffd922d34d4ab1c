/*
 * Fetches water records from the device-key service and passes the GetWaterRecordsResult to a
 * RecordsView. send signs the request, subscribes on the IO scheduler and observes on the main
 * thread so the view can update directly. A success goes to onRecordsLoaded. Any error is printed
 * and reported to onRecordsError as a localized network-exception message.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.RecordsView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.api.GetWaterRecordsCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class WaterRecordsPresenter implements GetWaterRecordsCallback {
    private RecordsView view;
    private DeviceKeyApi model;

    public WaterRecordsPresenter(RecordsView view) {
        this.view = view;
        model=new PortkeyModelImpl();
    }

    @Override
    public void send(GetWaterRecordsRequest request) {
        // Signature and body come from the same request object, and each send starts its own
        // subscription.
        model.getWaterRecords(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<GetWaterRecordsResult>() {
                    @Override
                    public void onSuccess(GetWaterRecordsResult data) {
                        // Guards against a null view; it is set only in the constructor.
                        if (view!=null){
                            view.onRecordsLoaded(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view!=null){
                            // The view receives the same resource string for every failure, never
                            // the Throwable's message.
                            view.onRecordsError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
