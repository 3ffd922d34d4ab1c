/*
 * Lists the user's payment or recharge records and their total, chosen by the "type" intent extra
 * ("1" asks for payments, any other value for recharges, type "2"). onCreate builds the request
 * and calls requestPayList, and the presenter answers through onPayListLoaded or onError.
 * onPayListLoaded filters the returned records into payRecords, which the adapter shows and from
 * which the total is summed. payRecords is a single list changed in place, so the adapter created
 * on the first load keeps seeing the current records.
 */
package braneto.com.sighome.sigapartment.module.rentpay.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.RecordsBinding;
import braneto.com.sighome.sigapartment.api.PayListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PayListPresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayListResult;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.PayListView;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayRecordAdapter;

public class BillActivity extends BaseActivity implements PayListView {
    private RecordsBinding binding;
    private PayRecordAdapter adapter;
    private PayListCallback presenter;
    private PayListRequest payListRequest;
    /**
     * Shared with the adapter by reference. It is cleared and refilled but never reassigned, so
     * notifyDataSetChanged in showRecords sees the new contents.
     */
    private List<PayListResult.PaymentRecordsBean> payRecords = new ArrayList<>();

    /**
     * The first call creates the adapter over payRecords and attaches it to the list view. Later
     * calls just notify the adapter, which relies on payRecords still being the same list
     * instance.
     */
    private void showRecords() {
        if (adapter == null) {
            adapter = new PayRecordAdapter(this, payRecords);
            binding.payList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    private void showPaymentLayout() {
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.titleText.setText("缴费记录");
        binding.sumText.setText("总缴费:");

    }

    /**
     * The recharge view hides the title row and divider that showPaymentLayout shows, and changes
     * only the sum label.
     */
    private void showRechargeLayout() {
        binding.titleLayout.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        binding.sumText.setText("总充值:");
    }

    private void requestPayList() {
        presenter.send(payListRequest);
        // The loading indicator shown here is dismissed in onPayListLoaded or in onError.
        showLoading("", true);
    }

    @Override
    public void onPayListLoaded(PayListResult result) {
        dismissLoading();
        if (result.getErrcode().equals("0")) {
            // Cleared first so that a repeated load replaces the old records instead of appending
            // to them.
            payRecords.clear();
            float totalMoney = 0;
            for (int i = 0; i < result.getPayment_records().size(); i++) {
                // Only records whose type equals the intent's "type" extra are kept. The title and
                // layout are switched once per kept record, so when nothing matches, the toolbar
                // keeps the str_bill title set in onCreate and the layout stays as inflated.
                PayListResult.PaymentRecordsBean payListRequest = result.getPayment_records().get(i);
                //判断是拿到缴费和充值的的数据
                if ("1".equals(getIntent().getStringExtra("type")) && payListRequest.getType().equals(getIntent().getStringExtra("type"))) {
                    payRecords.add(result.getPayment_records().get(i));
                    binding.toolbar.toolbarTitle.setText(R.string.str_bill);
                    showPaymentLayout();
                } else if (payListRequest.getType().equals(getIntent().getStringExtra("type"))) {
                    payRecords.add(result.getPayment_records().get(i));
                    binding.toolbar.toolbarTitle.setText(R.string.str_recharge_records);
                    showRechargeLayout();
                }
            }
            showRecords();
            //相加总金额
            for (int i = 0; i < payRecords.size(); i++) {
                // Summed as a float parsed from the string payment_sum. For example, kept sums
                // "100.5" and "200" give 300.5, which MoneyUtil.format renders into the str_money
                // string.
                totalMoney += Float.parseFloat(payRecords.get(i).getPayment_sum());
            }
            //空的页面
            if (payRecords.size() == 0) {
                // With no kept records the total is shown as a fixed zero and the empty layout
                // replaces the list.
                binding.totalMoneyText.setText("0元");
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.payList.setVisibility(View.GONE);
            } else {
                binding.totalMoneyText.setText(getResources().getString(R.string.str_money, MoneyUtil.format(totalMoney)));
                binding.emptyLayout.setVisibility(View.GONE);
                binding.payList.setVisibility(View.VISIBLE);
            }
        } else {
            if (result.getErrcode().equals("55")) {
                // Errcode "55" blanks the renter, apartment, contract and unit-price fields stored
                // in BaseApplication; the error message is then toasted as in any other failure.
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.toolbarTitle.setText(R.string.str_bill);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter = new PayListPresenter(this);
        payListRequest = new PayListRequest();
        //区分 1-缴费 2-充值
        if (getIntent().getStringExtra("type").equals("1")) {
            payListRequest.setType("1");
        } else payListRequest.setType("2");
        requestPayList();
    }
}
