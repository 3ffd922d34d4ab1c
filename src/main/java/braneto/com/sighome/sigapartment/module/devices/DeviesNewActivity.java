/*
 * Shows the tenant's apartments and devices, pushes each cached device's auto-open setting into
 * the lock SDK, and offers a firmware upgrade for the device the user selects. onResume reloads
 * the list through devicePresenter, and onDevicesList refills apartments and calls
 * refreshDeviceList. setSelectedDevice requests that device's lock status. When the lock must
 * update, onGateLockStatus calls checkHardwareVersion, which fetches the newest firmware and opens
 * showUpgradeDialog. selectedDevice is shared by all of these steps, so it has to be set before
 * the status and version callbacks arrive.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.DeviceListLayoutBinding;
import braneto.com.sighome.sigapartment.callback.DevicesListListener;
import braneto.com.sighome.sigapartment.callback.GateLockStatusListener;
import braneto.com.sighome.sigapartment.callback.HardwareVersionListener;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigapartment.module.devices.adapter.RoomListAdapter;
import braneto.com.sighome.sigapartment.module.ota.MasterUpdateActivity;
import braneto.com.sighome.sigapartment.api.DevicesListCallback;
import braneto.com.sighome.sigapartment.api.GateLockStatusCallback;
import braneto.com.sighome.sigapartment.api.GetHardwareVersionCallback;
import braneto.com.sighome.sigapartment.presenter.impl.DevicesListPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.GateLockStatusPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.HardwareVersionPresenter;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;

public class DeviesNewActivity extends BaseActivity implements DevicesListListener,
        GateLockStatusListener{

    private DeviceListLayoutBinding binding;
    private RoomListAdapter adapter;

    private DevicesListCallback devicePresenter;
    private GateLockStatusCallback lockStatusPresenter;
    private GetHardwareVersionCallback hardwareVersionPresenter;

    /**
     * RoomListAdapter is built on this same list object, so it is cleared and refilled in place.
     */
    private List<DevicesListResult.ApartmentsBean> apartments = new ArrayList<>();

    private void loadDevices() {
        showLoading("", true);

        DevicesListRequest request = new DevicesListRequest();
        devicePresenter.send(request);
    }

    private void refreshDeviceList() {
        if (adapter == null) {
            adapter = new RoomListAdapter(this, apartments);
            binding.deviceList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // After the list refresh, every entry in the application-wide deviceMap is synced to the
        // lock SDK. An autoOpen of "1" enables auto-open, using the key looked up by the entry's
        // keyId in keyListMap. Any other non-empty value removes the device's key (by device id)
        // and its record (by MAC) from the SDK maps. An empty autoOpen is skipped, and the SDK
        // state for that device is left as it was.
        if (BaseApplication.deviceMap.size() > 0) {
            for (String key : BaseApplication.deviceMap.keySet()) {
                //自动开门状态
                if (TextUtils.isEmpty(BaseApplication.deviceMap.get(key).getAutoOpen())) {
                    continue;
                }
                if (BaseApplication.deviceMap.get(key).getAutoOpen().equals("1")) {
                    SIGLockApi.getInstance().setSIGLockAutoOpen(BaseApplication.deviceMap.get(key).toDevicesBean(), true,
                            BaseApplication.keyListMap.get(BaseApplication.deviceMap.get(key).getKeyId()));
                } else {
                    DataUtils.mBLueKeysMap.remove(BaseApplication.deviceMap.get(key).toDevicesBean().getDeviceid());
                    DataUtils.mDevicesMap.remove(BaseApplication.deviceMap.get(key).toDevicesBean().getMac());
                }
            }
        }
    }

    /**
     * Newest firmware details, written by the hardware-version callback and read by the dialog
     * message and by the upgrade button when it is tapped.
     */
    private String firmwareUrl;
    private String firmwareVersion;
    private String firmwareInfo;

    private CommonDialog upgradeDialog;

    /**
     * 检查硬件版本
     */
    private void checkHardwareVersion() {
        // The presenter and its listener are built once and then reused. Each call still sends a
        // fresh request for whichever device is selected at that moment.
        if (hardwareVersionPresenter == null) {
            hardwareVersionPresenter = new HardwareVersionPresenter(new HardwareVersionListener() {
                @Override
                public void onHardwareVersionError(String msg) {

                }

                @Override
                public void onHardwareVersion(GetHardwareVersionResult result) {
                    // A failed response, or an exitnewversion of "0", does nothing. Any other
                    // value stores the firmware details and shows the dialog. Errors reported
                    // through onHardwareVersionError are ignored.
                    if (!result.getErrcode().equals("0")) {
                        return;
                    }
                    if (!result.getExitnewversion().equals("0")) {
                        firmwareUrl = result.getUrl();
                        firmwareVersion = result.getVersion();
                        firmwareInfo = result.getInfo();

                        showUpgradeDialog();
                    }
                }
            });
        }

        GetHardwareVersionRequest request = new GetHardwareVersionRequest();
        request.setDeviceid(selectedDevice.getDeviceid());
        hardwareVersionPresenter.send(request);
    }

    /**
     * 显示升级对话框
     */
    private void showUpgradeDialog() {
        // The dialog is built once. Its message is refreshed with the current firmware version on
        // every call, while the button reads the fields at click time.
        if (upgradeDialog == null) {
            upgradeDialog = new CommonDialog(this).builder();
            upgradeDialog.setTitle("新版本")
                    .setMessage("为了您正常使用该设备，请将设备升级至最新版本" + firmwareVersion + "，谢谢合作");
            upgradeDialog.setPositiveButton("去升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // curversion is the version that onGateLockStatus wrote into selectedDevice.
                    // The whole device object travels under "extra_gateban", the same key the
                    // other device screens here read.
                    Intent intent = new Intent(DeviesNewActivity.this, MasterUpdateActivity.class);
                    intent.putExtra("curversion", selectedDevice.getVersion());
                    intent.putExtra("newversion", firmwareVersion);
                    intent.putExtra("info", firmwareInfo);
                    intent.putExtra("url", firmwareUrl);
                    intent.putExtra("extra_gateban", selectedDevice);
                    startActivity(intent);

                    upgradeDialog.dismiss();
                }
            });
            upgradeDialog.setCancelable(false);
        }

        upgradeDialog.setMessage("为了您正常使用该设备，请将设备升级至最新版本" + firmwareVersion + "，谢谢合作");

        // Prevents a second show when another version check returns while the dialog is still
        // open; the message has already been refreshed above.
        if (!upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    /**
     * 设置选中的设备
     */
    DevicesListResult.ApartmentsBean.DevicesBean selectedDevice;

    /**
     * Stores the choice and requests its lock status straight away. lockStatusPresenter is created
     * in onCreate, so this only works after onCreate has run.
     */
    public void setSelectedDevice(DevicesListResult.ApartmentsBean.DevicesBean selectedDevice) {
        this.selectedDevice = selectedDevice;
        GateLockStatusRequest request = new GateLockStatusRequest(selectedDevice.getDeviceid());
        lockStatusPresenter.send(request);
    }

    @Override
    public void onDevicesList(DevicesListResult result) {
        dismissLoading();

        if (!result.getErrcode().equals("0")) {
            // Errcode "55" also blanks every stored village, floor, apartment, renter, contract
            // and price field on the application object before the shared error handling runs.
            if (result.getErrcode().equals("55")) {
                BaseApplication.getInstance().setVillageId("");
                BaseApplication.getInstance().setGuaranteePay("");
                BaseApplication.getInstance().setCwUnitPrice("");
                BaseApplication.getInstance().setHwUnitPrice("");
                BaseApplication.getInstance().setEleUnitPrice("");
                BaseApplication.getInstance().setFloorId("");
                BaseApplication.getInstance().setRental("");
                BaseApplication.getInstance().setRenterName("");
                BaseApplication.getInstance().setRenterId("");
                BaseApplication.getInstance().setApartId("");
                BaseApplication.getInstance().setApartName("");
                BaseApplication.getInstance().setVillageName("");
                BaseApplication.getInstance().setContractBeginTime("");
                BaseApplication.getInstance().setContractEndTime("");
                BaseApplication.getInstance().setContractId("");
                BaseApplication.getInstance().setRemark("");
                BaseApplication.getInstance().setContractSn("");
                BaseApplication.getInstance().setFloorName("");
            }
            // The server message is shown when present, with a local string as fallback. In every
            // failure case the current list stays unchanged.
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ?
                            result.getErrmsg() : getResources().getString(R.string.str_get_devices_failed),
                    true, this);
            return;
        }

        apartments.clear();
        apartments.addAll(result.getApartments());

        refreshDeviceList();

        // Shows either the list or the no-device layout, depending on whether any apartment came
        // back.
        if (apartments.size() > 0) {
            binding.deviceList.setVisibility(View.VISIBLE);
            binding.noDeviceLayout.setVisibility(View.GONE);
        } else {
            binding.deviceList.setVisibility(View.GONE);
            binding.noDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGateLockStatus(GateLockStatusResult result) {
        if (!result.getErrcode().equals("0")) {
            return;
        }

        // The version is written into the selected device object itself, which is what the upgrade
        // screen later receives.
        selectedDevice.setVersion(result.getLock_status().getVersion());
        // Only a lock reporting isMustUpdate triggers the firmware check; other successful
        // statuses just record the version.
        if (result.getLock_status().isMustUpdate()) {
            checkHardwareVersion();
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices_new);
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

        //presenter
        devicePresenter = new DevicesListPresenter(this);
        // hardwareVersionPresenter is not created here; checkHardwareVersion builds it on first
        // use.
        lockStatusPresenter = new GateLockStatusPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadDevices();
    }
}
