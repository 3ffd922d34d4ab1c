/*
 * Sends a password reset through the device-key model and reports back to a view by way of a
 * Handler. send() stamps requestTime, then runs the signed request on the IO scheduler with
 * callbacks on the main thread. Each callback measures how long the reply took. If the reply took
 * under 250 ms, the callback posts its message with a 250 ms delay; otherwise it posts at once.
 * handleMessage then maps what 0 to onResetPassResult and what 2 to the network-error text.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.ResetPassCallback;
import braneto.com.sighome.sigapartment.callback.ResetPassView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class ResetPassPresenterImpl implements ResetPassCallback {
    private DeviceKeyApi model;
    private ResetPassView view;
    /**
     * Wall-clock millis when the last reset request was sent; both callbacks subtract it from the
     * reply time.
     */
    private long requestTime;

    /**
     * Uses the no-argument constructor, so it is tied to the Looper of the thread that creates the
     * presenter.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:{
                    // Only the what-0 sender puts a SimpleResult into obj, so this cast matches
                    // what is stored.
                    SimpleResult result = (SimpleResult)msg.obj;
                    view.onResetPassResult(result);
                    break;
                }
                case 2:
                    view.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
            }
        }
    };

    public ResetPassPresenterImpl(ResetPassView resetPassView) {
        this.view = resetPassView;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(ResetPassRequest request) {
        // Stamped before the call so the measured time covers the full round trip.
        requestTime = (new Date()).getTime();
        model.resetPassword(RequestSigner.sign(request), request)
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
                        // The delay is a flat 250 ms, not 250 minus the elapsed time. A reply
                        // after 120 ms reaches the view about 370 ms after sending, while a reply
                        // after 300 ms is posted immediately.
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
                        // what 0 carries the result; what 1 is not used in this class.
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
