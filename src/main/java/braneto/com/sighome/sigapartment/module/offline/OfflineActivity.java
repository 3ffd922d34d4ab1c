/*
 * Offline door-opening screen: lists the devices stored in the local database and, when one is
 * tapped, opens it through the lock SDK using a Bluetooth key cached in BaseApplication. onCreate
 * fills BaseApplication.deviceMap by MAC and keyListMap by upper-cased device id. openDevice needs
 * a cached key; without one it requests a key download and stops. A result arrives through the SDK
 * listener, which uploads an open record and shows the outcome, or through a broadcast receiver
 * registered for the attempt. Both cancel pending timeoutHandler messages with what 0 and close
 * the loading dialog.
 */
package braneto.com.sighome.sigapartment.module.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractOfflineListBinding;
import braneto.com.sighome.sigapartment.api.UpOpenRecordCallback;
import braneto.com.sighome.sigapartment.greendao.BleKey;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.module.offline.adapter.OfflineDeviceAdapter;
import braneto.com.sighome.sigapartment.presenter.impl.DownBluetoothKeysPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

public class OfflineActivity extends BaseActivity {
    private AbstractOfflineListBinding binding;

    private Device selectedDevice;

    // 所有设备
    private List<Device> deviceList;

    private OfflineDeviceAdapter deviceAdapter;

    private BroadcastReceiver openReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline);

        binding.toolbarLayout.toolbar.setTitle("");
        binding.toolbarLayout.tvTitle.setText(getResources().getString(R.string.str_offline_mode));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.offlineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loading dialog shown here is closed on each way out of openDevice: missing
                // key, SDK result, status broadcast or the timeout handler.
                showLoading("", true);
                openDevice(deviceList.get(position));
            }
        });

        // The same list drives both the caches below and the adapter, so a tapped position indexes
        // it directly.
        deviceList = DatabaseHelper.getInstance().queryDevices();

        // 缓存设备列表
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                BaseApplication.deviceMap.put(device.getMac(), device);
                List<BleKey> temp = DatabaseHelper.getInstance().queryKeys(device.getDeviceid());
                if (temp != null && temp.size() > 0){
                    // Only the first stored key of a device is cached, under the upper-cased
                    // device id that openDevice and the open-record upload look up.
                    BaseApplication.keyListMap.put(device.getDeviceid().toUpperCase(), temp.get(0).toKeyListBean());
                }
            }
        }

        // With a null or empty list no adapter is set, so the list shows no rows and item clicks
        // cannot occur.
        if (deviceList != null && deviceList.size() > 0) {
            deviceAdapter = new OfflineDeviceAdapter(this, deviceList);
            binding.offlineList.setAdapter(deviceAdapter);
        } else {
            showToast("暂无设备");
        }
    }

    private int timeoutCount = 0;
    /**
     * When a message reaches it, it closes the loading dialog, shows the timeout toast and sends
     * the selected device's MAC to BluetoothService through sendBluetoothCommand.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            BluetoothService.scanState.equals("STEP_SEARCHING");
            showToast(getString(R.string.str_open_out_time));
            sendBluetoothCommand();
        }
    };

    //开门
    private void openDevice(Device device) {
        // 检查钥匙是否存在
        if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase())) {
            dismissLoading();
            showToast("缺少钥匙，请稍后再试");
            // The download request is sent and the method returns at once, so this tap never opens
            // the door; a later tap succeeds only if a key has reached keyListMap by then.
            DownBluetoothKeysRequest request = new DownBluetoothKeysRequest(device.getDeviceid());
            // 下载钥匙
            new DownBluetoothKeysPresenter().send(request);
            return;
        }

        selectedDevice = device;
        // At most one receiver exists at a time: it is created and registered only when none is
        // pending, and it unregisters itself after its first broadcast, so repeated taps before a
        // result reuse it.
        if (openReceiver == null) {
            openReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    timeoutHandler.removeMessages(0);
                    dismissLoading();
                    boolean status = intent.getBooleanExtra("extra_gateban_status", false);

                    // A true status shows nothing here; only a failure produces a toast, with the
                    // errmsg extra appended when present.
                    if (!status) {
                        if (!TextUtils.isEmpty(intent.getStringExtra("errmsg"))) {
                            showToast("开门失败！" + intent.getStringExtra("errmsg"));
                        } else {
                            showToast("开门失败！");
                        }
                    }

                    unregisterReceiver(openReceiver);
                    openReceiver = null;
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigapartment_gateban_open_status_action");
            registerReceiver(openReceiver, filter);
        }
        SIGLockApi.getInstance().openDeviceWithDict(selectedDevice.toDevicesBean(),
                BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase())
                , new OpenDeviceListener() {
                    @Override
                    public void result(SIGLockResp resp,String version, String battery) {
                        // Any non-negative errCode uploads an open record, marked success "1" only
                        // for errCode 0; a negative code skips the upload but still shows the
                        // failure toast below.
                        if (resp.errCode >= 0) {
                            UpOpenRecordCallback callback = new OpenRecordPresenter();
                            UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                            upOpenRecordRequest.setDeviceid(selectedDevice.getDeviceid());
                            UpOpenRecordRequest.OpenRecordBean bean = new UpOpenRecordRequest.OpenRecordBean();

                            bean.setBle_key_id(BaseApplication.keyListMap.get(selectedDevice.getDeviceid().toUpperCase()).getKeys().getBle_key_id());

                            // The open time is sent in whole seconds: 1700000000123 ms becomes
                            // "1700000000".
                            bean.setOpen_time(new Date().getTime()/1000+"");
                            bean.setSuccess(resp.errCode == 0 ? "1" : "0" );

                            upOpenRecordRequest.setVersion(version);
                            upOpenRecordRequest.setOpen_record(bean);
                            // Battery is forwarded only when it parses to a value from 0 to 100;
                            // an empty or out-of-range value sends an empty string instead.
                            if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0){
                                upOpenRecordRequest.setBattery(battery);
                            } else {
                                upOpenRecordRequest.setBattery("");
                            }
                            callback.send(upOpenRecordRequest);
                        }
                        timeoutHandler.removeMessages(0);
                        dismissLoading();
                        if (resp.errCode == 0) {
                            showOpenSuccess();
                        } else {
                            if (!TextUtils.isEmpty(resp.errStr)) {
                                showToast("开门失败！" + resp.errStr);
                            } else {
                                showToast("开门失败！");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters a receiver that is still waiting for its broadcast, so it does not outlive
        // the activity.
        if (openReceiver != null) {
            unregisterReceiver(openReceiver);
            openReceiver = null;
        }
        super.onDestroy();
    }

    private void sendBluetoothCommand() {
        // Does nothing until openDevice has chosen a device.
        if (selectedDevice == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", selectedDevice.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }
}
