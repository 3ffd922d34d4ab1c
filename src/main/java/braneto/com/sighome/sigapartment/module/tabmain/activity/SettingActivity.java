/*
 * Settings screen that sends taps on its rows to the notification, about, feedback and
 * password-change screens. The password-change row first asks for the current password in a reused
 * input dialog. It encrypts the password with RequestSigner and sends it through the presenter.
 * The reply comes back in onPasswordValidated, which either opens ModifyPassActivity with the
 * typed password or shows a retry or lock dialog. The typed password waits in oldPassword between
 * the dialog click and that reply.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AccountSettingsCallback;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.SettingsBindingBase;
import braneto.com.sighome.sigapartment.callback.PersonalInfoView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.module.usermodule.FindPassActivity;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.presenter.impl.UserAccountPresenter;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

/***
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, PersonalInfoView {

    private SettingsBindingBase binding;
    private CommonDialog lockDialog;  //密码锁定弹框
    /**
     * Created in onCreate with this activity passed in; validatePassword sends each request
     * through it.
     */
    private AccountSettingsCallback presenter;
    private CommonDialog passwordDialog;

    /**
     * Plain password taken from the input dialog, kept until onPasswordValidated hands it on as
     * the "oldPass" extra.
     */
    private String oldPassword;
    /**
     * num is the failure count from the reply. Below 5, the dialog says 5 - num tries remain and
     * offers retry or recovery; num 3 gives "2". At 5 or more, it shows the locked message with
     * only cancel and recovery.
     */
    private void showPasswordErrorDialog(int num) {
        if (num < 5) {
            lockDialog = new CommonDialog(this).builder()
                    .setMessage("原密码输入错误，您还可以输入" + String.valueOf(5 - num) + "次")
                    .setNegativeButton("重新输入", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retrying closes this dialog and reopens the same reused password
                            // dialog.
                            lockDialog.dismiss();
                            showPasswordInputDialog(getString(R.string.str_in_passwd));
                        }
                    }).setPositiveButton("找回密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingActivity.this, FindPassActivity.class);
                            startActivity(intent);
                        }
                    });
            lockDialog.show();
        } else {
            // The lock branch; errcode "114" also lands here by passing 5.
            lockDialog = new CommonDialog(this).builder()
                    .setMessage("密码已被锁定，1个小时内不可重新登录。若您想立即解锁，请点击找回密码")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lockDialog.dismiss();
                        }
                    }).setPositiveButton("找回密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingActivity.this, FindPassActivity.class);
                            startActivity(intent);
                        }
                    });
            lockDialog.show();
        }
    }

    /**
     * The dialog is built only on the first call and reused after that, so text sets the hint only
     * once. Later calls just show the dialog again, still holding the last input unless
     * onPasswordValidated cleared it.
     */
    private void showPasswordInputDialog(String text) {
        if (passwordDialog == null) {
            passwordDialog = new CommonDialog(this).builder();
            passwordDialog.setEditHint(text);
            passwordDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oldPassword = passwordDialog.getEditText();
                    // Empty input shows the hint as an error toast and reopens the dialog without
                    // sending anything.
                    if(TextUtils.isEmpty(oldPassword)){
                        onRequestError(getString(R.string.str_in_passwd));
                        passwordDialog.show();
                        return;
                    }
                    // The answer arrives later in onPasswordValidated, not here.
                    validatePassword(oldPassword);
                    passwordDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordDialog.dismiss();
                }
            });
        }
        passwordDialog.show();
    }

    private void validatePassword(String password) {
        // The indicator shown here is dismissed by onPasswordValidated or onRequestError,
        // whichever handles the reply.
        showLoading(getString(R.string.str_valitting), true);
        // Only the encrypted form goes into the request; the plain text stays in oldPassword for
        // ModifyPassActivity.
        ValitePasswdRequest valitePasswdRequest = new ValitePasswdRequest(RequestSigner.encrypt(password));
        presenter.send(valitePasswdRequest);
    }

    /**
     * Required by PersonalInfoView; this screen does nothing with it.
     */
    @Override
    public void onUsernameSaved(SimpleResult result) {

    }

    /**
     * Branches on the error code string. "0" goes on to ModifyPassActivity, and "37" passes the
     * errnum count to the error dialog. "114" is handled as the locked case, and any other code
     * goes to ErrorHandler with the server message appended when present.
     */
    @Override
    public void onPasswordValidated(ValidePassResult result) {
        dismissLoading();
        if (result.getErrcode().equals("0")) {
            Intent intent = new Intent();
            intent.setClass(this, ModifyPassActivity.class);
            intent.putExtra("oldPass", oldPassword);
            startActivity(intent);
            // Clearing the text makes the reused dialog open empty next time.
            passwordDialog.setEditText("");
        } else if (result.getErrcode().equals("37")) {
            // errnum is parsed as an integer; "4" gives a dialog saying 1 try remains.
            showPasswordErrorDialog(Integer.parseInt(result.getErrnum()));
        } else if (result.getErrcode().equals("114")) {
            showPasswordErrorDialog(5);
        } else {
            ErrorHandler.handleError(result.getErrcode(), "验证失败," + (result.getErrmsg() != null ? result.getErrmsg() : ""), true, this);
        }
    }

    /**
     * Also used for the empty-input case, where nothing is loading. The toast is created on first
     * use and reused for later messages.
     */
    @Override
    public void onRequestError(String message) {
        dismissLoading();
        if (toast == null) {
            toast = new CenterToast(this);
        }
        toast.setMessage(message);
        toast.show();
    }

    /**
     * Dispatches by view id; ids outside these cases do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_notify: //通知设置
                intent = new Intent(this, NotifySetActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_clear: //清除
                showToast("暂无此功能");
                break;
            case R.id.layout_about_us: //关于我们
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_feedback: //意见反馈
                intent = new Intent();
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_modify: //修改密码
                // An empty stored "userPwd" value sends the user to LoginActivity instead of
                // showing the password dialog.
                String phone = BaseApplication.getInstance().getStorage().getString("userPwd", "");
                if (TextUtils.isEmpty(phone)) {
                    startActivity(this, LoginActivity.class);
                } else {
                    showPasswordInputDialog(getString(R.string.str_in_passwd));
                }
                break;
        }

    }

    /**
     * The presenter is created before the row listeners are attached, so any tap that reaches
     * validatePassword finds it set. The navigation icon just finishes this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText("设置");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
        presenter = new UserAccountPresenter(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.aboutUsLayout.setOnClickListener(this);
        binding.clearLayout.setOnClickListener(this);
        binding.modifyLayout.setOnClickListener(this);
        binding.notifyLayout.setOnClickListener(this);
    }
}
