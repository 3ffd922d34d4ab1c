/*
 * Uploads a new portrait and turns the server reply into a user-facing message. The request is
 * signed and sent through the device key API on an IO thread. Each reply arrives on the main
 * thread through a plain Subscriber's onNext and goes to onResult. onResult checks the error code:
 * "0" gives the success text, and anything else gives the failure text followed by the server's
 * errmsg. Observable errors give the network error text. All messages come from application
 * resources.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.ChangePortraitCallback;
import braneto.com.sighome.sigapartment.callback.PortraitView;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class UploadPortraitPresenter implements ChangePortraitCallback {
    private ChangePortraitRequest portraitRequest;
    private PortraitView view;
    private DeviceKeyApi model;

    /**
     * Without a view, replies are still processed, but nothing is shown.
     */
    public UploadPortraitPresenter() {
        model = new PortkeyModelImpl();
    }

    public UploadPortraitPresenter(PortraitView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }


    @Override
    public void send(ChangePortraitRequest request) {
        // The request is kept in a field before sending.
        portraitRequest = request;
        String sign = RequestSigner.sign(request);
        model.changePortrait(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleResult>() {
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
                    public void onNext(SimpleResult simpleResult) {
                        // Each emitted reply goes through onResult. Errors take the separate
                        // onError path and never reach onResult.
                        onResult(simpleResult);
                    }
                });
    }

    private void onResult(SimpleResult result) {
        // '0' + "" is "0". A null errcode would make equals throw.
        if (!result.getErrcode().equals('0' + "")) {
            if (view != null) {
                // The failure text and the server's errmsg are joined with no separator, so the
                // resource string must supply any spacing or punctuation.
                view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_upload_head_photo_failed) + result.getErrmsg());
            }
        } else {
            if (view != null) {
                // The success path ignores errmsg and shows only the localized success text.
                view.onPortraitUploaded(BaseApplication.getInstance().getResources().getString(R.string.str_upload_head_photo_success));
            }

        }

    }
}
