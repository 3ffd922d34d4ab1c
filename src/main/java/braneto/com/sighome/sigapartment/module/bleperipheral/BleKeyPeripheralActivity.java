/*
 * Lists the portable keys registered to one device, which arrives in the "extra_gateban" extra,
 * and opens KeySetActivity to add a key. onCreate shows the loading indicator. On every onResume,
 * loadKeyList sends the device's MAC through PortkeyListPresenter. The reply comes back through
 * onKeyListLoaded or onError, and both hide the indicator. Because loading runs on each resume,
 * returning from KeySetActivity reloads the list. The device extra must be present, because
 * loadKeyList reads its MAC.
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
import braneto.com.sighome.sigapartment.binding.ActivityBlekeyPeripheralBinding;
import braneto.com.sighome.sigapartment.callback.PortkeyListView;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.module.bleperipheral.adapter.PortkeyListAdapter;
import braneto.com.sighome.sigapartment.api.PortkeyListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PortkeyListPresenter;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;

/**
 * 功能描述:蓝牙钥匙列表界面
 */
public class BleKeyPeripheralActivity extends BaseActivity implements PortkeyListView {

    private ActivityBlekeyPeripheralBinding binding;
    private PortkeyListCallback presenter;
    private DevicesListResult.ApartmentsBean.DevicesBean device;

    /**
     * Shared with PortkeyListAdapter by reference and refilled in place on each successful load.
     */
    private List<PortkeyListResult.PortableKeyListBean> portableKeys = new ArrayList<>();
    private PortkeyListAdapter keyAdapter;

    private void loadKeyList() {
        PortkeyListRequest request = new PortkeyListRequest();
        request.setMac(device.getMac());
        presenter.send(request);
    }

    private void refreshKeyList() {
        // An empty result shows the empty layout, which can also be tapped to add a key. Otherwise
        // the list is shown, and its adapter is created on first use or notified afterwards.
        if (portableKeys == null || portableKeys.size() == 0) {
            binding.deviceList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.deviceList.setVisibility(View.VISIBLE);
            if (keyAdapter == null) {
                keyAdapter = new PortkeyListAdapter(this, portableKeys);
                binding.deviceList.setAdapter(keyAdapter);
            } else {
                keyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onKeyListLoaded(PortkeyListResult result) {
        dismissLoading();
        // Only errcode "0" replaces the list. Any other code leaves the old rows on screen and
        // reports through ErrorHandler with the server message or a generic fallback.
        if (result.getErrcode().equals("0")) {
            portableKeys.clear();
            portableKeys.addAll(result.getPortable_key_list());
            refreshKeyList();
        } else {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void onError(String message) {
        dismissLoading();
        showToast(message);
    }

    public void openKeySet() {
        // Sets the static PortkeyWriter.mode to 1 before starting KeySetActivity with the same
        // device. Being static, the value stays 1 until another screen overwrites it;
        // ClearModeActivity, for example, sets 5.
        PortkeyWriter.mode = 1;
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", device);
        intent.setClass(BleKeyPeripheralActivity.this, KeySetActivity.class);
        BleKeyPeripheralActivity.this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blekey_peripheral);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText("便携钥匙列表");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        presenter = new PortkeyListPresenter(this);
        // This indicator is dismissed by the first reply to the request sent from onResume.
        showLoading("",true);

        binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openKeySet();
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openKeySet();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate.
        loadKeyList();
    }
}
