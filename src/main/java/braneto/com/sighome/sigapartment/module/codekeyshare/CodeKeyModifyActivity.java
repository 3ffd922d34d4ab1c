/*
 * Lets the user set a new six-digit numeric code for an existing code slot on a lock or gate,
 * given the device bean and code id from the launching intent. Net locks and code gatebans send
 * the change to the server through a NetCodePresenter and get onModifyResult or onModifyError
 * back. Other devices are written over Bluetooth through SIGLockApi, with a BluetoothService
 * started alongside. A broadcast receiver and two handlers share the idle flag and the loading
 * state: each code-change result, error or timeout hides loading and sets idle back to true, and
 * idle gates the back button and the toolbar. A successful change shows a success HUD and finishes
 * the activity once it is dismissed.
 */
package braneto.com.sighome.sigapartment.module.codekeyshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.ModifyNetCodeValueCallback;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractSharePasswordBinding;
import braneto.com.sighome.sigapartment.callback.CodeModifyView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.presenter.impl.NetCodePresenter;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighomesdk.utils.ErrStringUtils;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;

public class CodeKeyModifyActivity extends BaseActivity implements CodeModifyView {
    private AbstractSharePasswordBinding binding;

    private DevicesListResult.ApartmentsBean.DevicesBean device;

    private String newPassword;
    private String codeId;

    private byte[] passwordBytes;

    private ModifyNetCodeValueCallback presenter;

    /**
     * This is false while a code change is in flight; it is cleared by the share tap and reset by
     * each result, error and timeout path.
     */
    private boolean idle = true;

    /**
     * Receives the two actions registered in onCreate; the set-code action carries a boolean
     * status and an int error code, which default to failure and 0 when missing.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigapartment_gateban_set_codekey_action")) {
                dismissLoading();
                // Cancels any pending timeout message so that a late timeout cannot show its toast
                // after this result.
                timeoutHandler.removeMessages(0);
                boolean result = intent.getBooleanExtra("extra_set_codekey_status", false);
                int errorCode = intent.getIntExtra("extra_status", 0);
                idle = true;
                if(!result) {
                    showToast(ErrStringUtils.getErrmsg(errorCode));
                    return;
                }
                showSuccessAndExit();
            } else if (intent.getAction().equals("sigapartment_gateban_get_mac_action")) {
                // Dropping the queued reminder message keeps the hint dialog and the service
                // restart in reminderHandler from running.
                reminderHandler.removeMessages(0);
                // 获取到锁的MAC地址了
            }
        }
    };

    /**
     * Runs on message 0, which requestDeviceMac queues when the MAC query fails; it shows a
     * reminder dialog whose button has no action of its own, then restarts the BluetoothService
     * for this device.
     */
    private Handler reminderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new CommonDialog(CodeKeyModifyActivity.this).builder()
                    .setTitle(getResources().getString(R.string.str_kindly_reminder))
                    .setMessage(getResources().getString(R.string.str_share_codekey_hint))
                    .setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();

            startBluetoothService();
        }
    };

    /**
     * Treats message 0 as a timeout: it drops the loading state, returns to idle, shows the
     * timeout toast and restarts the BluetoothService. The result paths remove message 0 so that
     * it does not fire after a reply.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismissLoading();
            idle = true;

            showToast(getString(R.string.str_modify_codekey_outtime));

            startBluetoothService();
        }
    };

    private void setLockPassword(String codeId) {
        // Net locks and code gatebans are checked first, so they go to the server even if they
        // would also match a Bluetooth type check below.
        if (device.isNetLock() || device.isCodeGateban()) {
            updateNetCode();
        } else if (device.is4XLock() || device.isNewBleModle()) {
            this.codeId = codeId;
            this.newPassword = binding.wetPass.getText();
            this.passwordBytes = MoneyUtil.intToBytes(Integer.valueOf(codeId));
            SIGLockApi.getInstance().setLockPasswordWithDeviceId(device,
                    Integer.valueOf(codeId),
                    newPassword,
                   34,
                    new SetLockPasswordListener() {
                @Override
                public void result(SIGLockResp sigLockResp) {
                    dismissLoading();
                    timeoutHandler.removeMessages(0);
                    idle = true;
                    // This branch shows the SDK's own errStr, while the other Bluetooth branch
                    // maps errCode through ErrStringUtils.
                    if(sigLockResp.errCode != 0) {
                        showToast(sigLockResp.errStr);
                        return;
                    }
                    showSuccessAndExit();
                }
            });
        } else {
            this.codeId = codeId;
            this.newPassword = binding.wetPass.getText();
            this.passwordBytes = MoneyUtil.intToBytes(Integer.valueOf(codeId));
            SIGLockApi.getInstance().setLockPasswordWithDeviceId(device,
                    Integer.valueOf(codeId),
                    newPassword,
                    3,
                    new SetLockPasswordListener() {
                @Override
                public void result(SIGLockResp sigLockResp) {
                    dismissLoading();
                    timeoutHandler.removeMessages(0);
                    idle = true;
                    if(sigLockResp.errCode != 0) {
                        showToast(ErrStringUtils.getErrmsg(sigLockResp.errCode));
                        return;
                    }
                    showSuccessAndExit();
                }
            });
        }
    }

    /**
     * This is only called for devices that are not net locks or code gatebans. A non-zero errCode
     * replaces any queued reminder message with one sent at once, while success only clears it.
     */
    private void requestDeviceMac() {
        SIGLockApi.getInstance().getDeviceMacAction(device.getDeviceid(), new GetMacListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String mac) {
                if (sigLockResp.errCode == 0) {
                    reminderHandler.removeMessages(0);
                } else {
                    reminderHandler.removeMessages(0);
                    reminderHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Rejects empty input first, then anything non-numeric or not exactly six characters; for
     * example, 12345 gets the six-code hint. The loading indicator is shown only when the input
     * passes, and the later result paths dismiss it.
     */
    private boolean validateInput() {
        String newPass = binding.wetPass.getText();

        boolean valid = true;
        int id = -1;
        if(TextUtils.isEmpty(newPass)) {
            id = R.string.str_user_pass_empty;
            valid = false;
        } else if(!MoneyUtil.isNumeric(newPass) || newPass.length() != 6) {
            id = R.string.str_six_code_hint;
            valid = false;
        }
        if(!valid) {
            showToast(getString(id));
        } else {
            showLoading("", false);
        }
        return valid;
    }

    /**
     * Starts BluetoothService with cmdid 13 and this device's MAC; it is called on share and again
     * after a MAC failure or a timeout.
     */
    private void startBluetoothService() {
        final Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", device.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    private void updateNetCode() {
        newPassword = binding.wetPass.getText();
        // TextUtils.isEmpty also covers null, so the request always carries a string, which may be
        // empty.
        if (TextUtils.isEmpty(newPassword)) {
            newPassword = "";
        }

        ModifyNetCodeValueRequest req = new ModifyNetCodeValueRequest();
        req.setDeviceid(device.getDeviceid());

        ModifyNetCodeValueRequest.ModifyingBean modify = new ModifyNetCodeValueRequest.ModifyingBean();
        modify.setCode_id(codeId);
        modify.setNew_digital_code(newPassword);

        req.setModifying(modify);

        presenter.send(req);
    }

    private void showSuccessAndExit() {
        HudManager.getInstance().showSuccess(this, getString(R.string.str_modify_codekey_success));
        // The activity closes only when the HUD is dismissed, not when it appears.
        HudManager.getInstance().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onModifyResult(SimpleResult result) {
        dismissLoading();
        String errTips = "";
        // Code 209 is still treated as success, but the success text gets a newline and a fixed
        // hint appended. Any code other than 0 and 209 goes to ErrorHandler, with a fallback
        // message when errmsg is null.
        if (result.getErrcode().equals("209")) {
            errTips = "请按*00#同步";
        } else if (!result.getErrcode().equals("0")) {
            idle = true;
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    true,
                    this);
            return;
        }

        idle = true;
        // For code 0, errTips stays empty, so the message ends with a bare newline.
        HudManager.getInstance().showSuccess(this, getString(R.string.str_modify_codekey_success) + "\n" + errTips);
        HudManager.getInstance().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onModifyError(String error) {
        dismissLoading();
        idle = true;
        showToast(error);
    }

    @Override
    public void onBackPressed() {
        if (idle) {
            super.onBackPressed();
        } else {
            showToast(getString(R.string.str_show_codekey_ing));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_codekey);

        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        codeId = getIntent().getStringExtra("codeid");

        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_modify_codekey));

        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idle) {
                    finish();
                } else {
                    showToast(getString(R.string.str_modify_codekey_ing));
                }
            }
        });

        // Caps input at six characters; validateInput still checks the exact length and that the
        // input is numeric.
        binding.wetPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    startBluetoothService();
                    setLockPassword(codeId);
                    idle = false;
                }
            }
        });

        // Bluetooth devices show the hint and query the MAC up front, so that a failure can
        // trigger the reminder dialog.
        if (!device.isNetLock() && !device.isCodeGateban()) {
            binding.tvHint.setVisibility(View.VISIBLE);
            requestDeviceMac();
        } else {
            binding.tvHint.setVisibility(View.GONE);
        }

        presenter = new NetCodePresenter(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("sigapartment_gateban_set_codekey_action");
        filter.addAction("sigapartment_gateban_get_mac_action");
        registerReceiver(resultReceiver, filter);

        // This check runs after the branch above, so for this product id the hint stays hidden
        // whatever the device type, although the MAC query has already been made.
        if (device.getProductid().equals("SL2D04")) {
            binding.tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering the receiver and clearing pending messages keeps broadcasts, the reminder
        // dialog and the timeout toast from reaching a destroyed activity.
        unregisterReceiver(resultReceiver);
        resultReceiver = null;
        reminderHandler.removeMessages(0);
        timeoutHandler.removeMessages(0);

        presenter.execute();
    }
}
