/*
 * Runs the login screen: it clears the session, pre-fills the stored phone number and gates every
 * action behind a one-time privacy consent saved in preferences. A login goes from onClick through
 * validateInput and login to the presenter, which calls back onLoginResult. On success that saves
 * the encrypted password and asks for room info, and onRoomInfo copies the first room's ids into
 * BaseApplication before finishing. If a phone number and an encrypted password are already stored
 * and fingerprint is available, onCreate hands off to FingerprintActivity instead.
 * RegisterActivity is started for result with request code 1, and its returned credentials are
 * logged in directly.
 */
package braneto.com.sighome.sigapartment.module.usermodule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractLoginBinding;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.callback.RoomInfoListener;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.module.fingerprint.FingerprintActivity;
import braneto.com.sighome.sigapartment.module.address.AddressChoosePopup;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.api.LoginCallback;
import braneto.com.sighome.sigapartment.api.QueryContractDetailCallback;
import braneto.com.sighome.sigapartment.api.RoomInfoCallback;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RoomInfoPresenter;
import braneto.com.sighome.sigapartment.util.FingerprintHelper;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.util.ToastUtil;
import braneto.com.sighome.sigapartment.util.log.EventLogger;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.PrivacyDialog;

/**
 * @desc:登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView, RoomInfoListener {
    private AbstractLoginBinding binding;
    /**
     * Preferences file "privacy", whose boolean key "privacy" records consent; each click handler
     * checks it before doing anything.
     */
    private SharedPreferences prefs;

    private LoginCallback loginPresenter;
    private RoomInfoCallback roomInfoPresenter;
    private QueryContractDetailCallback fingerprintChecker;

    /**
     * Replaced with a fresh request on every login() call, so this initial instance is only a
     * default.
     */
    private LoginRequest loginRequest = new LoginRequest();
    /**
     * First room returned by the room-info call, kept after its ids are copied into
     * BaseApplication.
     */
    private RoomInfoResult.DataBean roomInfo;
    private AddressChoosePopup policyChecker;

    /**
     * Set by validateInput from the form, or by onActivityResult from registration; login() sends
     * both, and onLoginResult stores the encrypted password.
     */
    private String username;
    private String password;

    private PrivacyDialog privacyDialog;
    private CenterToast loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears any previous session and phone number so this screen always starts logged out.
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setPhone("");
        binding = (AbstractLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginPresenter = new LoginPresenter(this);
        roomInfoPresenter = new RoomInfoPresenter(this);
        fingerprintChecker = new QueryContractDetailPresenter();

        // When true, the fingerprint shortcut below is skipped and the password form is always
        // used.
        boolean codelogin = getIntent().getBooleanExtra("codelogin", false);
        // The stored "phoneNum" is pre-filled only when BaseApplication.defaultText is empty.
        if (BaseApplication.defaultText.isEmpty()) {
            username = BaseApplication.getInstance().getStorage().getString("phoneNum", "");
            if (!TextUtils.isEmpty(username)) {
                binding.wetUser.setText(username);
            }
        }
        binding.ivClose.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvFindPass.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);

        BaseApplication.getInstance().setSessionId(null);
        String fingerprintPassword = BaseApplication.getInstance().getStorage().getString("originPass", "");
        // The shortcut needs all four conditions: no "codelogin" extra, a pre-filled username, a
        // stored "originPass" (written by onLoginResult) and available fingerprint hardware.
        if (!codelogin && !TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(fingerprintPassword)
                && FingerprintHelper.isFingerprintAvailable()) {
            Intent intent = new Intent();
            intent.setClass(this, FingerprintActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so the listeners and privacy check below are still
            // set up on this closing activity.
            finish();
        }

        // The listener reads prefs, which is assigned a few lines below; this works because clicks
        // are handled only after onCreate returns.
        binding.tvServerChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefs.getBoolean("privacy", false)) {
                    showPrivacyDialog();
                    return;
                }
                openServerChooser();
            }
        });

        policyChecker = new AddressChoosePopup(this);
        prefs = getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Shows the consent dialog on first launch, and again on every launch until "同意" has been
        // pressed.
        if (!prefs.getBoolean("privacy", false)) {
            showPrivacyDialog();
        }
    }

    private void openServerChooser() {
        Intent intent = new Intent();
        intent.setClass(this, ChooseServerActivity.class);
        startActivity(intent);
    }

    /**
     * The dialog is built once and reused, so repeated gated clicks show the same instance.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this).build()
                    .setPositiveButton("同意",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // commit() writes synchronously, so the next gated click
                                    // already sees consent as true.
                                    prefs.edit().putBoolean("privacy", true).commit();
                                }
                            })
                    .setNegativeButton("暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining calls SessionManager's exit rather than just dismissing,
                            // so no action runs without consent.
                            SessionManager.getInstance().exit();
                        }
                    });
        }
        privacyDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a server name saved while another screen was open shows up on
        // return; the drawables are removed only once a name is set.
        String serverName = BaseApplication.getInstance().getKeyStorageLazy().getString("server_name", "");
        if (!TextUtils.isEmpty(serverName)) {
            binding.tvServerChoose.setText(serverName);
            binding.tvServerChoose.setCompoundDrawables(null,null,null,null);
        }
    }

    private void requestRoomInfo() {
        RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
        Log.e("test", "LoginActivity");
        roomInfoPresenter.send(roomInfoRequest);
    }

    @Override
    public void onLoginResult(LoginResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            onLoginError(result.getErrmsg());
            return;
        }
        // Saving "originPass" is what enables the fingerprint shortcut in onCreate next time.
        BaseApplication.getInstance().getStorage().putString("originPass", RequestSigner.encrypt(password));
        // Login alone does not close the screen; it closes only after the room-info reply reaches
        // onRoomInfo.
        requestRoomInfo();
    }

    @Override
    public void onRoomInfo(RoomInfoResult result) {
        if (!result.getErrcode().equals("0")) {
            // Codes "22", "50" and "55" do not show an error here; they set
            // TabMainActivity.needShowPopup instead, and all other nonzero codes show errmsg.
            if (result.getErrcode().equals("22") || result.getErrcode().equals("50") || result.getErrcode().equals("55")) {//弹出对话框
                TabMainActivity.needShowPopup = true;
                EventLogger.debug(this, "要弹出弹出框" + TabMainActivity.needShowPopup);
            } else {
                onLoginError(result.getErrmsg());
            }
            // Any failed room lookup clears the stored "apart_id".
            BaseApplication.getInstance().getStorage().putString("apart_id", "");
        } else {
            // An empty or null list leaves the BaseApplication ids untouched.
            if (result.getData() == null || result.getData().size() == 0) {

            } else {
                // Only the first room is used; e.g. with two rooms returned, the second is
                // ignored.
                roomInfo = result.getData().get(0);
                BaseApplication.getInstance().setApartId(roomInfo.getApartId());
                BaseApplication.getInstance().setContractId(roomInfo.getContractId());
                BaseApplication.getInstance().setRenterId(roomInfo.getRenterId());
                BaseApplication.getInstance().setRenterName(roomInfo.getRenterName());
                BaseApplication.getInstance().setContractEndTime(roomInfo.getEndTime());
            }
        }
        HomeFragment.needRefresh = true;
        finish();
    }

    @Override
    public void onLoginError(String error) {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new CenterToast(this);
        }
        loadingDialog.setMessage(error);
        loadingDialog.show();
    }

    @Override
    public void onError(String error) {
        finish();
        showToast(error);
    }

    public void login() {
        // When BaseApplication.defaultText is non-empty and equals the username, the message is
        // shown and no request is sent.
        if (!BaseApplication.defaultText.isEmpty() && BaseApplication.defaultText.equals(username)) {
            ToastUtil.showLoading(this, "该帐户已经注销！");
            return;
        }
        showLoading("", true);
        // The password is encrypted with RequestSigner before sending, the same way it is stored
        // on success.
        loginRequest = new LoginRequest(RequestSigner.encrypt(password), username, false);
        loginPresenter.send(loginRequest, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            username = data.getStringExtra("username");
            password = data.getStringExtra("passwd");
            login();
        }
    }

    public boolean validateInput() {
        // Checks run in order and stop at the first failure: empty username, then not a phone
        // number, then empty password.
        username = binding.wetUser.getText();
        password = binding.wetPass.getText();
        if (MoneyUtil.trimToEmpty(username).equals("")) {
            showToast(getResources().getString(R.string.str_user_name_empty));
            return false;
        } else if (!MoneyUtil.isPhoneNumber(username)) {
            showToast(getResources().getString(R.string.str_user_name_valid));
            return false;
        } else if (MoneyUtil.trimToEmpty(password).equals("")) {
            showToast(getResources().getString(R.string.str_user_pass_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Login, register and find-password each check privacy consent first; close does
                // not.
                if (!prefs.getBoolean("privacy", false)) {
                    showPrivacyDialog();
                    return;
                }
                if (validateInput()) {
                    login();
                }
                break;
            case R.id.tv_register:
                if (!prefs.getBoolean("privacy", false)) {
                    showPrivacyDialog();
                    return;
                }
                Intent in = new Intent();
                in.setClass(this, RegisterActivity.class);
                // Code 1 ties this to onActivityResult above.
                startActivityForResult(in, 1);
                break;
            case R.id.tv_findpass:
                if (!prefs.getBoolean("privacy", false)) {
                    showPrivacyDialog();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, FindPassActivity.class);
                // Passes the current field text, which may be empty, so the find-password screen
                // can pre-fill it.
                intent.putExtra("phone", binding.wetUser.getText());
                startActivity(intent);
                break;
            case R.id.iv_close:
                // Opens the main tabs without finishing, so this screen stays below them in the
                // back stack.
                Intent intent9 = new Intent(this, TabMainActivity.class);
                startActivity(intent9);
                break;
        }
    }
}
