/*
 * Fetches a portrait using a plain RxJava Subscriber, so this class checks the server error code
 * itself. A code other than "0" is reported as a failure message made from a resource prefix plus
 * the server's errmsg. Code "0" passes the result to onPortrait. Stream errors map to the generic
 * network-exception string. All listener calls happen on the main thread and are skipped when no
 * listener was supplied.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GetPortraitCallback;
import braneto.com.sighome.sigapartment.callback.PortraitListener;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class PortraitPresenter implements GetPortraitCallback {

	/**
	 * Holds the request most recently passed to send; each call overwrites it.
	 */
	private GetPortraitRequest request;

	private PortraitListener view;

	private DeviceKeyApi model;

	/**
	 * With this constructor, view stays null, so every outcome is dropped.
	 */
	public PortraitPresenter() {
		model = new PortkeyModelImpl();
	}
	public PortraitPresenter(PortraitListener view) {
		this.view = view;
		model = new PortkeyModelImpl();
	}

	@Override
	public void send(GetPortraitRequest request) {
		this.request = request;
		String signature = RequestSigner.sign(request);

		Observable<GetPortraitResult> modelObservable = model.getPortrait(signature, this.request);

		Subscriber<GetPortraitResult> viewSubscriber = new Subscriber<GetPortraitResult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				if (view != null) {
					view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
				}
			}

			@Override
			public void onNext(GetPortraitResult getPortraitResult) {
				handleResult(getPortraitResult);
			}
		};

		modelObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(viewSubscriber);
	}

	private void handleResult(GetPortraitResult getPortraitResult) {
		// errcode must be non-null. For example, errcode "5" with errmsg "x" yields the failure
		// prefix followed directly by "x", with no separator.
		if (!getPortraitResult.getErrcode().equals("0")) {
			if (view != null) {
				view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_obtain_portrait_failed) + getPortraitResult.getErrmsg());
			}
		} else {
			if (view != null) {
				view.onPortrait(getPortraitResult);
			}
		}

	}
}
