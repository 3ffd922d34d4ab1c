/*
 * Shows a contract's water and electricity charges and refreshes them each time the screen
 * resumes. It shows either a prepaid balance view or a postpaid itemised bill with a pay button.
 * onResume sends a request through the presenter, which answers through onRechargeResult or
 * onError. The postpaid path adds up totalCost, which the pay button hands to a bottom popup.
 * Showing the popup dims the window and registers a one-shot receiver that opens the success
 * screen with the current title. The title field is shared by onCreate, onRechargeResult and
 * onCreateOptionsMenu, because the menu may be built before or after the result arrives.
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
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.ActivityWaterRechargeBinding;
import braneto.com.sighome.sigapartment.api.WaterAndElecRechargeCallback;
import braneto.com.sighome.sigapartment.presenter.impl.WaterElecRechargePresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.WaterAndElecRechargeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.WaterAndElecRechargeResult;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.RechargeView;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PaySuccessActivity;

/**
 * Implements RechargeView so that the presenter built in onCreate can deliver results and errors
 * back to this screen.
 */
public class WaterRechargeActivity extends BaseActivity implements RechargeView {
    private TextView titleText;
    private String title;
    private String userName;
    private WaterAndElecRechargeCallback presenter;
    private ActivityWaterRechargeBinding binding;
    private WaterAndElecRechargeResult rechargeResult;
    /**
     * Set to zero by requestRecharge, summed by showItemCosts, and read by the pay button when it
     * opens the popup.
     */
    private float totalCost; //总计费用
    /**
     * Set once in onCreate as half the screen width minus both margins; for example, a 1080 px
     * wide screen gives (1080 - 2 * 50) / 2 = 490.
     */
    float itemWidth;
    private BroadcastReceiver payReceiver;
    private PayPopupWindow payPopup;
    float baseAmount = 0.f;
    float horizontalMargin = 50.f;

    /**
     * Runs before onCreate and reads the stored user name, defaulting to an empty string, so the
     * name stays fixed for this activity instance.
     */
    public WaterRechargeActivity() {
        userName = BaseApplication.getInstance().getStorage().getString("userName", "");
    }
    /**
     * Fires when the popup closes for any reason, so the window dimming from showPayPopup is
     * always undone through dismissPayPopup.
     */
    private PopupWindow.OnDismissListener dismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPayPopup();
                }
            };

    /**
     * Creates the popup lazily once and reuses it afterwards; each call refreshes the amount,
     * shows it, dims the window to 0.7 alpha and makes sure the pay receiver is registered.
     */
    private void showPayPopup(String totalAmount) {
        if (payPopup == null) {
            payPopup = new PayPopupWindow(this, "0");
        }
        payPopup.setOnDismissListener(dismissListener);
        payPopup.setTotalAmount(totalAmount);
        payPopup.showOrderDetail(totalAmount);
        // Anchored to the R.id.layout view and placed at the bottom, centred horizontally, with no
        // offset.
        payPopup.showAtLocation(this.findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.7f;
        getWindow().setAttributes(wlBackground);
        registerPayReceiver();
    }

    /**
     * Fills both name labels and wires the recharge and pay buttons; called once from onCreate
     * after the binding exists.
     */
    private void initViews() {
        binding.userNameText.setText(userName);
        binding.prepaidUserNameText.setText(userName);
        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the user name and the stored floor name as the "name" and "room" extras.
                Intent intent = new Intent(WaterRechargeActivity.this, RechargeActivity.class);
                intent.putExtra("name", userName);
                intent.putExtra("room", BaseApplication.getInstance().getFloorName());
                startActivity(intent);
            }
        });
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is the postpaid total formatted by MoneyUtil; showItemCosts leaves
                // this button clickable only when that total is above zero.
                showPayPopup(MoneyUtil.format(totalCost));
            }
        });
    }

    /**
     * The null check keeps repeated popup openings from registering a second receiver for the same
     * action.
     */
    private void registerPayReceiver() {
        if (payReceiver == null) {
            payReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent intent1 = new Intent();
                    intent1.setClass(WaterRechargeActivity.this, PaySuccessActivity.class);
                    intent1.putExtra("title", title);
                    startActivity(intent1);
                    unregisterReceiver(payReceiver);
                    payReceiver = null;
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigapartment_gateban_wechat_pay_action");
            registerReceiver(payReceiver, filter);
        }
    }

    /**
     * Dismisses the popup and restores full window opacity, undoing the 0.7 dimming from
     * showPayPopup.
     */
    private void dismissPayPopup() {
        payPopup.dismiss();

        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 1.0f;
        getWindow().setAttributes(wlBackground);
    }

    /**
     * The total is cleared before the response arrives so showItemCosts sums from zero; without
     * this, every resume would add the costs onto the previous total.
     */
    private void requestRecharge() {
        totalCost = 0.f;
        WaterAndElecRechargeRequest request = new WaterAndElecRechargeRequest();
        request.setContractId(BaseApplication.getInstance().getContractId());
        presenter.send(request);
        showLoading("", true);
    }

    /**
     * Prepaid display: hides the postpaid layout, and the balance string from the response must
     * parse as a float before MoneyUtil formats it.
     */
    private void showPrepaidInfo() {
        binding.postpaidLayout.setVisibility(View.GONE);
        binding.prepaidLayout.setVisibility(View.VISIBLE);
        binding.prepaidVillageText.setText(BaseApplication.getInstance().getVillageName());
        binding.prepaidAddressText.setText(BaseApplication.getInstance().getApartName());
        binding.prepaidAddressText.setSelected(true);
        binding.prepaidRoomText.setText(BaseApplication.getInstance().getFloorName());
        binding.prepaidHotWaterPriceText.setText("热水费：" + BaseApplication.getInstance().getHwUnitPrice() + "元/吨");
        binding.prepaidColdWaterPriceText.setText("冷水费：" + BaseApplication.getInstance().getCwUnitPrice() + "元/吨");
        binding.prepaidElectricityPriceText.setText("电费：" + BaseApplication.getInstance().getEleUnitPrice() + "元/度");
        binding.balanceText.setText(MoneyUtil.format(Float.parseFloat(rechargeResult.getData().getBalance())));
        binding.prepaidContractSnText.setText(BaseApplication.getInstance().getContractSn());
        binding.prepaidLeaseTermText.setText(BaseApplication.getInstance().getRentalPeriod());
    }

    /**
     * Postpaid display: fills one row per item type, builds totalCost, then shows the postpaid
     * layout with the stored contract details.
     */
    private void showItemCosts() {
        for (int i = 0; i < rechargeResult.getData().getItems().size(); i++) {
            WaterAndElecRechargeResult.DataBean.ItemsBean itemsBean =
                    rechargeResult.getData().getItems().get(i);
            // Type "3" fills the electricity row, "2" the hot water row and "1" the cold water
            // row; other types change no row but still count towards the total.
            if (itemsBean.getType().equals("3")) {
                binding.electricityPriceText.setText("电费：" + BaseApplication.getInstance().getEleUnitPrice() + "元/度");
                if (!TextUtils.isEmpty(itemsBean.getCost())) {
                    binding.electricityCostText.setText(MoneyUtil.format(Float.parseFloat(itemsBean.getCost())));
                } else {
                    binding.electricityCostText.setText("0.00");
                }
            } else if (itemsBean.getType().equals("2")) {
                binding.hotWaterPriceText.setText("热水费：" + BaseApplication.getInstance().getHwUnitPrice() + "元/吨");
                if (!TextUtils.isEmpty(itemsBean.getCost())) {
                    binding.hotWaterCostText.setText(MoneyUtil.format(Float.parseFloat(itemsBean.getCost())));
                } else {
                    binding.hotWaterCostText.setText("0.00");
                }
            } else if (itemsBean.getType().equals("1")) {
                binding.coldWaterPriceText.setText("冷水费：" + BaseApplication.getInstance().getCwUnitPrice() + "元/吨");
                if (!TextUtils.isEmpty(itemsBean.getCost())) {
                    binding.coldWaterCostText.setText(MoneyUtil.format(Float.parseFloat(itemsBean.getCost())));
                } else {
                    binding.coldWaterCostText.setText("0.00");
                }
            }
            // An empty cost adds nothing; any other cost string is parsed as a float and added.
            if (TextUtils.isEmpty(itemsBean.getCost())) {
                totalCost += 0.f;
            } else {
                totalCost += Float.parseFloat(itemsBean.getCost());
            }
            // The button state is recomputed after each item, so the final state reflects the full
            // sum. For example, costs "12.30" and "" give 12.3 and an enabled blue button, while
            // all-empty costs give 0, which greys the button and makes it unclickable.
            if (new BigDecimal(0.00).compareTo(new BigDecimal((double)totalCost)) == 0 ||
                    new BigDecimal(0.00).compareTo(new BigDecimal((double)totalCost)) > 0) {
                binding.payButton.setBackgroundResource(R.color.color_light_grey);
                binding.payButton.setClickable(false);
            } else {
                binding.payButton.setBackgroundResource(R.color.bg_blue_button);
                binding.payButton.setClickable(true);
            }
        }
        // Written once after the loop, so the label shows the complete sum.
        binding.totalCostText.setText(MoneyUtil.format(totalCost));
        binding.postpaidLayout.setVisibility(View.VISIBLE);
        binding.prepaidLayout.setVisibility(View.GONE);
        binding.villageText.setText(BaseApplication.getInstance().getVillageName());
        binding.addressText.setText(BaseApplication.getInstance().getApartName());
        binding.roomText.setText(BaseApplication.getInstance().getFloorName());
        binding.leaseTermText.setText(BaseApplication.getInstance().getRentalPeriod());
        binding.contractSnText.setText(BaseApplication.getInstance().getContractSn());
    }

    /**
     * Stores the result and closes the loading indicator before checking errcode, where "0" means
     * success.
     */
    @Override
    public void onRechargeResult(WaterAndElecRechargeResult result) {
        rechargeResult = result;
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            // Errcode "55" also blanks the stored village, apartment, pricing, renter and contract
            // fields, so later getters such as getContractId return empty strings.
            if (result.getErrcode().equals("55")) {
                BaseApplication.getInstance().setVillageId("");
                BaseApplication.getInstance().setGuaranteePay("");
                BaseApplication.getInstance().setCwUnitPrice("");
                BaseApplication.getInstance().setHwUnitPrice("");
                BaseApplication.getInstance().setEleUnitPrice("");
                BaseApplication.getInstance().setFloorId("");
                BaseApplication.getInstance().setRental("");
                BaseApplication.getInstance().setRenterName("");
                BaseApplication.getInstance().setRenterId("");
                BaseApplication.getInstance().setApartId("");
                BaseApplication.getInstance().setApartName("");
                BaseApplication.getInstance().setVillageName("");
                BaseApplication.getInstance().setContractBeginTime("");
                BaseApplication.getInstance().setContractEndTime("");
                BaseApplication.getInstance().setContractId("");
                BaseApplication.getInstance().setRemark("");
                BaseApplication.getInstance().setContractSn("");
                BaseApplication.getInstance().setFloorName("");
            }
            showToast(result.getErrmsg());
        } else {
            // When fee_type is neither "1" nor "0", neither layout is shown and both stay hidden,
            // as set in onCreate.
            if (result.getData().getFee_type().equals("1")) { //预付费
                showPrepaidInfo();
            } else if (result.getData().getFee_type().equals("0")) { //后付费
                // Before the menu exists, only the title field is changed, and onCreateOptionsMenu
                // applies it later; afterwards, the menu label is updated directly.
                if (titleText == null) {
                    title = getResources().getString(R.string.str_water_pay);
                } else {
                    titleText.setText(getResources().getString(R.string.str_water_pay));
                }
                showItemCosts();
            }
        }

    }

    /**
     * Network or presenter failure: closes the loading indicator and shows the message as a toast.
     */
    @Override
    public void onError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts start hidden so nothing is shown until onRechargeResult decides between
        // prepaid and postpaid. The request itself is sent from onResume, which follows onCreate.
        showLoading("", true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_recharge);
        binding.postpaidLayout.setVisibility(View.GONE);
        binding.prepaidLayout.setVisibility(View.GONE);

        binding.toolbarLayout.toolbar.setTitle("");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Default title, which onRechargeResult replaces with the water pay title for postpaid
        // contracts.
        title = getResources().getString(R.string.str_waterandelec_recharge);
        presenter = new WaterElecRechargePresenter(this);
        initViews();
        itemWidth = (getResources().getDisplayMetrics().widthPixels - 2 * horizontalMargin) / 2;
    }

    /**
     * Takes the title label from the menu's action view, shows the current title in it, and makes
     * the bill link open WaterBillActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_get_bill, menu);
        titleText = ((TextView) menu.findItem(R.id.action_bill).getActionView()
                .findViewById(R.id.tv_title));
        titleText.setText(title);
        menu.findItem(R.id.action_bill).getActionView().findViewById(R.id.tv_bill)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(WaterRechargeActivity.this, WaterBillActivity.class);
                startActivity(intent);
            }
        });
        return true;
    }

    /**
     * Closes the popup if it is still showing and unregisters the pay receiver if no broadcast has
     * arrived yet.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Requests fresh charges each time the screen becomes visible, including on return from
     * RechargeActivity or the success screen, so the balance and bill are reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestRecharge();
    }
}
