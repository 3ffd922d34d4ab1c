/*
 * Loads the water and electricity history through the community model for a history listener. send
 * signs the request, runs the call on the IO scheduler and observes the result on the main thread.
 * Success passes the result to onWaterElecHistory. Any stream error becomes the localized
 * network-exception string sent to onError. Both callbacks are skipped when no listener is held,
 * and the presenter has no way to detach it.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GetWaterElcHisCallback;
import braneto.com.sighome.sigapartment.callback.WaterElecHistoryListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterElcHisRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterElcHisResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class WaterElcHisPresenter implements GetWaterElcHisCallback {

	private WaterElecHistoryListener view;

	private CommunityApi model;

	public WaterElcHisPresenter(WaterElecHistoryListener view) {
		this.view = view;
		model = new CommunityModelImpl();
	}

	@Override
	public void send(GetWaterElcHisRequest request) {
		// The request is signed and sent in the same call, so any field it carries must be set
		// beforehand.
		model.getWaterElcHistory(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<GetWaterElcHisResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (view != null) {
							// The Throwable is printed but not forwarded, so the listener cannot
							// tell a timeout from a parse failure.
							view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
						}
					}

					@Override
					public void onSuccess(GetWaterElcHisResult getWaterElcHisResult) {
						if (view != null) {
							view.onWaterElecHistory(getWaterElcHisResult);
						}

					}
				});
	}

}
