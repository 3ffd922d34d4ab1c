/*
 * Shows the outcome of the payment whose order id and type are held in PayPopupWindow's static
 * fields. onCreate titles the screen from that type and calls queryPayResult. onPayResultLoaded
 * either fills in the amount, order id and creation time, or writes a message into the amount
 * text. A failed response whose result is "1" is queried once more before the screen gives up.
 */
package braneto.com.sighome.sigapartment.module.rentpay.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractResultBinding;
import braneto.com.sighome.sigapartment.presenter.impl.PayResultPresenter;
import braneto.com.sighome.sigapartment.api.PayResultCallback;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayResultRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayResultResult;
import braneto.com.sighome.sigapartment.callback.PayResultView;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;

public class PaySuccessActivity extends BaseActivity implements PayResultView {

	private AbstractResultBinding binding;
	private PayResultCallback presenter;
	/**
	 * Counts the re-queries already made; onPayResultLoaded allows one at most.
	 */
	private int retryCount = 0;
	private String payType;

	private void queryPayResult() {
		PayResultRequest request = new PayResultRequest();
		// Read from PayPopupWindow's static field, so this is whichever order id that popup last
		// set.
		request.setOrder_id(PayPopupWindow.orderId);
		presenter.send(request);
	}

	@Override
	public void onPayResultLoaded(PayResultResult result) {
		dismissLoading();
		if (result.getErrcode().equals("0")) {
			binding.detailLayout.setVisibility(View.VISIBLE);
			binding.statusView.setVisibility(View.VISIBLE);
			binding.amountText.setText(result.getTotal_amount());
			binding.orderIdText.setText(result.getOrder_id());
			// Each hyphen gets a trailing space, matching the "yyyy- MM- dd" spacing used on the
			// bill screen.
			binding.createTimeText.setText(result.getCreate_time().replace("-", "- "));

		} else {
			if (result.getResult().equals("1")) {
				// The first pending result triggers one more query. The second shows a fixed
				// message in the amount text instead of retrying again.
				if (retryCount == 0) {
					queryPayResult();
					retryCount++;
				} else {
					binding.amountText.setText("网络出问题了,支付金额稍后自动到账");
				}

			} else {
				// Falls back to str_server_exception when the server sends no errmsg.
				String errMsg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception);
				binding.amountText.setText(errMsg);
			}
		}
	}

	@Override
	public void onError(String msg) {
		dismissLoading();
		showToast(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_paysuccess);

		payType = PayPopupWindow.paymentType;
		binding.toolbar.toolbar.setTitle("");
		//2是水电充值，其余为房租
		switch (payType) {
			case "1":
				binding.toolbar.toolbarTitle.setText(getString(R.string.str_pay_house));
				break;
			case "2":
				// A non-empty "title" extra overrides the default recharge title.
				String title = getIntent().getStringExtra("title");
				if (!TextUtils.isEmpty(title)) binding.toolbar.toolbarTitle.setText(title);
				else binding.toolbar.toolbarTitle.setText(getString(R.string.str_waterandelec_recharge));
				break;
			default:
				binding.toolbar.toolbarTitle.setText(getString(R.string.str_pay_house));
				break;
		}
		setSupportActionBar(binding.toolbar.toolbar);
		StatusBarHelper.apply(this);
		binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		presenter = new PayResultPresenter(this);
		queryPayResult();

	}
}
