/*
 * Loads room information through the community model rather than the device-key one. send signs
 * the request and runs the call on the IO scheduler, with results observed on the main thread. A
 * successful result goes unchanged to onRoomInfo. Any stream error becomes the localized
 * network-exception text. Both paths check that a listener is present before calling it.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.RoomInfoCallback;
import braneto.com.sighome.sigapartment.callback.RoomInfoListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RoomInfoPresenter implements RoomInfoCallback {

	private RoomInfoListener view;

	private CommunityApi model;

	public RoomInfoPresenter(RoomInfoListener view) {
		this.view = view;
		model = new CommunityModelImpl();
	}

	@Override
	public void send(RoomInfoRequest request) {
		// The signature and the request travel together, so the request must not change between
		// signing and this call.
		model.getRoomInfo(RequestSigner.sign(request), request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultSubscriber<RoomInfoResult>() {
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
					public void onSuccess(RoomInfoResult roomInfoResult) {
						if (view != null) {
							// Only reached when the shared result subscriber reports success; this
							// class does no error-code check of its own.
							view.onRoomInfo(roomInfoResult);
						}

					}
				});
	}


}
