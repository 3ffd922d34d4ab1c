/*
 * Runs phone-number registration in two server round trips. Tapping the verify button checks the
 * number, disables the button, registers an SMS receiver (asking for SMS permissions) and requests
 * a code; a successful reply starts a 60-step countdown on the button. Submitting validates the
 * fields and has the presenter verify the code; only a passing reply with a valid password sends
 * the registration. Success shows a dialog whose button returns the phone and password as
 * RESULT_OK extras to LoginActivity, which then logs in. Incoming SMS codes are written into the
 * code field and the receiver is then unregistered.
 */
package braneto.com.sighome.sigapartment.module.usermodule;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.RegisterBinding;
import braneto.com.sighome.sigapartment.callback.RegisterView;
import braneto.com.sighome.sigapartment.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.listener.ErrorMessageCallback;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PrivacyPolicyActivity;
import braneto.com.sighome.sigapartment.api.AccountVerifyCallback;
import braneto.com.sighome.sigapartment.presenter.impl.RegistrationPresenterImpl;
import braneto.com.sighome.sigapartment.receiver.SmsCodeReceiver;
import braneto.com.sighome.sigapartment.util.CountdownTimer;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

/**
 * @desc:注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ErrorMessageCallback, RegisterView {
    private RegisterBinding binding;

    /**
     * Non-null only while registered; onMessage and onDestroy both null it so it is never
     * unregistered twice.
     */
    private SmsCodeReceiver smsReceiver;
    private CountdownTimer countDownHelper;
    private AccountVerifyCallback registerPresenter;

    private CommonDialog successDialog, tipDialog;
    private CenterToast loadingDialog;

    /**
     * account, verCode and password are read from the form by register() and reused by the request
     * builders and the success dialog.
     */
    private String account;
    private String verCode;
    private String password;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 0 shows the same success dialog as handleRegisterResult.
            if (msg.what == 0) {
                showSuccessDialog(getResources().getString(R.string.str_register_success));
            }
        }
    };

    /**
     * Built once, so the message is the one passed on first call; every caller passes the same
     * success string.
     */
    private void showSuccessDialog(String msg) {
        if (successDialog == null) {
            successDialog = new CommonDialog(this).builder().setMessage(msg).setNegativeButton(getResources().getString(R.string.str_login), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("username", account);
                    bundle.putString("passwd", password);
                    intent.putExtras(bundle);
                    // The "username" and "passwd" extras are what LoginActivity.onActivityResult
                    // reads to log in without retyping.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        successDialog.show();
    }

    /**
     * Re-enables the verify button and re-reads the phone field before showing the tip. Because
     * tipDialog is built only once, later calls show the message from the first call.
     */
    private void showTipDialog(String msg) {
        binding.btnVerify.reset();
        account = binding.wetPhone.getText();
        if (tipDialog == null) {
            tipDialog = new CommonDialog(this).builder().setMessage(msg).setPositiveButton(getResources().getString(R.string.str_know), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    /**
     * 初始化倒计时
     */
    private void initCountDown() {
        // onTick receives the remaining seconds; e.g. 45 shows "(45s)" followed by the get-code
        // text with false passed to updateText, and onFinish resets the button through
        // stopCountDown.
        this.countDownHelper = new CountdownTimer() {
            @Override
            public void onFinish() {
                stopCountDown();
            }

            @Override
            public void onTick(int seconds, int step) {
                binding.btnVerify.updateText("(" + seconds + "s)" + getResources().getString(R.string.str_get_code), false);
            }
        };
    }

    private void validateVerCode() {
        showLoading("", true);
        ValidateVerCodeRequest request = new ValidateVerCodeRequest(account, verCode);
        registerPresenter.send(request);
    }

    /**
     * 注册短信监听
     */
    private void registerSmsReceiver() {
        // Permissions are requested without waiting for the answer, so the receiver is registered
        // either way.
        requestSmsPermission();
        if (smsReceiver == null) {
            smsReceiver = new SmsCodeReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the system SMS-received broadcast; SmsCodeReceiver reports codes back
        // through onMessage.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    private void requestSmsPermission() {
        // Runtime permission checks apply only on API 23 and later; older versions grant at
        // install time.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
            ) {
                // Both permissions are asked for together when either is missing, using request
                // code 0.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, 0);
            }
        }
    }

    private void sendVerCode() {
        // Sends only the phone number; the reply arrives in handleVerCodeResult.
        registerPresenter.send(account);
    }

    private void registerUser() {
        showLoading("", true);
        RegisterUserRequest registration = new RegisterUserRequest(account, password);
        registerPresenter.send(registration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        smsReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMessage(String code) {
        binding.wetSmsCode.setText(code);
        // Stops listening after the first code so later messages don't overwrite the field.
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = (RegisterBinding) DataBindingUtil.setContentView(this, R.layout.activity_register);
        registerPresenter = new RegistrationPresenterImpl(this);
        binding.ivClose.setOnClickListener(this);
        binding.btnVerify.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        initCountDown();
    }

    @Override
    public void handleValidateResult(SimpleResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            //显示验证码验证失败
            showError(getResources().getString(R.string.str_validate_dailed) + result.getErrmsg());
            return;
        }
        password = binding.wetPass.getText();
        // Registration is sent only when the password is non-empty and in a valid format;
        // otherwise a toast names which check failed.
        if (!MoneyUtil.isEmpty(password) && MoneyUtil.isValidPassword(password)) {
            registerUser();
        } else {
            if (MoneyUtil.isEmpty(password)) {
                showToast(getResources().getString(R.string.str_user_pass_empty));
                return;
            } else if (!MoneyUtil.isValidPassword(password)) {
                showToast(getResources().getString(R.string.str_pass_format_error));
            }
        }
    }

    @Override
    public void handleVerCodeResult(VerCodeResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            //显示验证码发送失败
            if (result.getErrcode().equals("3")) {
                showTipDialog(result.getErrmsg());
            } else {
                showError(result.getErrmsg());
            }
            stopCountDown();
            return;
        }
        countDownHelper.configure(60, 1000);
        countDownHelper.start();
    }


    @Override
    public void showError(String error) {
        // Same CenterToast pattern as LoginActivity: lazily created, then reused with the new
        // message.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new CenterToast(this);
        }
        loadingDialog.setMessage(error);
        loadingDialog.show();
    }

    @Override
    public void handleRegisterResult(SimpleResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            showError(result.getErrmsg());
            return;
        }
        showSuccessDialog(getResources().getString(R.string.str_register_success));
    }

    public void register() {
        account = binding.wetPhone.getText();
        verCode = binding.wetSmsCode.getText();
        password = binding.wetPass.getText();
        // Registering the number held in BaseApplication.defaultText clears it, which stops
        // LoginActivity.login from blocking that account.
        if (BaseApplication.defaultText.equals(account)) {
            BaseApplication.defaultText = "";
        }
        // Checks run in order: empty phone, invalid phone, empty code, invalid code; only when all
        // pass is the code sent for validation. The password is checked later, in
        // handleValidateResult.
        if (MoneyUtil.isEmpty(account)) {
            showToast(getResources().getString(R.string.str_user_name_empty));
            return;
        } else if (!MoneyUtil.isPhoneNumber(account)) {
            showToast(getResources().getString(R.string.str_user_name_valid));
            return;
        } else if (MoneyUtil.isEmpty(verCode)) {
            showToast(getResources().getString(R.string.str_ver_code));
        } else if (!MoneyUtil.isValidVerCode(verCode)) {
            showToast(getResources().getString(R.string.str_ver_code_valid));
        } else {
            // A final check returns silently when either value trims to empty.
            if (MoneyUtil.trimToEmpty(account).equals("") || MoneyUtil.trimToEmpty(verCode).equals("")) {
                return;
            }
            validateVerCode();
        }
    }

    @Override
    public void stopCountDown() {
        // Resets the verify button so a new code can be requested; called on failure and when the
        // countdown ends.
        binding.btnVerify.reset();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                account = binding.wetPhone.getText();
                // An empty phone shows the empty-name toast, and an invalid one shows the format
                // toast; only a valid number disables the button, registers the receiver and sends
                // the request.
                if (account.equals("")) {
                    showToast(getResources().getString(R.string.str_user_name_empty));
                } else if (MoneyUtil.isPhoneNumber(account)) {
                    binding.btnVerify.disable();
                    registerSmsReceiver();
                    sendVerCode();
                } else {
                    showToast(getResources().getString(R.string.str_user_name_valid));
                    return;
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement page, passing its address from string resources as the "url"
                // extra.
                Intent alarmintent = new Intent(this, PrivacyPolicyActivity.class);
                alarmintent.putExtra("url", getResources().getString(R.string.str_url_agreement));
                startActivity(alarmintent);
                break;
        }
    }
}
