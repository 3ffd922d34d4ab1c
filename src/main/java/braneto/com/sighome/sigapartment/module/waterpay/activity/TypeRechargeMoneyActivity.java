/*
 * Lets the user type a free recharge amount, checks it, and opens the same payment popup used on
 * the preset screen. Empty text, text that Float.valueOf cannot parse, and zero each show a toast
 * and stop. A valid amount is passed on as the trimmed text, not the parsed number. Showing the
 * popup dims the window and registers a pay-success receiver, which opens the success screen and
 * finishes this activity.
 */
package braneto.com.sighome.sigapartment.module.waterpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.MoneyBindingBase;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PaySuccessActivity;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;

public class TypeRechargeMoneyActivity extends BaseActivity {


    private PayPopupWindow payPopup;
    /**
     * Set on each confirm click from the trimmed input, so " 50 " becomes "50", and then read by
     * showPayPopup.
     */
    private String amount;
    private BroadcastReceiver paySuccessReceiver;
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            dismissPayPopup();
        }
    };
    private MoneyBindingBase binding;

    private void initViews() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount = binding.moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showToast(getString(R.string.str_no_money));
                    return;
                }
                // The parsed value is used only for checking. For example, "abc" throws and shows
                // the no-money toast, while "0" or "0.00" parse to 0 and show the zero toast.
                float money;
                try {
                    money = Float.valueOf(amount);
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.str_no_money));
                    return;
                }
                if (money == 0) {
                    showToast(getString(R.string.str_0_money));
                    return;
                }
                // The popup is shown first and the keyboard hidden after, using the window token
                // of the view that currently has focus.
                showPayPopup();
                hideKeyboard();
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Follows the same steps as the preset screen: one popup reused across clicks with type "2",
     * and the window dimmed to 0.7 while it shows.
     */
    private void showPayPopup() {
        if (payPopup == null) {
            payPopup = new PayPopupWindow(this,"2");
        }
        payPopup.setOnDismissListener(dismissListener);
        payPopup.setTotalAmount(amount);
        payPopup.showOrderDetail(amount);
        payPopup.showAtLocation(findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        // Guarded inside by the null check, so confirming several times registers only one
        // receiver.
        registerPaySuccessReceiver();
    }

    private void registerPaySuccessReceiver() {
        if (paySuccessReceiver == null) {
            paySuccessReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unlike the preset screen, no type extra is sent. The activity unregisters
                    // and then finishes, so going back skips this entry screen.
                    Intent payIntent = new Intent();
                    payIntent.setClass(TypeRechargeMoneyActivity.this, PaySuccessActivity.class);
                    startActivity(payIntent);
                    unregisterReceiver(paySuccessReceiver);
                    paySuccessReceiver = null;
                    finish();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("sigapartment_gateban_wechat_pay_action");
            registerReceiver(paySuccessReceiver, intentFilter);
        }
    }

    /**
     * Reached only from dismissListener, so payPopup has already been created.
     */
    private void dismissPayPopup() {
        payPopup.dismiss();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_type_recharge_money);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText(R.string.str_recharge);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Closes a visible popup and drops a registered receiver, so neither outlives the
        // activity.
        super.onDestroy();
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
            paySuccessReceiver = null;
        }
    }
}
