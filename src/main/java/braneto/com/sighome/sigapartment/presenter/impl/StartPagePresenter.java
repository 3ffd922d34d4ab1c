/*
 * Fetches start-page data through the device-key model. send signs the request, runs the call on
 * the IO scheduler and delivers the result on the main thread to onStartPage. Unlike the other
 * presenters, failures are not reported at all. A listener only ever hears about success, and
 * hears nothing when it is null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.api.GetStartPageCallback;
import braneto.com.sighome.sigapartment.callback.StartPageListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class StartPagePresenter implements GetStartPageCallback {

	private StartPageListener view;

	private DeviceKeyApi model;

	public StartPagePresenter(StartPageListener view) {
		this.view = view;
		model = new PortkeyModelImpl();
	}

	@Override
	public void send(GetStartPageRequest request) {
		model.getStartPage(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<GetStartPageResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onSuccess(GetStartPageResult getStartPageResult) {
						if (view != null) {
							view.onStartPage(getStartPageResult);
						}

					}
				});

	}

}
