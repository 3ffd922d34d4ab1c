/*
 * Toggles lost mode for the key held in the static PortableKeyActivity.portableKey, which must be
 * set before this screen opens. The button opens a reused confirm dialog. Confirming shows the
 * loading indicator and sends a PortKeyLostRequest through PortKeyLostPresenter, whose reply
 * arrives in onLostResult or onError. A successful reply updates the key's status, refreshes the
 * button and hint text, shows a success dialog and sends a new device-list request. Labels and
 * dialog text are all derived from portableKey.isLost(), so they follow the last stored status.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractSureBinding;
import braneto.com.sighome.sigapartment.callback.LostModeView;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.api.PortKeyLostCallback;
import braneto.com.sighome.sigapartment.presenter.impl.DevicesListPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.PortKeyLostPresenter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

/**
 * 功能描述:蓝牙钥匙挂失功能
 */
public class LostModeActivity extends BaseActivity implements LostModeView {


    private AbstractSureBinding binding;
    private PortKeyLostCallback presenter;

    private CommonDialog confirmDialog;
    private CommonDialog successDialog;

    /**
     * Passing open as true maps to type "0" and false maps to type "1"; the key is identified by
     * its key_mac.
     */
    private void requestLostModeChange(boolean open) {
        PortKeyLostRequest request = new PortKeyLostRequest();
        request.setKey_mac(PortableKeyActivity.portableKey.getKey_mac());
        request.setType(open ? "0" : "1");
        presenter.send(request);
    }

    private void showSuccessDialog(String message) {
        if (successDialog == null) {
            // Built once and reused; the message is set again on every call, so each result shows
            // its own text.
            successDialog = new CommonDialog(this).builder();
            successDialog.setTitle(getString(R.string.str_config_success)).setMessage(message);
            successDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        successDialog.setMessage(message);
        successDialog.show();
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {

            // Built once. The message set here is overwritten before each show, so it always
            // matches the key's current lost state.
            confirmDialog = new CommonDialog(this).builder();
            confirmDialog.setTitle(getString(R.string.str_kindly_reminder))
                    .setMessage(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close_sure : R.string.str_lost_open_sure));
            confirmDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading("",true);
                            // Asks for the opposite of the current state: a key that is not lost
                            // turns lost mode on (type "0"), and a lost key turns it off (type
                            // "1").
                            requestLostModeChange(!PortableKeyActivity.portableKey.isLost());
                            confirmDialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
        }
        confirmDialog.setMessage(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close_sure : R.string.str_lost_open_sure));
        confirmDialog.show();
    }

    @Override
    public void onLostResult(SimpleResult result) {
        dismissLoading();
        if (result.getErrcode().equals("0")) {
            // At this point isLost() still reports the state from before the request, and that
            // choice picks both the message and the new status. A key that was lost gets status
            // "3" with the close-success text; otherwise it gets status "1" with the open-success
            // text.
            if (PortableKeyActivity.portableKey.isLost()) {
                showSuccessDialog(getString(R.string.str_lost_close_success));
                PortableKeyActivity.portableKey.setStatus("3");
            } else {
                showSuccessDialog(getString(R.string.str_lost_open_success));
                PortableKeyActivity.portableKey.setStatus("1");
            }
            // The labels are recomputed after setStatus, so they reflect the updated status.
            binding.btnSure.setText(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close : R.string.str_lost_open));
            binding.tvLostHint.setText(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close_hint : R.string.str_lost_open_hint));
            // Sends a fresh device-list request after each successful change.
            new DevicesListPresenter().send(new DevicesListRequest());
        } else {
            // A non-zero errcode leaves the key's status and the labels unchanged.
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void onError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lost);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText(getString(R.string.str_lost_mode));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnSure.setText(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close : R.string.str_lost_open));
        binding.tvLostHint.setText(getString(PortableKeyActivity.portableKey.isLost() ? R.string.str_lost_close_hint : R.string.str_lost_open_hint));

        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });
        // The presenter is only used once the user confirms in the dialog, so creating it after
        // the click listener is attached is fine.
        presenter = new PortKeyLostPresenter(this);
    }
}
