/*
 * Handles verification codes in two flows. send(String) asks for a code for a phone number.
 * send(ValidateVerCodeRequest) checks an entered code and passes the outcome through a Handler. A
 * validate reply that comes within 250 ms of the request is held back another 250 ms, so it never
 * shows sooner than 250 ms after sending. The view is used without null checks, so it must stay
 * valid until the replies arrive.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.VerCodeCallback;
import braneto.com.sighome.sigapartment.callback.GetCodeView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class VerCodePresenter implements VerCodeCallback {
    private GetCodeView view;
    private DeviceKeyApi model;
    /**
     * Milliseconds of the latest validate call. With overlapping validations, both replies measure
     * from the newer start.
     */
    private long lastRequestTime;

    /**
     * This Handler is bound to the Looper of the thread that creates the presenter. A what of 0
     * carries a SimpleResult to onPassCheckResult, a what of 2 shows the network error text, and
     * any other value does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SimpleResult simpleResult = (SimpleResult) msg.obj;
                    view.onPassCheckResult(simpleResult);
                    break;
                case 2:
                    view.showMessage(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
            }
        }
    };

    public VerCodePresenter(GetCodeView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(String phone) {
        VerCodeRequest request = new VerCodeRequest(phone);
        // Every code request is sent with gettype "1".
        request.setGettype("1");
        String sign = RequestSigner.sign(request);
        model.getVerCode(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<VerCodeResult>() {
                    @Override
                    public void onSuccess(VerCodeResult response) {
                        // The reply goes to the view unchecked, so the view must read its error
                        // code.
                        view.onVerCodeResult(response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // resetGetCodeButton is called only on this failure path. On success, the
                        // view must finish up in onVerCodeResult.
                        view.showMessage(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        view.resetGetCodeButton();
                    }
                });
    }

    @Override
    public void send(ValidateVerCodeRequest request) {
        lastRequestTime = new Date().getTime();
        String sign = RequestSigner.sign(request);
        model.validateVerCode(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult response) {
                        // Elapsed milliseconds since the validate call started.
                        long during = new Date().getTime() - lastRequestTime;

                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = response;

                        // The delay is a full 250 ms, not the remainder. For example, a reply at
                        // 100 ms shows at about 350 ms, and a reply at 400 ms shows at once.
                        if (during < 250) {
                            handler.sendMessageDelayed(msg, 250);
                        } else {
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        long during = new Date().getTime() - lastRequestTime;

                        Message msg = Message.obtain();
                        // The failure message carries no obj. Case 2 reads only the resource
                        // string.
                        msg.what = 2;

                        if (during < 250) {
                            handler.sendMessageDelayed(msg, 250);
                        } else {
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

}
