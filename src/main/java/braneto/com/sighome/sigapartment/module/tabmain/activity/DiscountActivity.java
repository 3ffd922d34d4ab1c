/*
 * Shows a static discount screen: it inflates activity_discount through data binding, writes the
 * discount title into the custom toolbar title view and finishes when the navigation icon is
 * tapped. Unlike the sibling screens, it does not call setSupportActionBar or StatusBarHelper.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.EmptyRepairLayoutBinding;

public class DiscountActivity extends BaseActivity {

    private EmptyRepairLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discount);

        // Clears the toolbar's own title so only the custom title view is visible.
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_discount));
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
