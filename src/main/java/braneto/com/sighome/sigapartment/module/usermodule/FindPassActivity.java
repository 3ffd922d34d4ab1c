/*
 * Drives a password reset by phone. The get-code button checks the phone number, disables itself,
 * listens for incoming SMS and asks for a code. A successful reply starts a countdown, and a
 * failed one re-enables the button. Submitting checks the phone and code formats, then sends a
 * code check; when `onPassCheckResult` gets errcode "0", the new password is checked and the reset
 * request sent. A successful reset shows a dialog that opens `LoginActivity` with the phone number
 * and closes this screen.
 */
package braneto.com.sighome.sigapartment.module.usermodule;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.GetCodeView;
import braneto.com.sighome.sigapartment.callback.ResetPassView;
import braneto.com.sighome.sigapartment.binding.PhoneBindLayoutBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.listener.ErrorMessageCallback;
import braneto.com.sighome.sigapartment.api.ResetPassCallback;
import braneto.com.sighome.sigapartment.api.VerCodeCallback;
import braneto.com.sighome.sigapartment.presenter.impl.ResetPassPresenterImpl;
import braneto.com.sighome.sigapartment.presenter.impl.VerCodePresenter;
import braneto.com.sighome.sigapartment.receiver.SmsCodeReceiver;
import braneto.com.sighome.sigapartment.util.CountdownTimer;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class FindPassActivity extends BaseActivity implements ErrorMessageCallback, ResetPassView, GetCodeView {
    private PhoneBindLayoutBinding binding;
    /**
     * Configured and started only after a successful code request, and it re-enables the get-code
     * button when it finishes.
     */
    private CountdownTimer countDownTimer;
    /**
     * Holds the `VerCodePresenter`, which sends both the code request and the code check.
     */
    private VerCodeCallback resetPresenter;
    /**
     * Holds the `ResetPassPresenterImpl`, which sends the final reset request.
     */
    private ResetPassCallback verCodePresenter;
    /**
     * A `CenterToast` created on first use by `showMessage` and reused for every later message.
     */
    private CenterToast loadingDialog;
    private CommonDialog successDialog;
    /**
     * Set when registering and nulled after each unregister, in `onMessage` or `onDestroy`.
     */
    private SmsCodeReceiver smsReceiver;

    private String userName;
    private String newPassword;
    private String verCode;

    /**
     * `requestPermissions` does not wait for the user's answer, so the receiver is registered
     * right away whatever the outcome.
     */
    private void registerSmsReceiver() {
        requestSmsPermissions();

        if (smsReceiver == null) {
            smsReceiver = new SmsCodeReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    private void requestSmsPermissions() {
        // Runtime permission checks apply only from API 23. Both SMS permissions are requested
        // together, with request code 0, if either is missing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                        0);
            }
        }
    }

    private void resetPassword() {
        // The reset carries only the phone number and the new password. The code was already
        // checked in an earlier step.
        ResetPassRequest request = new ResetPassRequest(userName, newPassword);
        verCodePresenter.send(request);
    }

    /**
     * The dialog is built on the first success and reused if shown again.
     */
    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new CommonDialog(this).builder().setMessage(getResources().getString(R.string.str_modified_success))
                    .setPositiveButton(getResources().getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Passes the phone number to `LoginActivity` under "username", then
                            // finishes so this screen leaves the back stack.
                            Bundle bundle = new Bundle();
                            bundle.putString("username", userName);
                            startActivity(FindPassActivity.this, LoginActivity.class, bundle);
                            successDialog.dismiss();
                            finish();
                        }
                    });
        }
        successDialog.show();
    }

    private void validateVerCode() {
        ValidateVerCodeRequest request = new ValidateVerCodeRequest(userName, verCode);
        request.setChecktype("1");
        resetPresenter.send(request);
    }

    private void sendVerCode() {
        resetPresenter.send(userName);
    }

    /**
     * Puts the received text into the code field as it is, then stops listening, so only the first
     * message after registering fills the field.
     */
    @Override
    public void onMessage(String message) {
        binding.smsCodeEdit.setText(message);
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    @Override
    public void onResetPassResult(SimpleResult result) {
        dismissLoading();
        // The failure text is the operation-failed string, then a full-width comma, then the
        // server's errmsg.
        if (!result.getErrcode().equals("0")) {
            showError(getResources().getString(R.string.str_operate_failed) + "，" + result.getErrmsg());
            return;
        }
        showSuccessDialog();
    }

    @Override
    public void onVerCodeResult(VerCodeResult result) {
        dismissLoading();
        // On failure the get-code button is enabled again so the user can retry, and no countdown
        // is started.
        if (!result.getErrcode().equals("0")) {
            showMessage(result.getErrmsg());
            resetGetCodeButton();

            return;
        }
        // Each tick writes "(" + currentStamp + "s)" before the label: a stamp of 42 shows "(42s)"
        // followed by the get-code text.
        countDownTimer.configure(60, 1000);
        countDownTimer.start();
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * On errcode "0" the password is read from the field and checked here, after the server round
     * trip, so a bad password is reported only once the code has passed. When the password is
     * valid the loading indicator stays up, and `onResetPassResult` dismisses it.
     */
    @Override
    public void onPassCheckResult(SimpleResult result) {
        String err;
        if (result.getErrcode().equals("0")) {
            newPassword = binding.passEdit.getText();
            // An empty password gets the password hint message, and a non-empty but badly formed
            // one gets the format error.
            if (MoneyUtil.isEmpty(newPassword) || !MoneyUtil.isValidPassword(newPassword)) {
                dismissLoading();
                if (MoneyUtil.isEmpty(newPassword)) {
                    err = getResources().getString(R.string.str_pass_hint);
                } else if (!MoneyUtil.isValidPassword(newPassword)) {
                    err = getResources().getString(R.string.str_pass_format_error);
                } else {
                    return;
                }
                showMessage(err);

                return;
            }
            resetPassword();
            return;
        } else {
            err = result.getErrmsg();
        }

        showMessage(err);
    }

    @Override
    public void showMessage(String msg) {
        // Dismisses loading first, so any message replaces the spinner.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new CenterToast(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Uses `binding` and the presenters, so it must run after both are set in `onCreate`.
     */
    protected void setupViews() {
        countDownTimer = new CountdownTimer() {
            @Override
            public void onFinish() {
                resetGetCodeButton();
            }

            @Override
            public void onTick(int currentStamp, int interval) {
                binding.contactsButton.updateText("(" + currentStamp + "s)" + getResources().getString(R.string.str_get_code), false);
            }
        };

        binding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        binding.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read at tap time, and `submitForm` reads it again, so the
                // check and reset use whatever is in the field at submit.
                userName = binding.phoneEdit.getText();
                if (!MoneyUtil.isPhoneNumber(userName)) {
                    showMessage(getResources().getString(R.string.str_user_name_valid));
                    return;
                }
                // Disabled before the request goes out, so repeated taps cannot send more code
                // requests until a failure or the countdown's end resets it.
                binding.contactsButton.disable();
                registerSmsReceiver();
                sendVerCode();
            }
        });
    }

    /**
     * Checks the phone number first, then the code format, stopping at the first failure with a
     * message. The password is not checked here.
     */
    public void submitForm() {
        userName = binding.phoneEdit.getText();
        verCode = binding.smsCodeEdit.getText();
        newPassword = binding.passEdit.getText();
        if (MoneyUtil.isEmpty(userName) || !MoneyUtil.isPhoneNumber(userName)) {
            showMessage(getResources().getString(R.string.str_user_name_valid));
            return;
        }
        if (MoneyUtil.isEmpty(verCode) || !MoneyUtil.isValidVerCode(verCode)) {
            showMessage(getResources().getString(R.string.str_ver_code_format_error));
            return;
        }
        if (!MoneyUtil.isEmpty(userName) && !MoneyUtil.isEmpty(verCode)) {
            showLoading("", true);
            validateVerCode();
        }
    }

    @Override
    public void resetGetCodeButton() {
        binding.contactsButton.reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_pass);
        // Prefills the phone field when the caller passes a non-empty "phone" extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            binding.phoneEdit.setText(getIntent().getStringExtra("phone"));
        }

        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(getString(R.string.str_find_pass));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassActivity.this.finish();
            }
        });

        // Both presenters are created before `setupViews` so that its click handlers can use them.
        resetPresenter = new VerCodePresenter(this);
        verCodePresenter = new ResetPassPresenterImpl(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when an SMS has not already done so.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.smsCodeEdit.refresh();
        binding.passEdit.refresh();
    }
}
