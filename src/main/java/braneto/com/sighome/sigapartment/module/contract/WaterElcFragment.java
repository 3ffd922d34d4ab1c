/*
 * Fetches meter readings and charges for electricity, hot water and cold water, and shows the
 * begin, end, used and cost values for each. It follows the same lifecycle as FinancialFragment:
 * the view is built once, the request is sent from onCreateView, and WaterElcFeePresenterImpl
 * calls back showWaterElcFee or showError, both of which dismiss the loading indicator. Error code
 * "55" empties the cached contract fields in BaseApplication before the server message is shown.
 */
package braneto.com.sighome.sigapartment.module.contract;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.FragmentNumBinding;
import braneto.com.sighome.sigapartment.callback.WaterElcFeeView;
import braneto.com.sighome.sigapartment.api.QueryWaterElcFeeCallback;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryWaterElcFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryWaterElcFeeResult;
import braneto.com.sighome.sigapartment.presenter.impl.WaterElcFeePresenterImpl;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.ToastUtil;

public class WaterElcFragment extends BaseFragment implements WaterElcFeeView {
    
    private FragmentNumBinding binding;
    private View rootView;
    /**
     * Bound to this fragment in onCreateView so results arrive through showWaterElcFee and
     * showError.
     */
    private QueryWaterElcFeeCallback presenter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused, so the request is made only on the first inflate of this
        // instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_num, null);
        binding = DataBindingUtil.bind(rootView);
        presenter = new WaterElcFeePresenterImpl(this);
        requestWaterElcFee();
        return rootView;
    }
    
    /**
     * @Description <请求水电数据>
     */
    private void requestWaterElcFee() {
        ((BaseActivity)getActivity()).showLoading("", true);
        QueryWaterElcFeeRequest request = new QueryWaterElcFeeRequest();
        presenter.send(request);
    }
    
    /**
     * Only the loading indicator is dismissed; the error text is not shown to the user here.
     */
    @Override
    public void showError(String error) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
    }
    
    @Override
    public void showWaterElcFee(QueryWaterElcFeeResult result) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
        // Any code other than "0" leaves the readings unfilled.
        if (!result.getErrcode().equals("0")) {
            // Code "55" resets each cached contract field to an empty string, the same reset
            // FinancialFragment performs.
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
            // The server message is shown for every nonzero code before returning.
            ToastUtil.showLoading(getActivity(), result.getErrmsg());
            return;
        }
        // Readings are cast to float for MoneyUtil.format and suffixed with their unit.
        binding.tvEleBegin.setText(MoneyUtil.format((float)result.getData().getEleBegin())+"度");
        binding.tvEleEnd.setText(MoneyUtil.format((float)result.getData().getEleEnd())+"度");
        // Usage is computed here as end minus begin rather than read from the result; for example,
        // begin 120.5 and end 150.0 give 29.5, shown with the 度 suffix.
        binding.tvEleUsed.setText(MoneyUtil.format((float)(Double.valueOf(result.getData().getEleEnd())-Double.valueOf(result.getData().getEleBegin())))+"度");
        binding.tvEleSum.setText(MoneyUtil.format((float)result.getData().getEleSum())+"元");
        // Hot water readings use the 吨 suffix, like cold water.
        binding.tvHwaterBegin.setText(MoneyUtil.format((float)result.getData().getHwaterBegin())+"吨");
        binding.tvHwaterEnd.setText(MoneyUtil.format((float)result.getData().getHwagerEnd())+"吨");
        // Hot water usage is end minus begin, using getHwagerEnd for the end reading as on the
        // line above.
        binding.tvHwaterUsed.setText(MoneyUtil.format((float)(Double.valueOf(result.getData().getHwagerEnd())-Double.valueOf(result.getData().getHwaterBegin())))+"吨");
        binding.tvHwaterSum.setText(MoneyUtil.format((float)result.getData().getHwaterSum())+"元");
        binding.tvCwaterBegin.setText(MoneyUtil.format((float)result.getData().getCwaterBegin())+"吨");
        binding.tvCwaterEnd.setText(MoneyUtil.format((float)result.getData().getCwaterEnd())+"吨");
        // Cold water usage is end minus begin; a meter whose end reading is lower than its begin
        // reading shows a negative value.
        binding.tvCwaterUsed.setText(MoneyUtil.format((float)(Double.valueOf(result.getData().getCwaterEnd())-Double.valueOf(result.getData().getCwaterBegin())))+"吨");
        binding.tvCwaterSum.setText(MoneyUtil.format((float)result.getData().getCwaterSum())+"元");
    }
}
