/*
 * Requests the hardware version through the device-key model, signing the request first. The call
 * runs on the IO scheduler and the result arrives on the main thread. Success goes to
 * onHardwareVersion, and any stream error becomes the generic network-exception text sent to
 * onHardwareVersionError. execute detaches the presenter by clearing both the listener and the
 * model. Callbacks that arrive afterwards are then skipped by the null checks on view.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GetHardwareVersionCallback;
import braneto.com.sighome.sigapartment.callback.HardwareVersionListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class HardwareVersionPresenter implements GetHardwareVersionCallback {

	private HardwareVersionListener view;

	private DeviceKeyApi model;

	public HardwareVersionPresenter(HardwareVersionListener view) {
		this.view = view;
		model = new PortkeyModelImpl();
	}

	@Override
	public void execute() {
		// After these fields are cleared, pending responses are dropped by the view checks. send
		// must not be called again, because model is then null.
		view = null;
		model = null;
	}

	@Override
	public void send(GetHardwareVersionRequest request) {
		model.getHardwareVersion(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<GetHardwareVersionResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (view != null) {
							// This uses the listener's dedicated error method rather than a
							// general onError, with the localized network-exception text whatever
							// the cause.
							view.onHardwareVersionError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
						}
					}

					@Override
					public void onSuccess(GetHardwareVersionResult getHardwareVersionResult) {
						if (view != null) {
							view.onHardwareVersion(getHardwareVersionResult);
						}
					}
				});


	}


}
