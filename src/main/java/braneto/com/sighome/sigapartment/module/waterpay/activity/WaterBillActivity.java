/*
 * Loads the water and electricity bill history for the contract id stored in the application and
 * shows it as a list, or shows an empty-state layout when no bills come back. onCreate creates the
 * presenter and calls loadBills, which shows a loading indicator. The reply arrives in
 * onWaterElecHistory or onError, and both dismiss that indicator. Any error code other than "0"
 * shows the server message, and code "55" also clears the cached contract, apartment, renter and
 * price fields.
 */
package braneto.com.sighome.sigapartment.module.waterpay.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.WaterBillBinding;
import braneto.com.sighome.sigapartment.callback.WaterElecHistoryListener;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterElcHisRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterElcHisResult;
import braneto.com.sighome.sigapartment.module.waterpay.adapter.WaterBillAdapter;
import braneto.com.sighome.sigapartment.api.GetWaterElcHisCallback;
import braneto.com.sighome.sigapartment.presenter.impl.WaterElcHisPresenter;

public class WaterBillActivity extends BaseActivity implements WaterElecHistoryListener {
    private WaterBillBinding binding;
    /**
     * One request object is reused, and only its contract id is set before each send.
     */
    private GetWaterElcHisRequest billRequest = new GetWaterElcHisRequest();
    private GetWaterElcHisCallback presenter;
    /**
     * Holds the latest successful reply. The adapter is built over the first such reply it sees.
     */
    private GetWaterElcHisResult billResult;
    private WaterBillAdapter adapter;
    private List<GetWaterElcHisResult.DataBean> bills = new ArrayList<GetWaterElcHisResult.DataBean>();
    public class BillComparatorTwo implements Comparator {
        private Collator collator = Collator.getInstance();

        public BillComparatorTwo() {
        }

        public int compareBillItems(GetWaterElcHisResult.DataBean lhs, GetWaterElcHisResult.DataBean rhs) {
            return -1;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareBillItems((GetWaterElcHisResult.DataBean) lhs, (GetWaterElcHisResult.DataBean) rhs);

        }
    }
    public class BillComparatorOne implements Comparator {
        private Collator collator = Collator.getInstance();

        public BillComparatorOne() {
        }

        public int compareBillItems(GetWaterElcHisResult.DataBean lhs, GetWaterElcHisResult.DataBean rhs) {
            return -1;
        }


        @Override
        public int compare(Object lhs, Object rhs) {
            return compareBillItems((GetWaterElcHisResult.DataBean) lhs, (GetWaterElcHisResult.DataBean) rhs);
        }
    }

    private BillComparatorTwo comparatorTwo = new BillComparatorTwo();
    private BillComparatorOne comparatorOne = new BillComparatorOne();
    /**
     * Reads the contract id when sending, so it must already be stored in BaseApplication; an
     * empty id is still sent.
     */
    private void loadBills() {
        showLoading("", true);
        billRequest.setContractId(BaseApplication.getInstance().getContractId());
        presenter.send(billRequest);
    }

    /**
     * Creates and attaches the adapter for the first non-empty result. Later calls only ask the
     * existing adapter to redraw.
     */
    private void refreshBillList() {

        if (adapter == null) {
            adapter = new WaterBillAdapter(this, billResult);
            binding.billList.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onWaterElecHistory(GetWaterElcHisResult result) {
        dismissLoading();
        // Only "0" counts as success. getErrcode must return a non-null value because equals is
        // called on it.
        if (!result.getErrcode().equals("0")) {
            // For code "55", every listed cached field is set to an empty string before the toast,
            // so later reads of these values get empty strings.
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
            return;

        } else {
            billResult = result;
            // An empty list shows noBillLayout and hides the list without touching the adapter. A
            // non-empty list shows the list and then builds or refreshes the adapter.
            if (result.getData().size() == 0){
                binding.noBillLayout.setVisibility(View.VISIBLE);
                binding.billList.setVisibility(View.GONE);
            }else {
                binding.noBillLayout.setVisibility(View.GONE);
                binding.billList.setVisibility(View.VISIBLE);
                refreshBillList();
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_bill);
        binding.toolbarBinding.toolbar.setTitle("");
        binding.toolbarBinding.tvTitle.setText(R.string.str_bill);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is created before loadBills because loadBills sends through it, and this
        // activity is passed as the listener for the reply.
        presenter = new WaterElcHisPresenter(this);
        loadBills();
    }

}
