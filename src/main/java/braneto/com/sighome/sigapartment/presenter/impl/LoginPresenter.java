/*
 * Logs a user in, records the session, and then registers the device's push token, retrying that
 * registration every minute until it succeeds. send pings the network, remembers the request and
 * its start time, and calls the login API off the main thread. Replies are routed through a
 * Handler: message 0 carries a LoginResult to handleLoginResult, 1 triggers push-token
 * registration, and 2 reports a network error to the view. Login error codes 1, 102 and 17 skip
 * the handler and force a logout instead.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.entity.AbnormalLoginEntity;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.api.LoginCallback;
import braneto.com.sighome.sigapartment.util.NetworkUtils;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class LoginPresenter implements LoginCallback {
    /**
     * Null when the no-argument constructor is used; every view call checks for null, so session
     * state is still recorded without a view.
     */
    private LoginView view;
    private CommunityApi apiService;
    private DeviceKeyApi controlApiService;
    /**
     * Set in send before the call. handleLoginResult reads the password from it and onError reads
     * is_auto_login from it.
     */
    private LoginRequest loginRequest;
    /**
     * Wall-clock milliseconds at send time, used to measure how fast the reply came back.
     */
    private long requestStartTime;
    /**
     * Cached across retries; filled lazily from the application when empty.
     */
    private String pushToken;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * all three message cases run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only message 0 carries an object; the cast relies on send posting a
                    // LoginResult with what 0.
                    LoginResult result = (LoginResult) msg.obj;
                    handleLoginResult(result);
                    break;

                case 1:
                    // Message 1 is posted only by registerPushToken's own 60-second retry, so this
                    // case closes the retry loop.
                    registerPushToken();
                    break;

                case 2:
                    if (view != null) {
                        view.onLoginError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                    break;

            }
        }
    };

    /**
     * Without a view, login results only update application state and storage.
     */
    public LoginPresenter() {
        apiService = new CommunityModelImpl();
        controlApiService = new PortkeyModelImpl();
    }

    public LoginPresenter(LoginView view) {
        this.view = view;
        apiService = new CommunityModelImpl();
        controlApiService = new PortkeyModelImpl();
    }

    private void registerPushToken() {
        // A token already held is reused on retries; the application is asked only while the field
        // is empty.
        if (TextUtils.isEmpty(pushToken)) {
            pushToken = BaseApplication.getInstance().getPushToken();
        }

        PushTokenRequest request = new PushTokenRequest(pushToken);
        controlApiService.uploadPushToken(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult result) {
                        if (!result.getErrcode().equals("0")) {
                            // A 60 * 1000 = 60000 ms delay. When message 1 fires, this method runs
                            // again, so registration repeats until a reply has errcode "0".
                            handler.sendEmptyMessageDelayed(1, 60 * 1000);
                        } else {
                            //保存token
                            BaseApplication.getInstance().getStorage().put("PushToken", pushToken);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failures retry on the same one-minute schedule as rejected
                        // replies.
                        handler.sendEmptyMessageDelayed(1, 60 * 1000);
                    }
                });
    }

    private void handleLoginResult(LoginResult result) {

        // A non-"0" errcode goes to the view as is, without touching session state or storage.
        if (!result.getErrcode().equals("0")) {
            if (view != null) {
                view.onLoginResult(result);
            }
        } else {
            if (result.getAbnormal() != null) {
                AbnormalLoginEntity entityInfo = new AbnormalLoginEntity();
                entityInfo.setAddress(result.getAbnormal().getModel_code());
                entityInfo.setAccount(result.getAbnormal().getLogin_time());
            }

            // Session fields and stored credentials are written before the view is notified, so
            // the view already sees the new session when onLoginResult runs.
            BaseApplication.getInstance().setSessionId(result.getSessionid());
            BaseApplication.getInstance().setUserId(result.getUsrid());
            BaseApplication.getInstance().getHeadBitmapForIcon(result.getIconid());
            BaseApplication.getInstance().setPhone(result.getPhone());
            //保存用户名
            BaseApplication.getInstance().getStorage().put("userName", result.getUsrname());
            //保存用户密码
            BaseApplication.getInstance().getStorage().put("userPwd", loginRequest.getPasswd());
            //保存电话号码
            BaseApplication.getInstance().getStorage().put("phoneNum", result.getPhone());

            // Push-token registration starts only after a successful login.
            registerPushToken();

            if (view != null) {
                view.onLoginResult(result);
            }
        }
    }

    @Override
    public void send(LoginRequest request, boolean fromInit) {
        //检测网络
        NetworkUtils.pingInternet();

        loginRequest = request;
        requestStartTime = new Date().getTime();
        String sign = RequestSigner.sign(request);
        apiService.login(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {

                        // These three codes end the session at once. The current activity, cast to
                        // BaseActivity, shows the force-logout dialog, the session manager logs
                        // out, and no handler message is sent.
                        if (result.getErrcode().equals("1") || result.getErrcode().equals("102") || result.getErrcode().equals("17")) {
                            BaseActivity currentActivity = (BaseActivity) SessionManager.getInstance().getCurrentActivity();
                            currentActivity.showForceLogoutDialog();
                            SessionManager.getInstance().logout();
                            return;
                        }

                        // Example: request at t=1000 and reply at t=1120 gives an interval of 120
                        // < 250, so the message is delivered 250 ms after the reply arrives. A
                        // reply at t=1400 gives an interval of 400 and is sent immediately.
                        long responseTime = new Date().getTime();
                        long interval = (responseTime - requestStartTime);
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = result;
                        if (interval < 250) {
                            handler.sendMessageDelayed(message, 250);
                        } else {
                            handler.sendMessage(message);
                        }

                        // When the presenter was built on the main thread, the queued message
                        // cannot run before this callback returns, so this static field is set
                        // before handleLoginResult reads the result.
                        if (result.getAbnormal() != null) {
                            TabMainActivity.abnormalInfo = result.getAbnormal();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();

                        // For an automatic login ("1"), the application's exit flag is reset to
                        // false.
                        if (loginRequest.getIs_auto_login().equals("1")) {
                            BaseApplication.getInstance().setExitFlag(false);
                        }

                        if (fromInit) {
                            // Not connected leads to offline mode. Mobile data leads to a logout.
                            // Wi-Fi with a successful ping leads to a logout, and Wi-Fi without
                            // one leads to a forced logout.
                            if (NetworkUtils.isNetworkConnected()) {//联网
                                if (!NetworkUtils.isWifiConnected()) {//连的是 移动供应商的 网络
                                    SessionManager.getInstance().logout();
                                } else {
                                    if (NetworkUtils.pingSucceeded) {//ping得通外网
                                        SessionManager.getInstance().logout();
                                    } else {
                                        SessionManager.getInstance().forceLogout();
                                    }
                                }
                            } else {//未联网状态
                                SessionManager.getInstance().enterOfflineMode();
                            }
                        }

                        // The error message uses the same 250 ms rule as a success, so what 2
                        // reaches the view no sooner than 250 ms after a fast failure.
                        long responseTime = new Date().getTime();
                        long interval = (responseTime - requestStartTime);
                        Message message = Message.obtain();
                        message.what = 2;
                        if (interval < 250) {
                            handler.sendMessageDelayed(message, 250);
                        } else {
                            handler.sendMessage(message);
                        }
                    }
                });
    }
}
