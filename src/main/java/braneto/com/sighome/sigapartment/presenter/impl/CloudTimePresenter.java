/*
 * Fetches the server's time: the request is signed, sent through the device key API on an IO
 * thread, and the CloudTimeResult is delivered to the listener on the main thread. Errors from the
 * observable become onError with the localized network error text. No offset is computed here, so
 * the listener decides what to do with the returned time. The view is kept for the presenter's
 * lifetime.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.CloudTimeListener;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CloudTimePresenter {
    private CloudTimeListener view;
    private DeviceKeyApi model;

    public CloudTimePresenter(CloudTimeListener view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    public void getCloudTime(CloudTimeRequest request) {
        // The signature depends on the request contents, so the request must be fully filled
        // before this call.
        String sign = RequestSigner.sign(request);
        model.getCloudTime(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<CloudTimeResult>() {
                    @Override
                    public void onSuccess(CloudTimeResult response) {
                        if (view != null) {
                            // The result is passed through unchanged, error code included.
                            view.onCloudTime(response);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null) {
                            // The string comes from the application context, so the message does
                            // not depend on any activity being alive.
                            view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

}
