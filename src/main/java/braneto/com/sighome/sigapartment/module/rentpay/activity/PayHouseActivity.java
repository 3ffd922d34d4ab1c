/*
 * Shows the current rent bill and starts its payment. onCreate fills in the renter and contract
 * details from BaseApplication, and onResume asks BillInfoPresenter for the bill each time the
 * screen returns to the foreground, so the view is refreshed after paying. onBillInfoLoaded shows
 * either a settled notice or the bill with its fee rows and amount. The pay button opens a
 * PayPopupWindow with that amount and bill id, dims the window, and registers a broadcast receiver
 * that opens PaySuccessActivity when the pay action arrives. dismissPayDialog and onDestroy undo
 * the dimming, the popup and the receiver.
 */
package braneto.com.sighome.sigapartment.module.rentpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractPaymentBinding;
import braneto.com.sighome.sigapartment.binding.ItemFeeDetailBinding;
import braneto.com.sighome.sigapartment.presenter.impl.BillInfoPresenter;
import braneto.com.sighome.sigapartment.api.BillInfoCallback;
import braneto.com.sighome.sigapartment.http.model.entity.request.BillInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.BillInfoResult;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.BillInfoView;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;

public class PayHouseActivity extends BaseActivity implements BillInfoView {

	private AbstractPaymentBinding binding;
	private BillInfoCallback presenter;
	/**
	 * Holds the last result from onBillInfoLoaded, stored even when it carries an error. The pay
	 * button reads its bill id.
	 */
	private BillInfoResult billInfo;
	/**
	 * Created on the first pay click with type "1" and reused for later clicks.
	 */
	private PayPopupWindow payDialog;
	private LayoutInflater inflater;
	private BroadcastReceiver payReceiver;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_close) {
				dismissPayDialog();
			}
		}
	};
	/**
	 * Dismissing the popup in any way also restores the window alpha, through dismissPayDialog.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			dismissPayDialog();
		}
	};

	private void requestBillInfo() {
		showLoading("", true);
		BillInfoRequest request = new BillInfoRequest();
		// No fields of the request are set here.
		presenter.send(request);
	}

	private void bindView() {
		binding.headNameText.setText(BaseApplication.getInstance().getRenterName());
		binding.villageNameText.setText(BaseApplication.getInstance().getVillageName());
		binding.villageNameText.setSelected(true);
		binding.iconIdText.setText(BaseApplication.getInstance().getApartName());
		binding.rentText.setText(BaseApplication.getInstance().getRental() + "元");
		try {
			// The contract begin and end times are parsed as the lease start and end dates. A
			// ParseException skips the remaining lines in this try.
			binding.startDateText.setText(DateUtils.formatTime(DateUtils.parseDate(BaseApplication.getInstance().getContractBeginTime()).getTime(), "yyyy- MM- dd"));
			binding.endDateText.setText(DateUtils.formatTime(DateUtils.parseDate(BaseApplication.getInstance().getContractEndTime()).getTime(), "yyyy- MM- dd"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//支付--按钮
		binding.payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (payDialog == null) {
					// Built lazily so repeated clicks reuse one popup instead of stacking new
					// ones.
					payDialog = new PayPopupWindow(PayHouseActivity.this, "1");
				}
				//账单id
				payDialog.setBillId(billInfo.getData().getBillMap().getBillId());
				payDialog.setOnDismissListener(dismissListener);
				payDialog.showOrderDetail(binding.amountText.getText().toString());
				payDialog.setTotalAmount(binding.amountText.getText().toString());
				payDialog.showAtLocation(PayHouseActivity.this.findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The activity window is dimmed to 70% alpha while the popup shows;
				// dismissPayDialog sets it back to 1.0.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 0.70f;
				getWindow().setAttributes(params);
				// Called on every click, but registerPayReceiver does nothing while an earlier
				// receiver is still registered.
				registerPayReceiver();
			}
		});
	}

	/**
	 * Keeps at most one receiver registered for the "sigapartment_gateban_wechat_pay_action"
	 * broadcast.
	 */
	private void registerPayReceiver() {
		if (payReceiver == null) {
			payReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Intent intent2 = new Intent();
					intent2.setClass(PayHouseActivity.this, PaySuccessActivity.class);
					startActivity(intent2);
					// After one broadcast the receiver unregisters itself and clears the field.
					// The next pay click then registers a fresh receiver, and onDestroy does not
					// unregister it a second time.
					unregisterReceiver(payReceiver);
					payReceiver = null;
				}
			};

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("sigapartment_gateban_wechat_pay_action");
			registerReceiver(payReceiver, intentFilter);
		}
	}

	private void dismissPayDialog() {
		payDialog.dismiss();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}

	@Override
	public void onBillInfoLoaded(BillInfoResult result) {

		dismissLoading();
		// Stored before the errcode check, so billInfo always reflects the latest response.
		billInfo = result;
		if (result.getErrcode().equals("0")) {
			binding.contentLayout.setVisibility(View.VISIBLE);
			try {
				if (result.getData().getBillMap() == null) {   //没有账单时显示已缴完，否则显示账单
					binding.billLayout.setVisibility(View.GONE);
					binding.paidLayout.setVisibility(View.VISIBLE);



					// The settled notice shows the stored contract end time as a raw string.
					binding.settledText.setText("房租已结算到" + BaseApplication.getInstance().getContractEndTime());
					binding.payLayout.setVisibility(View.GONE);

				} else {
					binding.billLayout.setVisibility(View.VISIBLE);
					binding.paidLayout.setVisibility(View.GONE);
					binding.payLayout.setVisibility(View.VISIBLE);
					// Bill begin and end times arrive as numeric strings passed through
					// Long.valueOf. A malformed value throws, the catch below handles it, and the
					// rest of this branch is skipped.
					binding.billBeginText.setText(DateUtils.formatTime(Long.valueOf(result.getData().getBillMap().getBillBeginTime()), "yyyy- MM- dd"));
					binding.billEndText.setText(DateUtils.formatTime(Long.valueOf(result.getData().getBillMap().getBillEndTime()), "yyyy- MM- dd"));
				    inflater = getLayoutInflater();
					// Old fee rows are removed first because onResume can reload the bill many
					// times.
					binding.feeDetailLayout.removeAllViews();
					for (int i = 0; i < result.getData().getDatailList().size(); i++) {
						LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						View itemView = inflater.inflate(R.layout.item_fee_detail, null);
						itemView.setLayoutParams(wparams);
						ItemFeeDetailBinding itemCharge = DataBindingUtil.bind(itemView);

						//循环费用模块详情list
						itemCharge.feeNameText.setText(result.getData().getDatailList().get(i).getEeName());
						itemCharge.feeAmountText.setText("" + result.getData().getDatailList().get(i).getFeeAmount());
						// The last row hides its divider so no line follows the final fee.
						if (i == result.getData().getDatailList().size() - 1) {
							itemCharge.divider.setVisibility(View.GONE);
						} else itemCharge.divider.setVisibility(View.VISIBLE);
						binding.feeDetailLayout.addView(itemView);
					}

					binding.amountText.setText(MoneyUtil.format(Float.valueOf(result.getData().getBillMap().getShouldMoney())));

					// The formatted amount is read back from the text view as a double. The pay
					// button passes the same text to the popup, so the check and the charge both
					// use the formatted value.
					double amount = Double.valueOf(String.valueOf(binding.amountText.getText()));

					// BigDecimal.compareTo ignores scale, so only a zero amount greys out and
					// disables the pay button; any nonzero amount enables it.
					if (new BigDecimal(0.0).compareTo(new BigDecimal(amount)) == 0) {
						binding.payButton.setBackgroundResource(R.color.color_light_grey);
						binding.payButton.setClickable(false);
					} else {
						binding.payButton.setBackgroundResource(R.color.bg_blue_button);
						binding.payButton.setClickable(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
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
			// Content is hidden on any failure so no earlier bill stays on screen.
			binding.contentLayout.setVisibility(View.INVISIBLE);
			showToast(result.getErrmsg());
		}
	}

	@Override
	public void onError(String msg) {
		binding.contentLayout.setVisibility(View.INVISIBLE);
		dismissLoading();
		showToast(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_house);
		binding.toolbar.toolbar.setTitle("");
		setSupportActionBar(binding.toolbar.toolbar);
		StatusBarHelper.apply(this);
		binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		presenter = new BillInfoPresenter(this);
		bindView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_get_bill, menu);
		((TextView) menu.findItem(R.id.action_bill).getActionView().findViewById(R.id.tv_title)).setText(R.string.str_pay_house);
		// Tapping tv_bill opens BillActivity with type "1", which shows the payment records.
		menu.findItem(R.id.action_bill).getActionView().findViewById(R.id.tv_bill).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(PayHouseActivity.this, BillActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a popup that is still showing and unregisters a pending receiver, so neither
		// outlives the activity.
		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
		}
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
			payReceiver = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bill is fetched here rather than in onCreate so it reloads on every resume,
		// including the return from a payment.
		requestBillInfo();
	}
}
