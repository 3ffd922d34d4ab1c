/*
 * Loads the visitor list through the device-key model and reports it to a shared-records view.
 * send signs the request, runs the call on the IO scheduler and delivers the outcome on the main
 * thread. Success goes to onSharedListLoaded, and errors become the network-exception text for
 * onLoadFailed. execute detaches the presenter by clearing the view and the model.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GetVisitorsCallback;
import braneto.com.sighome.sigapartment.callback.SharedRecordsView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class VisitorsPresenter implements GetVisitorsCallback {

	private SharedRecordsView view;

	private DeviceKeyApi model;

	public VisitorsPresenter(SharedRecordsView view) {
		this.view = view;
		model = new PortkeyModelImpl();
	}

	@Override
	public void execute() {
		// Once cleared, in-flight responses are ignored by the view checks. send must not be
		// called after this, since model is then null.
		view = null;
		model = null;
	}


	@Override
	public void send(GetVisitorsRequest request) {
		model.getVisitors(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<GetVisitorsResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (view != null) {
							// Reading the string directly from the application context gives the
							// same resource text as going through getResources.
							view.onLoadFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
						}
					}

					@Override
					public void onSuccess(GetVisitorsResult getVisitorsResult) {
						if (view != null) {
							view.onSharedListLoaded(getVisitorsResult);
						}
					}
				});
	}


}
