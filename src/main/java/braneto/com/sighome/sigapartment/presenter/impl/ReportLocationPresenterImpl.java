/*
 * Reports a location through the device-key model and tells a callback whether it worked. send()
 * signs the request, runs it on the IO scheduler and handles the reply on the main thread. Success
 * delivers the ReportLocationResult to onReportSuccess, and any error delivers the localized
 * network-exception message to onReportFailed. Each callback is skipped when the receiver is null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.ReportLocationCallback;
import braneto.com.sighome.sigapartment.callback.LocationReportCallback;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class ReportLocationPresenterImpl implements ReportLocationCallback{
    private DeviceKeyApi model;
    /**
     * Though named view, this is a LocationReportCallback, so any implementer of that interface
     * can receive the results.
     */
    private LocationReportCallback view;

    public ReportLocationPresenterImpl(LocationReportCallback locationReportCallback) {
        view = locationReportCallback;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(ReportLocationRequest request) {
        // The signature comes from this same request object and is sent as the first argument.
        model.reportLocation(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<ReportLocationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // The exception is printed and discarded, so every failure looks the
                            // same to the receiver.
                            view.onReportFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(ReportLocationResult reportLocationResult) {
                        if(view != null){
                            view.onReportSuccess(reportLocationResult);
                        }
                    }
                });
    }
}
