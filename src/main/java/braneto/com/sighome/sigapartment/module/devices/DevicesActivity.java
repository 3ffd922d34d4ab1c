/*
 * Fetches the device list from the server each time the activity resumes and shows it grouped by
 * apartment in an expandable list. onResume calls loadDevices, which shows a loading indicator and
 * sends a request through the presenter. The presenter answers through onDevicesList or onError,
 * and both dismiss the indicator. The presenter is created in onCreate, which must run before
 * onResume sends anything.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ActivityDevicesBinding;
import braneto.com.sighome.sigapartment.callback.DevicesListListener;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.adapter.DeviceExpandableAdapter;
import braneto.com.sighome.sigapartment.api.DevicesListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.DevicesListPresenter;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class DevicesActivity extends BaseActivity implements DevicesListListener {

    private ActivityDevicesBinding binding;
    private DeviceExpandableAdapter adapter;

    private DevicesListCallback presenter;

    private List<Object> unusedItems = new ArrayList<>();
    /**
     * The adapter is built on this same list object, so each response clears and refills it in
     * place rather than replacing it.
     */
    private List<DevicesListResult.ApartmentsBean> apartments = new ArrayList<>();

    private void loadDevices() {
        showLoading("", true);

        DevicesListRequest request = new DevicesListRequest();
        presenter.send(request);
    }

    private void refreshDeviceList() {
        // The adapter is created on the first successful response. Later responses only notify it,
        // because it already points at the refilled list.
        if (adapter == null) {
            adapter = new DeviceExpandableAdapter(this, apartments);
            binding.deviceList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDevicesList(DevicesListResult result) {
        dismissLoading();

        // Any errcode other than "0" counts as a failure. The server message is shown when
        // present, with a local string as fallback, and the list keeps its previous contents.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ?
                            result.getErrmsg() : getResources().getString(R.string.str_get_devices_failed),
                    true, this);
            return;
        }

        apartments.clear();
        apartments.addAll(result.getApartments());

        refreshDeviceList();

        // An empty result hides the list and shows the no-device image instead.
        if (apartments.size() > 0) {
            binding.deviceList.setVisibility(View.VISIBLE);
            binding.imageNoDevice.setVisibility(View.GONE);
        } else {
            binding.deviceList.setVisibility(View.GONE);
            binding.imageNoDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        dismissLoading();

        showToast(msg);
    }

    //生命周期方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_devices));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //group indicator
        binding.deviceList.setGroupIndicator(null);

        //presenter
        presenter = new DevicesListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadDevices();
    }
}
