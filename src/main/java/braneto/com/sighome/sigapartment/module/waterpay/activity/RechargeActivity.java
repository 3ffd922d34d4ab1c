/*
 * Shows a recharge screen with the user's name, room and portrait, and six preset amounts split
 * across two radio groups that act as one selector. Checking a preset opens a shared payment
 * popup, dims the window and registers a receiver that waits for the pay-success broadcast.
 * Dismissing the popup restores the window and clears both groups. The "other" choice hands off to
 * TypeRechargeMoneyActivity. The portrait is taken from the application cache first and is
 * requested through the presenter only when that cache is empty.
 */
package braneto.com.sighome.sigapartment.module.waterpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ActivityRechargeBinding;
import braneto.com.sighome.sigapartment.callback.PortraitListener;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.module.rentpay.activity.BillActivity;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PaySuccessActivity;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;
import braneto.com.sighome.sigapartment.api.GetPortraitCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PortraitPresenter;
import braneto.com.sighome.sigapartment.util.BitmapUtils;

/**
 * Acts as the PortraitListener for the PortraitPresenter created in initViews, so portrait replies
 * and errors come back to onPortrait and onError.
 */
public class RechargeActivity extends BaseActivity implements PortraitListener {
    private ActivityRechargeBinding binding;
    private String userName;
    private String roomNumber;
    /**
     * Filled either from the application-wide head bitmap or by decoding the icon returned in
     * onPortrait.
     */
    private Bitmap portrait;
    private GetPortraitCallback presenter;
    private GetPortraitRequest portraitRequest;
    /**
     * Created on first use and reused for every later amount, so its dismiss listener and amount
     * are set again on each show.
     */
    private PayPopupWindow payPopup;
    /**
     * Holds a value only while the receiver is registered. registerPaySuccessReceiver, the
     * receiver itself and onDestroy all test it, so the receiver is never registered twice or
     * unregistered twice.
     */
    private BroadcastReceiver paySuccessReceiver;
    /**
     * Clearing both groups here lets the user pick the same amount again. A RadioGroup only
     * reports a change, so a button that stayed checked would not reopen the popup.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            dismissPayPopup();
            binding.group1.clearCheck();
            binding.group2.clearCheck();
        }
    };

    /**
     * Passes the same amount string, for example "200", both as the total and to the order-detail
     * view.
     */
    private void showPayPopup(String amount) {
        if (payPopup == null) {
            payPopup = new PayPopupWindow(this, "2");
        }
        payPopup.setOnDismissListener(dismissListener);
        payPopup.setTotalAmount(amount);
        payPopup.showOrderDetail(amount);
        payPopup.showAtLocation(findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        // Dims the window to 0.7 while the popup is up. dismissPayPopup sets it back to 1.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        // Registering here rather than in onCreate means the screen only listens for pay success
        // once a payment has been started.
        registerPaySuccessReceiver();
    }

    /**
     * Runs after onCreate has set binding, because every step goes through it. The "name" and
     * "room" extras are shown exactly as passed.
     */
    private void initViews(){
        userName = getIntent().getStringExtra("name");
        roomNumber = getIntent().getStringExtra("room");
        binding.tvName.setText(userName);
        binding.tvRoom.setText(roomNumber);
        presenter = new PortraitPresenter(this);
        // On first creation a cached bitmap is shown at once. Otherwise requestPortrait fetches
        // one, and onPortrait sets the image later.
        if (portrait == null) {
            portrait = BaseApplication.getInstance().getHeadBitmap();
            if (portrait == null)
                requestPortrait();
            else
                binding.imagePortrait.setImageBitmap(portrait);
        }else binding.imagePortrait.setImageBitmap(portrait);
        binding.tvRechargeRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargeActivity.this, BillActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        // Checking a button here clears group2. That clear reaches group2's listener with id -1,
        // which matches no case, so the two groups do not keep clearing each other. The isChecked
        // test means only a button that is actually checked opens the popup.
        binding.group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn100:
                        if (binding.btn100.isChecked()) {
                            binding.group2.clearCheck();
                            showPayPopup("100");
                        }
                        break;
                    case R.id.btn200:
                        if (binding.btn200.isChecked()) {
                            binding.group2.clearCheck();
                            showPayPopup("200");
                        }
                        break;
                    case R.id.btn400:
                        if (binding.btn400.isChecked()) {
                            binding.group2.clearCheck();
                            showPayPopup("400");
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        binding.group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn1000:
                        if (binding.btn1000.isChecked()) {
                            binding.group1.clearCheck();
                            showPayPopup("1000");
                        }
                        break;
                    case R.id.btn500:
                        if (binding.btn500.isChecked()) {
                            binding.group1.clearCheck();
                            showPayPopup("500");
                        }
                        break;
                    // The free-amount choice starts a new screen instead of the popup. onResume
                    // clears this check when the user comes back.
                    case R.id.btn_other:
                        if (binding.btnOther.isChecked()) {
                            binding.group1.clearCheck();
                            Intent intent = new Intent(RechargeActivity.this, TypeRechargeMoneyActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
    private void registerPaySuccessReceiver() {
        if (paySuccessReceiver == null) {
            paySuccessReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Opens PaySuccessActivity with the same type extra "2" that is given to the
                    // popup and the bill screen. It then unregisters itself and resets the field,
                    // so a later payment can register again. This screen stays open.
                    Intent payIntent = new Intent();
                    payIntent.setClass(RechargeActivity.this, PaySuccessActivity.class);
                    payIntent.putExtra("type","2");
                    startActivity(payIntent);
                    unregisterReceiver(paySuccessReceiver);
                    paySuccessReceiver = null;
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("sigapartment_gateban_wechat_pay_action");
            registerReceiver(paySuccessReceiver, intentFilter);
        }
    }
    /**
     * Reached only from dismissListener, which showPayPopup sets after creating the popup, so
     * payPopup is set here.
     */
    private void dismissPayPopup() {
        payPopup.dismiss();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onPortrait(GetPortraitResult result) {
        String url = result.getIcon();
        portrait = BitmapUtils.base64ToBitmap(url);
        BaseApplication.getInstance().setHeadPhoto(url, result.getIconid());
        if (portrait != null)
            binding.imagePortrait.setImageBitmap(portrait);
        else binding.imagePortrait.setImageResource(R.mipmap.bg_mine);
    }
    @Override
    public void onError(String msg) {

        showToast(msg);
    }

    /**
     * Sends a new request with no fields set here, and the reply arrives in onPortrait or onError.
     * presenter must already exist, and initViews creates it before calling this method.
     */
    public void requestPortrait() {
        portraitRequest = new GetPortraitRequest();
        presenter.send(portraitRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initViews, which reads every view through it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_recharge);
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
        // Closes a popup that is still showing and unregisters a pending receiver, so neither
        // outlives the activity.
        super.onDestroy();
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
            paySuccessReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        // Clears both groups each time the screen returns, for example from the free-amount or
        // success screen, so no amount stays selected.
        super.onResume();
        binding.group1.clearCheck();
        binding.group2.clearCheck();
    }
}
