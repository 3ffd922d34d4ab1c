/*
 * Shows the current contract's basic details (term dates, village, room, rent, deposit, remark and
 * unit prices for electricity, hot water and cold water), all read from values cached on the
 * BaseApplication singleton; no request is made here. onCreateView inflates and binds the layout
 * once, keeps the view in rootView, and calls fillBasicInfo only on that first pass. The shown
 * values therefore reflect the cache as it was when the view was first built.
 */
package braneto.com.sighome.sigapartment.module.contract;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.text.ParseException;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractRentDetailBinding;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class BasicInfoFragment extends BaseFragment {
    
    private Context context;
    private View rootView;
    private AbstractRentDetailBinding binding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is returned as is, so fillBasicInfo is skipped and later changes to
        // the cached contract are not shown.
        if (rootView != null) {
            return rootView;
        }
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_basic_info, null);
        binding = DataBindingUtil.bind(rootView);
        // Keeps the soft keyboard hidden while this tab is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        fillBasicInfo();
        return rootView;
    }
    
    private void fillBasicInfo() {
        try {
            // The cached date string is parsed and reformatted as "yyyy- MM- dd". If parsing the
            // begin date throws, the end date is not set either, but the catch lets the remaining
            // fields below still fill.
            binding.tvBeginTime.setText(DateUtils.formatTime(DateUtils.parseDate(BaseApplication.getInstance().getContractBeginTime()).getTime(), "yyyy- MM- dd"));
            binding.tvEndTime.setText(DateUtils.formatTime(DateUtils.parseDate(BaseApplication.getInstance().getContractEndTime()).getTime(), "yyyy- MM- dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.tvVillage.setText(BaseApplication.getInstance().getVillageName());
        binding.tvRoom.setText(BaseApplication.getInstance().getFloorName());
        binding.tvRentMoney.setText(BaseApplication.getInstance().getRental() + "元");
        binding.tvGuarantee.setText(BaseApplication.getInstance().getGuaranteePay() + "元");
        // TextUtils.isEmpty is true for both null and "", so a missing remark shows the
        // placeholder "无" instead of a blank row.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getRemark())) {
            binding.tvRemark.setText(BaseApplication.getInstance().getRemark());
        }
        else {
            binding.tvRemark.setText("无");
        }
        // All three price rows are always shown. An empty cached price shows 0, e.g. "0.00元/度".
        binding.layoutElc.setVisibility(View.VISIBLE);
        binding.tvElcPre.setText(BaseApplication.getInstance().getEleUnitPrice() + "元/度");
        binding.layoutHot.setVisibility(View.VISIBLE);
        binding.tvHotPre.setText(BaseApplication.getInstance().getHwUnitPrice() + "元/吨");
        binding.layoutCold.setVisibility(View.VISIBLE);
        binding.tvColdPre.setText(BaseApplication.getInstance().getCwUnitPrice() + "元/吨");
        
    }
    
    
}
