/*
 * Shows battery-replacement instructions for the device passed in the intent. The toolbar gets a
 * fixed title and a back button, and the device's productid picks one illustration and hint text
 * from five pairs, with any id not listed getting the 4x pair.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ImageHintBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;

/**
 * 更换电池说明
 */

public class ChangeElecActivity extends BaseActivity {
    private ImageHintBinding binding;
    /**
     * Read from the extra "extra_gateban"; it must be present with a non-null productid, since the
     * checks below call equals on it.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_elec);

        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText("更换电池说明");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ids are matched exactly and case-sensitively, and the first matching group wins; SL2D01,
        // SL2D02, SL2D07 and SL2D09 share the 1x pair.
        if (device.getProductid().equals("SL2D01") || device.getProductid().equals("SL2D02")
                || device.getProductid().equals("SL2D07") || device.getProductid().equals
                ("SL2D09")) {
            binding.imageView.setImageResource(R.mipmap.image_1x_change);
            binding.hintText.setText(R.string.str_text_hint_1x);
        } else if
                (device.getProductid().equals("SL2D20") || device.getProductid().equals
                        ("SL2D21")
                        || device.getProductid().equals("SL2D22") || device.getProductid().equals
                ("SL2D23")) {
            // Ids SL2D20 to SL2D23 use the 5x7x pair.
            binding.imageView.setImageResource(R.mipmap.image_5x7x_change);
            binding.hintText.setText(R.string.str_text_hint_5x7x);
        } else if
                (device.getProductid().equals("SL4D05") || device.getProductid().equals
                        ("SL4D08")
                        || device.getProductid().equals("SL2D05") || device.getProductid().equals
                ("SL2D08")) {
            // Both SL4D and SL2D ids ending in 05 or 08 use the 3x pair.
            binding.imageView.setImageResource(R.mipmap.image_3x_change);
            binding.hintText.setText(R.string.str_text_hint_3x);
        } else if
                (device.getProductid().equals("SL2D03") || device.getProductid().equals
                        ("SL2D04")) {
            binding.imageView.setImageResource(R.mipmap.image_2x_change);
            binding.hintText.setText(R.string.str_text_hint_2x);
        } else {
            binding.imageView.setImageResource(R.mipmap.image_4x_change);
            binding.hintText.setText(R.string.str_text_hint_4x);
        }
    }
}
