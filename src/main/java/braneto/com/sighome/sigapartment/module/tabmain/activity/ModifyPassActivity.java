/*
 * Changes the user's password. The old password arrives as the "oldPass" intent extra, and the new
 * one is read from two fields and validated. Both passwords go through RequestSigner.encrypt into
 * a ModifyPassRequest sent by the presenter. On error code "0" the encrypted new password is saved
 * under "userPwd" in the activity's storage and "originPass" in the application's storage. A
 * non-cancelable dialog then sends the user to LoginActivity.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractModifyPasswordBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.api.ModifyPassCallback;
import braneto.com.sighome.sigapartment.presenter.impl.ModifyPassPresenter;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.callback.ModifyPassView;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class ModifyPassActivity extends BaseActivity implements ModifyPassView {
    private AbstractModifyPasswordBinding binding;

    private ModifyPassCallback presenter;
    /**
     * newPass and confirmPass are captured at each submit tap; oldPass is set once in onCreate
     * from the intent.
     */
    private String newPass;
    private String confirmPass;
    private String oldPass;

    /**
     * Built in bindListeners during onCreate, so it is non-null afterwards; onModifyResult and
     * onDestroy both rely on that.
     */
    private CommonDialog successDialog;

    /**
     * The success dialog is built up front and is non-cancelable, so the only way out of it is the
     * button that opens login.
     */
    private void bindListeners() {
        //修改成功的提示框
        successDialog = new CommonDialog(this).builder().setCancelable(false).setMessage(getResources().getString(R.string.str_pass_modified))
                .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ModifyPassActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPass = binding.etNewPass.getText().toString();
                confirmPass = binding.etConfirmPass.getText().toString();
                // The checks run in order: empty new password, invalid format, empty confirmation,
                // mismatch, then same as old. The first failure is reported through onError and
                // stops the submit.
                if (MoneyUtil.isEmpty(newPass)) {
                    onError(getResources().getString(R.string.str_pass_hint));
                    return;
                }
                if (!MoneyUtil.isValidPassword(newPass)) {
                    onError(getResources().getString(R.string.str_pass_format_error));
                    return;
                }
                if (MoneyUtil.isEmpty(confirmPass)) {
                    onError(getResources().getString(R.string.str_user_pass_repeat));
                    return;
                }
                // Both sides are trimmed before comparing, so "abc123 " and "abc123" count as a
                // match.
                if (!MoneyUtil.trimToEmpty(confirmPass).equals(MoneyUtil.trimToEmpty(newPass))) {
                    onError(getResources().getString(R.string.str_repeat_pass_error));
                    return;
                }

                // The trimmed new password is compared with oldPass as given; with oldPass "pw1",
                // a new value of "pw1 " trims to "pw1" and is rejected.
                if (MoneyUtil.trimToEmpty(newPass).equals(oldPass)) {
                    onError(getResources().getString(R.string.str_old_not_equals_new));
                    return;
                }
                submitModify();
            }
        });
    }

    private void submitModify() {
        showLoading(getString(R.string.str_is_submit), true);
        // Both passwords are passed through RequestSigner.encrypt before being placed in the
        // request.
        ModifyPassRequest request = new ModifyPassRequest(RequestSigner.encrypt(oldPass), RequestSigner.encrypt(newPass));
        presenter.send(request);
    }

    @Override
    public void onModifyResult(ModifyPassResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            // A null server message becomes an empty string rather than a generic text.
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            // The same encrypted new password is written under two keys in two stores, the
            // activity's and the application's.
            getStorage().putString("userPwd", RequestSigner.encrypt(newPass));
            BaseApplication.getInstance().getStorage().putString("originPass", RequestSigner.encrypt(newPass));
            successDialog.show();
        }
    }

    @Override
    public void onError(String errorMsg) {
        dismissLoading();
        if (toast == null) {
            toast = new CenterToast(this);
        }
        toast.setMessage(errorMsg);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be started with extras holding "oldPass"; getExtras() returning null
        // would throw here.
        oldPass = getIntent().getExtras().getString("oldPass");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_pass);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(R.string.str_passwd_change);
        setSupportActionBar(binding.toolbar.toolbar);
        /**
         * 解决状态栏问题
         */
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before bindListeners, whose submit handler sends through it.
        presenter = new ModifyPassPresenter(this);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids leaking the dialog's window when the activity
        // goes away while it is showing.
        successDialog.dismiss();
        super.onDestroy();
        presenter.execute();
    }
}
