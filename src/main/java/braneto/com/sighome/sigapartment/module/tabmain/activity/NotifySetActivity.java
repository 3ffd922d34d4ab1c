/*
 * Opens the notification settings screen from activity_notify_setting through data binding: the
 * bound title view shows str_notify, the toolbar becomes the support action bar, StatusBarHelper
 * styles the status bar, and the navigation icon closes the screen with finish.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractSettingsBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class NotifySetActivity extends BaseActivity {
    private AbstractSettingsBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notify_setting);
        // Blanked so the toolbar's own title does not duplicate the bound title text.
        binding.toolbarLayout.toolbar.setTitle("");
        binding.toolbarLayout.title.setText(R.string.str_notify);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
