/*
 * Loads the contract's billing summary from the server and shows totals, the rental period and
 * either an electricity/water deadline or a balance. onCreateView builds the view once, creates a
 * QueryContractFeePresenter bound to this fragment, and sends the request. The presenter then
 * calls back showContractFee on a result or showError on failure. Both callbacks dismiss the
 * loading indicator opened in requestContractFee. Error code "55" empties every cached contract
 * field in BaseApplication, the same cache BasicInfoFragment reads, before the server message is
 * shown.
 */
package braneto.com.sighome.sigapartment.module.contract;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryContractFeeCallback;
import braneto.com.sighome.sigapartment.binding.AbstractRentBillBinding;
import braneto.com.sighome.sigapartment.callback.ContractFeeView;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractFeeResult;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractFeePresenter;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.ToastUtil;

public class FinancialFragment extends BaseFragment implements ContractFeeView{
    
    private View rootView;
    private AbstractRentBillBinding binding;
    /**
     * Created in onCreateView with this fragment as its view, so its results come back through
     * showContractFee and showError.
     */
    private QueryContractFeeCallback presenter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view means the request below is sent only once per fragment
        // instance, and switching back to the tab shows the earlier data.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_finacial, null);
        binding = DataBindingUtil.bind(rootView);
        // The presenter must exist before requestContractFee, which calls send on it.
        presenter = new QueryContractFeePresenter(this);
        requestContractFee();
        return rootView;
    }
    
    /**
     * @Description <请求账单费用信息>
     */
    private void requestContractFee() {
        ((BaseActivity)getActivity()).showLoading("", true);
        // The loading indicator is shown before the request and dismissed in showContractFee or showError.
        QueryContractFeeRequest request = new QueryContractFeeRequest();
        // The request is sent without setting any fields on it here.
        presenter.send(request);
    }
    
    @Override
    public void showError(String error) {
        // getActivity is null once the fragment is detached, so dismissing the loading indicator
        // is skipped if the callback arrives after that.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
        ToastUtil.showLoading(getActivity(), error);
    }
    
    @Override
    public void showContractFee(QueryContractFeeResult result) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
        // The error code is compared as a string; anything other than "0" counts as failure and
        // leaves the views unfilled.
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("55")) {
                // Code "55" resets each cached contract field to an empty string, so screens that
                // read the cache afterwards find no contract data.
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
            // The server message is shown for every nonzero code, including "55", before
            // returning.
            ToastUtil.showLoading(getActivity(), result.getErrmsg());
            return;
        }
        // Each amount is cast to float before MoneyUtil.format, which is called with a float
        // throughout this file.
        binding.tvFeeSum.setText(MoneyUtil.format((float)result.getData().getFeeSum()));
        binding.tvPaySum.setText(MoneyUtil.format((float)result.getData().getPaySum()));
        binding.tvRentalSum.setText(MoneyUtil.format((float)result.getData().getRentalSum()));
        binding.tvGuaranteePay.setText(MoneyUtil.format((float)result.getData().getGuaranteePay()));
        binding.tvServiceFee.setText(MoneyUtil.format((float)result.getData().getServiceFee()));
        binding.tvEleWaterSum.setText(MoneyUtil.format((float)result.getData().getEleWaterSum()));
        try {
            // Rental dates are reformatted as "yyyy- MM- dd". A ParseException here skips the end
            // date and the whole type branch below, while the amounts set above remain.
            binding.tvRentalBegin.setText(DateUtils.formatTime(DateUtils.parseDate(result.getData().getRentalBeginTime()).getTime(),"yyyy- MM- dd"));
            binding.tvRentalEnd.setText(DateUtils.formatTime(DateUtils.parseDate(result.getData().getRentalEndTime()).getTime(), "yyyy- MM- dd"));
            // Type "0" shows only the deadline row; any other type shows the balance row with its
            // own deadline, so exactly one of the two layouts is visible.
            if (result.getData().getType().equals("0")) {
                binding.layoutBalance.setVisibility(View.GONE);
                binding.layoutDeadline.setVisibility(View.VISIBLE);
                // The deadline is the electricity/water update time, reformatted like the rental
                // dates.
                binding.tvDeadline.setText("截止日期：" + DateUtils.formatTime(DateUtils.parseDate(result.getData().getEleWaterUpdateTime()).getTime(), "yyyy- MM- dd"));
            } else {
                binding.layoutBalance.setVisibility(View.VISIBLE);
                binding.layoutDeadline.setVisibility(View.GONE);
                // The balance arrives as a string. Float.parseFloat throws NumberFormatException
                // on empty or non-numeric text and NullPointerException on null; both are caught
                // after this try block like a bad date.
                binding.tvBalance.setText("水电余额：" + MoneyUtil.format(Float.parseFloat(result.getData().getEleWaterBalance())) + "元");
                // Uses the same update time as the type "0" branch, shown beside the balance.
                binding.tvBalanceDeadline.setText("截止日期：" + DateUtils.formatTime(DateUtils.parseDate(result.getData().getEleWaterUpdateTime()).getTime(), "yyyy- MM- dd"));
            }
        } catch (ParseException e) {
            // Fields set before the failing parse keep their new text; the rest keep whatever the
            // layout had.
            e.printStackTrace();
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    
}
