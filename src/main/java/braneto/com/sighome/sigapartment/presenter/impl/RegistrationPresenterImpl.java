/*
 * Drives a sign-up flow against the device-key model in three steps: request a verification code,
 * validate that code, then register the user. Each request is signed with RequestSigner, run on
 * the IO scheduler and answered on the main thread. Code requests report straight to the view.
 * Validation and registration replies instead go through a Handler as what codes 0, 1 and 2, and
 * are held back when the reply comes very fast. requestTime is the shared clock for that hold-back
 * and is stamped only by send(ValidateVerCodeRequest).
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AccountVerifyCallback;
import braneto.com.sighome.sigapartment.callback.RegisterView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RegistrationPresenterImpl implements AccountVerifyCallback {

    private DeviceKeyApi model;
    private RegisterView view;
    /**
     * Wall-clock millis of the last validation send; both the validation and the registration
     * callbacks subtract it from the time their reply arrives.
     */
    private long requestTime;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the presenter. what 0 carries a validation result, 1 a registration result, and 2 a network
     * error; obj holds a SimpleResult for 0 and 1.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:{
                    // The cast holds because only the senders of what 0 and what 1 put a
                    // SimpleResult into obj.
                    SimpleResult result = (SimpleResult)msg.obj;
                    view.handleValidateResult(result);
                    break;
                }
                case 1:{
                    SimpleResult result = (SimpleResult)msg.obj;
                    view.handleRegisterResult(result);
                    break;
                }
                case 2:
                    // what 2 has no payload, so the view gets the fixed network-exception string.
                    view.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
            }
        }
    };

    public RegistrationPresenterImpl(RegisterView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(String phoneNumber) {
        // The request wraps only the phone number; RequestSigner.sign is applied to this same
        // object and its result goes as the first argument.
        VerCodeRequest verCodeRequest = new VerCodeRequest(phoneNumber);
        model.getVerCode(RequestSigner.sign(verCodeRequest), verCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<VerCodeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The user sees the message first, then stopCountDown tells the
                        // view that this request ended without a code.
                        view.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        view.stopCountDown();
                    }

                    @Override
                    public void onSuccess(VerCodeResult result) {
                        // Unlike validation and registration, this reply is passed on at once,
                        // with no Handler and no delay.
                        view.handleVerCodeResult(result);
                    }
                });
    }

    @Override
    public void send(RegisterUserRequest request) {
        // This method does not set requestTime, so the delay checks below measure from the time
        // last stamped by send(ValidateVerCodeRequest).
        model.registerUser(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        long now = new Date().getTime();
                        long time = now - requestTime;
                        Message message = Message.obtain();
                        message.what = 2;
                        // The hold-back is a flat 250 ms, not the remainder. A reply 100 ms after
                        // the request is shown about 350 ms after it, while a reply at 400 ms is
                        // posted at once.
                        if(time < 250){
                            handler.sendMessageDelayed(message, 250);
                        }else{
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        long now = new Date().getTime();
                        long time = now - requestTime;
                        Message message = Message.obtain();
                        message.what = 1;
                        // obj carries the SimpleResult that handleMessage casts back for what 1.
                        message.obj = result;
                        if(time < 250){
                            handler.sendMessageDelayed(message, 250);
                        }else{
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    @Override
    public void send(ValidateVerCodeRequest request) {
        // Stamped before the call is made, so the elapsed time in the callbacks covers the whole
        // round trip.
        requestTime = (new Date()).getTime();
        model.validateVerCode(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        long now = new Date().getTime();
                        long time = now - requestTime;
                        Message message = Message.obtain();
                        message.what = 2;
                        if(time < 250){
                            handler.sendMessageDelayed(message, 250);
                        }else{
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult simpleResult) {
                        long now = new Date().getTime();
                        long time = now - requestTime;
                        Message message = Message.obtain();
                        // what 0 makes the Handler call handleValidateResult.
                        message.what = 0;
                        message.obj = simpleResult;
                        if(time < 250){
                            handler.sendMessageDelayed(message, 250);
                        }else{
                            handler.sendMessage(message);
                        }
                    }
                });
    }
}
