/*
 * Lets the user switch one device between the two modes shown by the ivBlue and ivBnNet images,
 * and keeps the choice in the static NBLOCK_MODE map keyed by device id. The device comes in as
 * the "extra_gateban" extra. The initial highlight comes from a stored choice if one exists,
 * otherwise from the device's online flag. Each tap writes to the map and swaps the two images at
 * once, with no server call.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractBlueBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class NBModeChooseActivity extends BaseActivity {

    private AbstractBlueBinding binding;
    private DevicesListResult.ApartmentsBean.DevicesBean device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mode_choose);
        binding.setText("联网机制");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        boolean nbType;
        // A stored choice takes priority over the server state. For example, a device with online
        // "1" and no map entry starts with ivBnNet highlighted; any other online value highlights
        // ivBlue.
        if (DevicesListResult.NBLOCK_MODE.containsKey(device.getDeviceid())) {
            nbType = DevicesListResult.NBLOCK_MODE.get(device.getDeviceid());
        } else {
            nbType = device.getOnline().equals("1");
        }
        if (nbType) {
            binding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
            binding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
        } else {
            binding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
            binding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
        }
        binding.ivBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the map, false means ivBlue is chosen and true means ivBnNet. Being a static
                // map, it holds the value only for the life of the process.
                DevicesListResult.NBLOCK_MODE.put(device.getDeviceid(), false);
                binding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
                binding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
            }
        });
        binding.ivBnNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevicesListResult.NBLOCK_MODE.put(device.getDeviceid(), true);
                binding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
                binding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
            }
        });
    }
}
