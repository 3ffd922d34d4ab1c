/*
 * Lets the user pick one device of type "7" from the local database and passes it to
 * KeySetActivity together with the key from the "key" extra. onCreate loads the matching devices
 * into gatelocks and binds GatelockListAdapter. confirmGatelock reads the adapter's
 * selectedPosition, converts that Device with toDevicesBean, sets PortkeyWriter.mode to 1 and
 * finishes this screen.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ActivityPlcChooseBinding;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.module.bleperipheral.adapter.GatelockListAdapter;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;

/**
 * 功能描述:选择门禁门锁界面
 */
public class ChooseGatelockActivity extends BaseActivity {

    private ActivityPlcChooseBinding binding;
    private List<Device> gatelocks = new ArrayList<>();
    private GatelockListAdapter gatelockAdapter;
    private PortkeyListResult.PortableKeyListBean selectedKey;

    private void refreshGatelockList() {
        if (gatelockAdapter == null) {
            gatelockAdapter = new GatelockListAdapter(this, gatelocks);
            binding.deviceList.setAdapter(gatelockAdapter);
        } else {
            gatelockAdapter.notifyDataSetChanged();
        }
    }

    public void confirmGatelock() {
        Intent intent = new Intent();
        // Requires refreshGatelockList to have run and selectedPosition to be a valid index into
        // gatelocks.
        intent.putExtra("extra_gateban", gatelocks.get(gatelockAdapter.selectedPosition).toDevicesBean());
        intent.putExtra("key", selectedKey);
        PortkeyWriter.mode = 1;
        intent.setClass(ChooseGatelockActivity.this, KeySetActivity.class);
        startActivity(intent);
        // Finishing removes this picker from the back stack, so going back from KeySetActivity
        // skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plc_choose);
        binding.toolbarLayout.toolbar.setTitle("");
        binding.toolbarLayout.tvTitle.setText("选择门禁门锁");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        selectedKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        binding.nextButton.setVisibility(View.GONE);
        // The devices are loaded once in onCreate from DatabaseHelper and are not reloaded while
        // this screen stays open.
        gatelocks.addAll(DatabaseHelper.getInstance().queryDevicesByType("7"));
        refreshGatelockList();
    }
}
