/*
 * Hosts three contract tabs (basic info, financial, and water/electricity) in one container frame
 * and switches among them with a RadioGroup. setupFragments first looks each fragment up by tag,
 * so instances the FragmentManager restores after recreation are reused, then creates any missing
 * ones, and adds only the basic info fragment at start. Each tab selection hides whichever of the
 * other two is added and visible, then shows the chosen one or adds it if it has never been added.
 * As a result, the financial and water/electricity fragments send their requests only when first
 * selected and keep their views afterwards.
 */
package braneto.com.sighome.sigapartment.module.contract;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.ContractTabsBaseBinding;

public class MyContractActivity extends BaseActivity {
    
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ContractTabsBaseBinding binding;
    private BasicInfoFragment basicInfoFragment;
    private FinancialFragment financialFragment;
    private WaterElcFragment waterElcFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contract);
        
        // The default title is cleared so only the custom title view in the toolbar layout shows
        // the text.
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_my_contract));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        // The navigation icon closes the activity.
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                finish();
            }
        });
        setupFragments();
    }
    
    private void setupFragments() {
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // These tags must match the ones passed to add below, or restored fragments would not be
        // found and a second copy would be added.
        basicInfoFragment = (BasicInfoFragment) fragmentManager.findFragmentByTag("basic_info");
        financialFragment = (FinancialFragment) fragmentManager.findFragmentByTag("financial");
        waterElcFragment = (WaterElcFragment) fragmentManager.findFragmentByTag("water_elc");
        if (financialFragment == null) {
            financialFragment = new FinancialFragment();
        }
        if (waterElcFragment == null) {
            waterElcFragment = new WaterElcFragment();
        }
        // Only basic info is added at start; when it was restored by tag it is already in the
        // frame and is not added again.
        if (basicInfoFragment == null) {
            basicInfoFragment = new BasicInfoFragment();
            fragmentManager.beginTransaction().add(R.id.frame_contract, basicInfoFragment, "basic_info").commit();
        }
        binding.groupContract.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                
                // Every case follows one order: hide the other two if they are added and not
                // hidden, then show the chosen fragment or add it under its tag.
                switch (checkedId) {
                    case R.id.btn_basic_info:
                        if (financialFragment.isAdded() && !financialFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(financialFragment).commit();
                        }
                        if (waterElcFragment.isAdded() && !waterElcFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(waterElcFragment).commit();
                        }
                        // A fragment created above but never added goes through add, which
                        // inflates its view and, for the network tabs, sends the request.
                        if (basicInfoFragment.isAdded()) {
                            fragmentManager.beginTransaction().show(basicInfoFragment).commit();
                        }
                        else {
                            fragmentManager.beginTransaction().add(R.id.frame_contract, basicInfoFragment, "basic_info").commit();
                        }
                        break;
                    case R.id.btn_finacial:
                        if (basicInfoFragment.isAdded() && !basicInfoFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(basicInfoFragment).commit();
                        }
                        if (waterElcFragment.isAdded() && !waterElcFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(waterElcFragment).commit();
                        }
                        if (financialFragment.isAdded()) {
                            fragmentManager.beginTransaction().show(financialFragment).commit();
                        }
                        else {
                            fragmentManager.beginTransaction().add(R.id.frame_contract, financialFragment, "financial").commit();
                        }
                        break;
                    // This button selects the water/electricity tab.
                    case R.id.btn_num:
                        if (financialFragment.isAdded() && !financialFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(financialFragment).commit();
                        }
                        if (basicInfoFragment.isAdded() && !basicInfoFragment.isHidden()) {
                            fragmentManager.beginTransaction().hide(basicInfoFragment).commit();
                        }
                        if (waterElcFragment.isAdded()) {
                            fragmentManager.beginTransaction().show(waterElcFragment).commit();
                        }
                        else {
                            fragmentManager.beginTransaction().add(R.id.frame_contract, waterElcFragment, "water_elc").commit();
                        }
                        break;
                    // Any other checked id leaves the visible fragment unchanged.
                    default:
                        break;
                }
                
            }
        });
        
    }
    
}
