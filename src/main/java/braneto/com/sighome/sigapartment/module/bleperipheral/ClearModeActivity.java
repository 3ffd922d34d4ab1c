/*
 * Confirmation screen for clearing all Bluetooth keys. It reuses the lost-mode layout with its own
 * title, button text and hint. On confirm, it sets the static PortkeyWriter.mode to 5, forwards
 * the "key" extra to KeySetActivity and closes itself. No request is sent from this screen; it
 * only sets the mode and passes the key on.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractSureBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;

/**
 * 功能描述:清空所有蓝牙钥匙设置界面
 */
public class ClearModeActivity  extends BaseActivity {

    private AbstractSureBinding binding;
    private PortkeyListResult.PortableKeyListBean portableKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lost);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText(getString(R.string.str_clear_all_ble));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        portableKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");

        binding.btnSure.setText(getString(R.string.str_clear_all_ble));
        binding.tvLostHint.setText(getString(R.string.str_clear_all_ble_hint));

        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no mode of its own. Apart from the extras, this static value
                // of 5 is what sets this launch apart from the mode 1 launches in the other
                // screens.
                PortkeyWriter.mode = 5;
                Intent intent = new Intent();
                intent.putExtra("key", portableKey);
                intent.setClass(ClearModeActivity.this, KeySetActivity.class);
                startActivity(intent);
                // Finishing here means going back from KeySetActivity returns past this screen.
                finish();
            }
        });
    }
}
