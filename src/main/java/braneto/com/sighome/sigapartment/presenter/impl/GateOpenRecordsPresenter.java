/*
 * Fetches gate-open records for a listener. send signs the request and passes the signature and
 * the request to the device-key model. The call runs on the IO scheduler, and its outcome is
 * delivered on the Android main thread. Success hands the result straight to the listener, and any
 * stream error becomes the generic network-exception string. Each callback checks the view
 * reference first, so with a null listener results are dropped silently.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GateOpenRecordsCallback;
import braneto.com.sighome.sigapartment.callback.GateOpenRecordsListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class GateOpenRecordsPresenter implements GateOpenRecordsCallback {

	private GateOpenRecordsListener view;

	private DeviceKeyApi model;

	public GateOpenRecordsPresenter(GateOpenRecordsListener view) {
		this.view = view;
		model = new PortkeyModelImpl();
	}

	@Override
	public void send(GateOpenRecordsRequest request) {
		// The signature is derived from the same request object that is sent, so the request must
		// be fully populated before send is called.
		model.getGateOpenRecords(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<GateOpenRecordsResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (view != null) {
							// The Throwable's details only go to the stack-trace output. The
							// listener gets the same localized network-exception text whatever the
							// cause.
							view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
						}
					}

					@Override
					public void onSuccess(GateOpenRecordsResult result) {
						if (view != null) {
							view.onGateOpenRecords(result);
						}
					}
				});

	}


}
