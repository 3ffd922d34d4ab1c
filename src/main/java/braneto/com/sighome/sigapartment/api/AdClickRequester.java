/*
 * Uploads an ad click through a DeviceKeyApi: it signs the request, runs the call on an IO thread
 * and observes it on the Android main thread. The outcome goes nowhere: success and completion do
 * nothing, and errors only print a stack trace.
 */
package braneto.com.sighome.sigapartment.api;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class AdClickRequester {

    /**
     * Created once in the constructor; every clickAd call on this requester reuses it.
     */
    private DeviceKeyApi api;

    public AdClickRequester() {
        api = new PortkeyModelImpl();
    }

    public void clickAd(UpClickAdRequest request) {
        // RequestSigner.sign runs synchronously on the calling thread before the network call is
        // subscribed; the signature and the same request object are passed together.
        api.uploadAdClick(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult result) {

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
