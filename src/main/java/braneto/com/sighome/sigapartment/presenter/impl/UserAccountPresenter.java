/*
 * Handles two account requests for a PersonalInfoView through a PortkeyModelImpl: one send
 * overload saves a username and the other validates a password. Both pass the request with its
 * RequestSigner.sign value, subscribe on Schedulers.io(), observe on the Android main thread and
 * report errors through the shared onRequestError. execute releases the view and model; callbacks
 * that arrive later are skipped, and neither send may run after it.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AccountSettingsCallback;
import braneto.com.sighome.sigapartment.callback.PersonalInfoView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class UserAccountPresenter implements AccountSettingsCallback {
    private PersonalInfoView view;
    private DeviceKeyApi model;

    public UserAccountPresenter(PersonalInfoView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    /**
     * Because model becomes null, a later send of either kind dereferences null and throws
     * NullPointerException, so execute must come after the last send.
     */
    @Override
    public void execute() {
        view = null;
        model = null;
    }

    /**
     * Sends the username change; on success the SimpleResult goes to onUsernameSaved.
     */
    @Override
    public void send(SetUsernameRequest r) {
        model.setUsername(RequestSigner.sign(r), r).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult obj) {
                        // Skipped once execute has run, so a response that arrives afterwards is
                        // dropped.
                        if (view != null)
                            view.onUsernameSaved(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.onRequestError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }

    /**
     * The overload is chosen by argument type: a ValitePasswdRequest goes to validatePassword, and
     * its ValidePassResult goes to onPasswordValidated.
     */
    @Override
    public void send(ValitePasswdRequest r) {
        model.validatePassword(RequestSigner.sign(r), r).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<ValidePassResult>() {
                    @Override
                    public void onSuccess(ValidePassResult obj) {
                        if (view != null)
                            view.onPasswordValidated(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Unlike the username path, this handler does not print the stack trace, so
                    // the Throwable is dropped entirely.
                    @Override
                    public void onError(Throwable e) {
                        // Both overloads share onRequestError, so the view cannot tell from this
                        // callback alone which request failed.
                        if (view != null)
                            view.onRequestError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
