/*
 * Runs the detail screen for one door or gate lock, whose device bean arrives as the Serializable
 * extra "extra_gateban". Door opening goes one of two ways. Net locks are opened by a server
 * request (remoteLock), and other locks by a Bluetooth SDK call (openDoor); the result also
 * arrives as a broadcast caught by a receiver that unregisters itself. Shared state lives in
 * BaseApplication: keyListMap, keyed by the upper-cased device id, holds the Bluetooth key, and
 * deviceMap, keyed by mac, holds the auto-open flag. Both are read here and partly written.
 * onCreate must build the presenters before onResume asks for lock status. onDestroy detaches
 * those presenters and unregisters the receivers registered here.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AutoOpenSetCallback;
import braneto.com.sighome.sigapartment.api.DeviceNeedRemoteUpdateCallback;
import braneto.com.sighome.sigapartment.api.GateLockStatusCallback;
import braneto.com.sighome.sigapartment.api.GetHardwareVersionCallback;
import braneto.com.sighome.sigapartment.api.NotifyDeviceUpdateCallback;
import braneto.com.sighome.sigapartment.api.RemoteLockCallback;
import braneto.com.sighome.sigapartment.api.SimpleCallback;
import braneto.com.sighome.sigapartment.api.UpOpenRecordCallback;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.DoorLockLayoutBinding;
import braneto.com.sighome.sigapartment.callback.CloudTimeListener;
import braneto.com.sighome.sigapartment.callback.DetachableView;
import braneto.com.sighome.sigapartment.callback.DeviceNeedRemoteUpdateView;
import braneto.com.sighome.sigapartment.callback.DeviceUpdateView;
import braneto.com.sighome.sigapartment.callback.GateLockStatusListener;
import braneto.com.sighome.sigapartment.callback.HardwareVersionListener;
import braneto.com.sighome.sigapartment.callback.RemoteLockView;
import braneto.com.sighome.sigapartment.callback.SimpleResultListener;
import braneto.com.sighome.sigapartment.reporter.LocationReporter;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.module.bleperipheral.BleKeyPeripheralActivity;
import braneto.com.sighome.sigapartment.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.sigapartment.module.codekeyshare.presenter.CodeKeySharePresenter;
import braneto.com.sighome.sigapartment.module.codekeyshare.presenter.impl.CodeKeySharePresenterImpl;
import braneto.com.sighome.sigapartment.module.codekeyshare.view.CodeKeyShareView;
import braneto.com.sighome.sigapartment.module.ota.MasterUpdateActivity;
import braneto.com.sighome.sigapartment.module.ota.NetLockUpdateActivity;
import braneto.com.sighome.sigapartment.presenter.impl.AutoOpenSetPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.CloudTimePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.DetachablePresenterImpl;
import braneto.com.sighome.sigapartment.presenter.impl.DeviceNeedRemoteUpdatePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.DeviceUpdatePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.DownBluetoothKeysPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.GateLockStatusPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.HardwareVersionPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighomesdk.utils.ErrStringUtils;
import braneto.com.sighome.sigapartment.util.VibrateUtil;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;
import braneto.com.sighome.sigapartment.widget.SwitchButton;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Each presenter built in onCreate is given this activity as its listener, so server answers come
 * back through the overridden callbacks below; checkHardwareVersion is the one path that uses its
 * own anonymous listener.
 */
public class GateKeyDetailsActivity extends BaseActivity
        implements View.OnClickListener, DeviceUpdateView, DeviceNeedRemoteUpdateView, RemoteLockView, DetachableView, GateLockStatusListener,
        SimpleResultListener, HardwareVersionListener, CodeKeyShareView {
    /**
     * Set once in onCreate from the activity_gatekeydetails layout; every view update in this
     * class goes through it, so it must exist before refreshKeyInfo or any callback runs.
     */
    private DoorLockLayoutBinding binding;
    /**
     * Built in onCreate; its execute() is called in onDestroy alongside the other presenters.
     */
    private SimpleCallback portableKeyService;
    /**
     * The bean read from the launching intent. Upper-cased, its device id is the key into
     * keyListMap, and its mac is the key into deviceMap. Its is_auto_open and version fields are
     * changed in place here, and the same object is forwarded under "extra_gateban" to each child
     * screen.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    /**
     * Inflated anew on every showMenu call, so earlier instances are simply replaced.
     */
    private View menuView;
    /**
     * Holds the last popup shown, or null before the first showMenu. Dialog dismiss listeners,
     * several onClick cases and onResume all dismiss it when non-null.
     */
    private PopupWindow menuPopup;
    private String[] titles = {"门禁钥匙"};
    /**
     * Copied from the device in onCreate; "SL1D01" hides the status layout there.
     */
    private String productId;
    /**
     * Sends the auto-open switch change built in setAutoOpen; constructed with this activity as
     * listener.
     */
    private AutoOpenSetCallback autoOpenService;
    /**
     * Sends RemoteLockRequest for net locks when the round door button is tapped.
     */
    private RemoteLockCallback remoteLockService;
    /**
     * The user-triggered version check from the menu: a no-update answer shows a success HUD, and
     * a new version opens showNewVersionDialog.
     */
    private GetHardwareVersionCallback hardwareVersionService;
    /**
     * Cloud-side version check used by checkRemoteVersion; the DeviceNeedRomoteUpdateResult answer
     * is handled in onDeviceUpdateResult.
     */
    private DeviceNeedRemoteUpdateCallback cloudUpdateService;
    /**
     * Tells the server to push an update to this device; its answer is handled in
     * onNotifyUpdateResult.
     */
    private NotifyDeviceUpdateCallback notifyUpdateService;
    /**
     * Created only by checkHardwareVersion after a successful open on a lock flagged must-update.
     * It carries its own listener that silently ignores errors and forces showUpgradeDialog; it is
     * null until first used, hence the null check in onDestroy.
     */
    private GetHardwareVersionCallback hardwareVersionRequester;
    /**
     * Requests the lock's battery, lock state and version on every onResume.
     */
    private GateLockStatusCallback lockStatusService;
    private GateLockStatusRequest lockStatusRequest;
    /**
     * Reset to null at the start of every onGateLockStatus answer and set again only when errcode
     * is "0". openDoor checks it for non-null before reading isMustUpdate, so a failed or missing
     * status never triggers the forced upgrade check.
     */
    private GateLockStatusResult lockStatusResult;
    /**
     * Built lazily once and then reused; showUpgradeDialog keeps it non-cancelable with only a
     * positive button.
     */
    private CommonDialog upgradeDialog;
    /**
     * Database rows for this device and the logged-in user, loaded once in onCreate; setAutoOpen
     * updates only the first row.
     */
    private List<Device> cachedKeys;
    private boolean pendingFlag = false;
    private int retryCount = 0;
    /**
     * Keeps the most recent request from setAutoOpen. saveKeyRecord reads its authid, so
     * setAutoOpen must have run before onSimpleResult calls saveKeyRecord.
     */
    private AutoOpenSetRequest autoOpenRequest;
    /**
     * Key validity bounds as strings of seconds since the epoch, taken from keyListMap; "0" is
     * written when no key is cached and makes refreshKeyInfo hide the expiry text.
     */
    private String validBeginTime;
    private String validEndTime;
    /**
     * "1" or "0", set by the auto-open switch and copied into the record built by saveKeyRecord.
     */
    private String autoOpenFlag;
    // 网络锁新版本、云端升级
    private CommonDialog newVersionDialog;
    /**
     * Version name, download url and info from the hardware version result; showNewVersionDialog
     * and showUpgradeDialog both pass them on to MasterUpdateActivity.
     */
    private String newVersionName;
    private String newVersionUrl;
    private String newVersionInfo;
    /**
     * New version text from the cloud check, used as the message of showUpdateDialog.
     */
    private String remoteNewVersion;
    /**
     * Created and registered by openDoor only when null, so repeated taps while an open is pending
     * reuse one receiver; it unregisters itself after the first broadcast for this device's mac,
     * and onDestroy removes it otherwise.
     */
    private BroadcastReceiver openStatusReceiver;
    private CodeKeySharePresenter codeKeyService;
    /**
     * Handles the time-set broadcast with the same outcomes as the syncLockTime listener: cancel
     * the pending timeSyncHandler message, drop the loading view, then show success for status 0,
     * pass 0x4b to SessionManager.handleInvalidKey, or toast the ErrStringUtils message for any
     * other code. It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver setTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigapartment_set_personol_settime_action")) {
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                timeSyncHandler.removeMessages(0);
                dismissLoading();
                if (status != 0) {
                    if (status == 0x4b) {
                        SessionManager.getInstance().handleInvalidKey();
                    } else {
                        showToast(ErrStringUtils.getErrmsg(status));
                    }
                    return;
                }
                HudManager.getInstance().showSuccess(GateKeyDetailsActivity.this, getString(R.string.str_check_time_success));
            }
        }
    };
    /**
     * Any message reaching this handler counts as a time-sync failure: it drops the loading view,
     * shows a failure toast and restarts the Bluetooth service command. Both success paths call
     * removeMessages(0) so a pending message never fires after an answer.
     */
    private Handler timeSyncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            showToast("门锁时间同步失败");
            startBluetoothCommand();
        }
    };

    /**
     * Shows a cancellable loading view, then sends a one-element device list containing only this
     * device; the loading view is dismissed in onNotifyUpdateResult.
     */
    private void notifyDeviceUpdate() {
        showLoading("", true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> devices = new ArrayList<>();
        devices.add(new NotifyDeviceUpdateRequest.DevicesBean(device.getDeviceid()));
        request.setDevices(devices);
        notifyUpdateService.send(request);
    }

    /**
     * newVersionDialog is shared with showUpdateDialog and built only when null, so whichever
     * method creates it first fixes its message and buttons; later calls of either method just
     * show that same dialog again.
     */
    private void showNewVersionDialog() {
        if (newVersionDialog == null) {
            newVersionDialog = new CommonDialog(this).builder();
            newVersionDialog.setTitle(getString(R.string.str_find_new_version)).setMessage(newVersionName);
            newVersionDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands MasterUpdateActivity the current and new version, release info,
                    // download url and the device bean so the update can run there.
                    Intent intent = new Intent(GateKeyDetailsActivity.this, MasterUpdateActivity.class);
                    intent.putExtra("curversion", device.getVersion());
                    intent.putExtra("newversion", newVersionName);
                    intent.putExtra("info", newVersionInfo);
                    intent.putExtra("url", newVersionUrl);
                    intent.putExtra("extra_gateban", device);
                    startActivity(intent);
                    newVersionDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newVersionDialog.dismiss();
                }
            });
            // Closing the dialog also closes the overflow popup it was opened from.
            newVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (menuPopup != null)
                        menuPopup.dismiss();
                }
            });
        }
        newVersionDialog.show();
    }

    /**
     * Writes the given time, in seconds, to the lock through the SDK. The answer is handled
     * exactly like setTimeReceiver: the timeout message is cancelled, the loading view from
     * startTimeSync is dropped, and the error code picks success, invalid-key handling or an error
     * toast.
     */
    private void syncLockTime(final int time) {
        SIGLockApi.getInstance().synLockTimeAction(device, time, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp result) {
                int status = result.errCode;
                timeSyncHandler.removeMessages(0);
                dismissLoading();
                if (status != 0) {
                    if (status == 0x4b) {
                        SessionManager.getInstance().handleInvalidKey();
                    } else {
                        showToast(ErrStringUtils.getErrmsg(status));
                    }
                    return;
                }
                HudManager.getInstance().showSuccess(GateKeyDetailsActivity.this, getString(R.string.str_check_time_success));
            }
        });
    }

    /**
     * When no Bluetooth key is cached for this device, it toasts, asks the server for the key, and
     * calls updateAutoOpenSwitch. That puts the switch back to the device's stored flag, so the
     * user's toggle is undone. Otherwise it sends the request and then, without waiting for the
     * answer, updates the bean, the deviceMap entry, the SDK registration and the first database
     * row to the new flag.
     */
    private void setAutoOpen(final String flag) {
        if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase())) {
            showToast("缺少钥匙，请稍后再试");
            new DownBluetoothKeysPresenter().send(new DownBluetoothKeysRequest(device.getDeviceid()));
            updateAutoOpenSwitch();
            return;
        }
        autoOpenRequest = new AutoOpenSetRequest();
        autoOpenRequest.setDeviceid(device.getDeviceid());
        // keyListMap is keyed by the upper-cased device id, the same form checked just above.
        autoOpenRequest.setBle_key_id(BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getBle_key_id());
        autoOpenRequest.setIs_auto_open(flag);
        autoOpenService.send(autoOpenRequest);
        device.setIs_auto_open(flag);
        // deviceMap is keyed by mac as the device list gave it; setting the flag here before
        // syncAutoOpenKeys makes the following loop register or remove this device with the SDK.
        BaseApplication.getInstance().deviceMap.get(device.getMac()).setAutoOpen(flag);

        syncAutoOpenKeys();
        if (cachedKeys != null && cachedKeys.size() > 0) {
            cachedKeys.get(0).setAutoOpen(flag);
            DatabaseHelper.getInstance().updateDevice(cachedKeys.get(0));
        }
    }

    /**
     * Fills in the static part of the card: switch state, key validity dates and the labels of the
     * two open-mode radios.
     */
    private void refreshKeyInfo() {
        updateAutoOpenSwitch();
        if (BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()) != null) {
            validBeginTime = BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getValid_time().getBegin_time();
            validEndTime = BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getValid_time().getEnd_time();
        } else {
            validBeginTime = "0";
            validEndTime = "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Either bound at "0" hides the expiry line. Otherwise both strings are parsed as seconds,
        // multiplied by 1000 to get the milliseconds Date expects, and formatted as yyyy-MM-dd;
        // for example "86400" becomes 86,400,000 ms.
        if (validBeginTime.equals("0") || validEndTime.equals("0")) {
            binding.keyExpiryText.setVisibility(View.INVISIBLE);
        } else {
            binding.keyExpiryText.setVisibility(View.VISIBLE);
            binding.keyExpiryText.setText(getString(R.string.str_expiry_date, sdf.format(new Date(Long.valueOf(validBeginTime) * 1000)), sdf.format(new Date(Long.valueOf(validEndTime) * 1000))));
        }
        // Net locks open through the server, so the manual radio is relabelled as remote open.
        if (device.isNetLock()) {
            binding.manualRadio.setText(R.string.str_remote_open);
        } else {
            binding.manualRadio.setText(R.string.str_open_manual);
        }
        binding.autoRadio.setText(R.string.str_open_auto);
    }

    /**
     * The request is kept in a field and sent through the presenter; the answer lands in
     * onGateLockStatus.
     */
    private void requestLockStatus() {
        lockStatusRequest = new GateLockStatusRequest(device.getDeviceid());
        lockStatusService.send(lockStatusRequest);
    }

    /**
     * Opens the lock over Bluetooth. It bails out with a key download when no key is cached.
     * Otherwise it makes sure the open-status receiver is registered, then calls the SDK with the
     * cached key. Both the SDK listener and the broadcast can update the battery label, show
     * failure toasts and reset the switch state.
     */
    private void openDoor() {
        if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase())) {
            showToast("缺少钥匙，请稍后再试");
            new DownBluetoothKeysPresenter().send(new DownBluetoothKeysRequest(device.getDeviceid()));
            updateAutoOpenSwitch();
            return;
        }
        if (openStatusReceiver == null) {
            openStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts for other locks are ignored; the mac comparison ignores case.
                    String mac = intent.getStringExtra("mac");
                    if (!mac.equalsIgnoreCase(device.getMac())) return;
                    // A broadcast for this lock cancels the pending open timeout.
                    openTimeoutHandler.removeMessages(0);
                    String battery = intent.getStringExtra("elec");
                    if (!TextUtils.isEmpty(battery)) {
                        // Only values 0 through 100 are shown; 5 or below switches the
                        // change-battery label to the blue background with white text, for example
                        // "3" gives blue and "40" gives grey.
                        if (Integer.valueOf(battery) > -1 && Integer.valueOf(battery) < 101) {
                            String electricity = "电量" + battery + "%";
                            binding.batteryText.setVisibility(View.VISIBLE);
                            binding.batteryText.setText(electricity);
                            if (Integer.valueOf(battery) <= 5) {
                                binding.elecChangeText.setBackgroundResource(R.drawable.bg_blue_elec);
                                binding.elecChangeText.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                binding.elecChangeText.setBackgroundResource(R.drawable.bg_grey_elec);
                                binding.elecChangeText.setTextColor(getResources().getColor(R.color.color_text_grey));
                            }
                        }
                    }
                    // A missing status extra is read as false, so it is treated as a failed open.
                    if (!intent.getBooleanExtra("extra_gateban_status", false)) {
                        if (!TextUtils.isEmpty(intent.getStringExtra("errmsg"))) {
                            showToast("开门失败！" + intent.getStringExtra("errmsg"));
                        } else {
                            showToast("开门失败！");
                        }
                    } else {
                        // A successful open on a lock whose last status said it must update starts
                        // checkHardwareVersion, which can force the upgrade dialog.
                        if (lockStatusResult != null && lockStatusResult.getLock_status().isMustUpdate())
                            checkHardwareVersion();
                    }
                    updateAutoOpenSwitch();
                    // Unregistering and nulling the field here means the next openDoor registers a
                    // fresh receiver, so each open attempt reacts to at most one broadcast.
                    unregisterReceiver(openStatusReceiver);
                    openStatusReceiver = null;
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigapartment_gateban_open_status_action");
            registerReceiver(openStatusReceiver, filter);
        }
        // The SDK call gets the cached key dictionary for this device; its listener runs the
        // record upload, battery display and result handling below.
        SIGLockApi.getInstance().openDeviceWithDict(device, BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()), new OpenDeviceListener() {
            @Override
            public void result(SIGLockResp result, String version, String battery) {
                //上报开门记录
                if (result.errCode >= 0) {
                    UpOpenRecordCallback recordService = new OpenRecordPresenter();
                    UpOpenRecordRequest request = new UpOpenRecordRequest();
                    request.setDeviceid(device.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean recordBean = new UpOpenRecordRequest.OpenRecordBean();
                    recordBean.setBle_key_id(BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getBle_key_id());
                    // Open time is sent as whole seconds since the epoch, as a string.
                    recordBean.setOpen_time(new Date().getTime() / 1000 + "");
                    recordBean.setSuccess(result.errCode == 0 ? "1" : "0");
                    request.setVersion(version);
                    // A version reported by the lock also updates the bean in memory.
                    if (!TextUtils.isEmpty(version))
                        device.setVersion(version);
                    request.setOpen_record(recordBean);
                    // The battery value is sent only when it parses to 0 through 100; anything
                    // else, or an empty value, is sent as an empty string.
                    if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                        request.setBattery(battery);
                    } else {
                        request.setBattery("");
                    }
                    recordService.send(request);
                    //开门成功 上报拿到的地址
                    if (result.errCode == 0) {
                        try {
                            // Builds today's date as year/month/day; Calendar.MONTH is zero-based,
                            // so index 0 is written as 1. Location reporting starts only when the
                            // string stored under this lock's mac differs from it. Any exception
                            // from this block is printed and does not stop the rest of the result
                            // handling.
                            String date = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            String logDate = BaseApplication.getInstance().getStorage().getString(device.getMac(), "");
                            if (!logDate.equals(date)) {
                                // Locating is started on the UI thread of whatever activity
                                // SessionManager reports as current.
                                SessionManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LocationReporter.getInstance(GateKeyDetailsActivity.this, device.getMac(), device.getDeviceid()).startLocating();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Same 0 through 100 check and low-battery styling as the broadcast receiver,
                // applied to the value the SDK returned.
                if (!TextUtils.isEmpty(battery)) {
                    if (Integer.valueOf(battery) > -1 && Integer.valueOf(battery) < 101) {
                        String electricity = "电量" + battery + "%";
                        binding.batteryText.setVisibility(View.VISIBLE);
                        binding.batteryText.setText(electricity);
                        if (Integer.valueOf(battery) <= 5) {
                            binding.elecChangeText.setBackgroundResource(R.drawable.bg_blue_elec);
                            binding.elecChangeText.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            binding.elecChangeText.setBackgroundResource(R.drawable.bg_grey_elec);
                            binding.elecChangeText.setTextColor(getResources().getColor(R.color.color_text_grey));
                        }
                    }
                }
                // Code 0 plays the open sound and may force the upgrade check; 0x4b goes to
                // SessionManager.handleInvalidKey; 0x87 asks the user to sync the lock time; any
                // other code shows a failure toast with errStr when present.
                if (result.errCode == 0) {
                    playOpenSound();
                    if (lockStatusResult != null && lockStatusResult.getLock_status().isMustUpdate()) {
                        checkHardwareVersion();
                    }
                } else if (result.errCode == 0x4b) {
                    SessionManager.getInstance().handleInvalidKey();
                } else if (result.errCode == 0x87) {
                    showToast("请同步门锁时间！");
                } else {
                    if (!TextUtils.isEmpty(result.errStr)) {
                        showToast("开门失败！" + result.errStr);
                    } else {
                        showToast("开门失败！");
                    }
                }
                // Resets the switch and spinner from the device's stored auto-open flag, which
                // stops the spin started by the tap unless auto-open is on.
                updateAutoOpenSwitch();
            }
        });
    }

    /**
     * Used only after a successful open on a must-update lock. A fresh presenter is created each
     * time and replaces the field, so onDestroy releases only the last one. Error answers and
     * errcode values other than "0" are dropped silently.
     */
    private void checkHardwareVersion() {
        hardwareVersionRequester = new HardwareVersionPresenter(new HardwareVersionListener() {
            @Override
            public void onHardwareVersionError(String error) {
            }

            @Override
            public void onHardwareVersion(GetHardwareVersionResult result) {
                if (!result.getErrcode().equals("0")) {
                    return;
                }
                // Any exitnewversion other than "0" stores the version data and shows the
                // non-cancelable upgrade dialog.
                if (!result.getExitnewversion().equals("0")) {
                    newVersionUrl = result.getUrl();
                    newVersionName = result.getVersion();
                    newVersionInfo = result.getInfo();
                    showUpgradeDialog();
                }
            }
        });
        GetHardwareVersionRequest request = new GetHardwareVersionRequest();
        request.setDeviceid(device.getDeviceid());
        hardwareVersionRequester.send(request);
    }

    /**
     * Builds and shows the overflow popup under the toolbar, dims the window while it is open and
     * wires its items to onClick.
     */
    private void showMenu() {
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setBackgroundDrawable(new ColorDrawable(0));
        menuPopup.setOutsideTouchable(true);
        // Horizontal offset keeps the popup near the right edge; for example a 1080 px screen and
        // a 300 px measured popup give an x offset of 770.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int popupWidth = menuView.getMeasuredWidth();
        menuPopup.showAsDropDown(binding.toolbar.toolbar, screenWidth - popupWidth - 10, 10);
        // The window alpha is dropped to 0.2 while the popup shows, and the dismiss listener below
        // puts it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.2f;
        getWindow().setAttributes(lp);
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // Code key editing and time sync are offered only for 2X, 4X or new-BLE models, and the
        // portable key item is hidden for new-BLE models.
        if (device.is2XLock() || device.is4XLock() || device.isNewBleModle()) {
            menuView.findViewById(R.id.action_codekey_modify).setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.action_syn_time).setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.line_time).setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
            if (device.isNewBleModle()) {
                menuView.findViewById(R.id.action_portable_key).setVisibility(View.GONE);
            }
        } else {
            menuView.findViewById(R.id.action_codekey_modify).setVisibility(View.GONE);
            menuView.findViewById(R.id.line1).setVisibility(View.GONE);
            menuView.findViewById(R.id.action_syn_time).setVisibility(View.GONE);
            menuView.findViewById(R.id.line_time).setVisibility(View.GONE);
        }

        // All item clicks go to this activity's onClick, which switches on the view id.
        menuView.findViewById(R.id.action_codekey_modify).setOnClickListener(this);
        menuView.findViewById(R.id.action_syn_time).setOnClickListener(this);
        menuView.findViewById(R.id.action_change_rssi).setOnClickListener(this);
        menuView.findViewById(R.id.action_share_key).setOnClickListener(this);
        menuView.findViewById(R.id.action_share_records).setOnClickListener(this);
        menuView.findViewById(R.id.action_open_record).setOnClickListener(this);

        // Version check and both sharing items are always made visible, whatever the lock type.
        menuView.findViewById(R.id.line3).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.action_check_version).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.line_share_blu).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.action_share_key).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.line_blu_rec).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.action_share_records).setVisibility(View.VISIBLE);
        menuView.findViewById(R.id.action_check_version).setOnClickListener(this);
        menuView.findViewById(R.id.action_portable_key).setOnClickListener(this);
    }

    /**
     * Shows a cancellable loading view, then asks the server for this device's code key; the
     * answer arrives in onCheckCodeKeySuccess.
     */
    private void checkCodeKey() {
        showLoading("", true);
        CheckCodeKeyRequest request = new CheckCodeKeyRequest();
        request.setDeviceid(device.getDeviceid());
        codeKeyService.checkCodeKey(request);
    }

    /**
     * Same missing-key guard as openDoor. Otherwise it sends the device id and the cached
     * Bluetooth key to the server so the server opens the lock.
     */
    private void remoteLock() {
        if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase())) {
            showToast("缺少钥匙，请稍后再试");
            new DownBluetoothKeysPresenter().send(new DownBluetoothKeysRequest(device.getDeviceid()));
            updateAutoOpenSwitch();
            return;
        }
        RemoteLockRequest request = new RemoteLockRequest();
        request.setDeviceid(device.getDeviceid());
        request.setKey(BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getBle_key());
        remoteLockService.send(request);
    }

    /**
     * A message 0 here is treated as an open timeout: it toasts, resets the switch and restarts
     * the Bluetooth service command. The receiver and onDestroy remove it with removeMessages(0).
     */
    private Handler openTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showToast(getString(R.string.str_open_out_time));
            updateAutoOpenSwitch();
            startBluetoothCommand();
        }
    };

    /**
     * Starts BluetoothService with command id 0x0d and this lock's mac; it does nothing when the
     * bean is null.
     */
    private void startBluetoothCommand() {
        if (device == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("cmdid", 0x0d);
        intent.putExtra("mac", device.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    /**
     * Wires the battery label, the round open button and the auto-open switch; called from
     * onCreate after refreshKeyInfo.
     */
    private void bindListeners() {
        binding.elecChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GateKeyDetailsActivity.this, ChangeElecActivity.class);
                intent.putExtra("extra_gateban", device);
                startActivity(intent);
            }
        });
        binding.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Net locks always start a remote open, even while spinning. Other locks open over
                // Bluetooth only when no spin is running and auto-open is "0", so a tap while
                // auto-open is on does nothing.
                if (device.isNetLock()) {
                    startRotateAnimation();
                    remoteLock(); //云端下发远程开锁
                } else if (!isRotating && device.getIs_auto_open().equals("0")) {
                    startRotateAnimation();
                    openDoor();
                }
            }
        });
        binding.autoSwitch.setOnCheckChangedListener(new SwitchButton.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(View view, boolean open) {
                // Turning the switch on starts the spinner before sending "1". Turning it off
                // clears the animation and the isRotating guard, then sends "0".
                if (open) {
                    startRotateAnimation();
                    autoOpenFlag = "1";
                    setAutoOpen(autoOpenFlag);
                } else {
                    binding.circleImage.clearAnimation();
                    isRotating = false;
                    autoOpenFlag = "0";
                    setAutoOpen(autoOpenFlag);
                }
            }
        });
    }

    /**
     * An entry whose auto-open value is empty is skipped; the other entries are still registered
     * with the SDK or removed from the DataUtils maps.
     */
    private void syncAutoOpenKeys() {
        // Iterates every deviceMap entry, not just this lock. The SDK gets the entry's device and
        // the key from keyListMap under its upper-cased id. Any other non-empty flag drops the
        // entry from the SDK maps, keyed by device id and by mac.
        if (BaseApplication.deviceMap.size() > 0) {
            for (String key : BaseApplication.deviceMap.keySet()) {
                if (TextUtils.isEmpty(BaseApplication.deviceMap.get(key).getAutoOpen())) {
                    continue;
                } else {
                    if (BaseApplication.deviceMap.get(key).getAutoOpen().equals("1")) {
                        SIGLockApi.getInstance().setSIGLockAutoOpen(BaseApplication.deviceMap.get(key).toDevicesBean(), true, BaseApplication.keyListMap.get(BaseApplication.deviceMap.get(key).getDeviceid().toUpperCase()));
                    } else {
                        DataUtils.mBLueKeysMap.remove(BaseApplication.deviceMap.get(key).toDevicesBean().getDeviceid());
                        DataUtils.mDevicesMap.remove(BaseApplication.deviceMap.get(key).toDevicesBean().getMac());
                    }
                }
            }
        }
    }

    /**
     * Guards startRotateAnimation so the spin is not restarted while running; it is cleared only
     * where the animation is cleared.
     */
    private boolean isRotating = false;

    /**
     * Mirrors device.getIs_auto_open() onto the switch and the spinner; "1" keeps the button
     * spinning, and any other value stops it.
     */
    private void updateAutoOpenSwitch() {
        if (device.getIs_auto_open().equals("1")) {
            binding.autoSwitch.setIsOPen(true);
            startRotateAnimation();
        } else {
            binding.autoSwitch.setIsOPen(false);
            binding.circleImage.clearAnimation();
            isRotating = false;
        }
    }

    /**
     * Loads the rotate animation with a linear interpolator so the spin runs at an even speed.
     */
    private void startRotateAnimation() {
        if (!isRotating) {
            isRotating = true;
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnim.setInterpolator(interpolator);
            binding.circleImage.startAnimation(rotateAnim);
        }
    }

    private void saveKeyRecord() {
        // Builds a fresh Device entity with a null id from the bean, the last request's authid as
        // remark, and the switch's flag; it is called from onSimpleResult whatever the server
        // answered.
        Device temp = new Device();
        temp.setRemark(autoOpenRequest.getAuthid());
        temp.setDeviceid(device.getDeviceid());
        temp.setId(null);
        temp.setAuthority(device.getAuthority());
        temp.setDevicetype(device.getDevicetype());
        temp.setInfo(device.getInfo());
        temp.setAutoOpen(autoOpenFlag);
        temp.setLogotype(device.getLogotype());
        // The entry goes under the mac as the device list stored it (the one setAutoOpen reads) and
        // replaces that record; the record itself keeps the mac lower-cased.
        temp.setMac(device.getMac().toLowerCase());
        temp.setName(device.getName());
        temp.setEnable(device.getEnable());
        temp.setProductid(device.getProductid());
        temp.setOnline(device.getOnline());
        // Overwrites the deviceMap entry that setAutoOpen just updated.
        BaseApplication.deviceMap.put(device.getMac(), temp);
    }

    /**
     * Asks the user to update to newVersionName before further use. It is non-cancelable and has
     * no negative button, so leaving it means going to MasterUpdateActivity. It is shown only when
     * not already showing, so repeated successful opens do not stack it.
     */
    private void showUpgradeDialog() {
        if (upgradeDialog == null) {
            upgradeDialog = new CommonDialog(this).builder();
            upgradeDialog.setTitle("新版本").setMessage("为了您正常使用该设备，请将设备升级至最新版本" + newVersionName + "，谢谢合作");
            upgradeDialog.setPositiveButton("去升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GateKeyDetailsActivity.this, MasterUpdateActivity.class);
                    intent.putExtra("curversion", device.getVersion());
                    intent.putExtra("newversion", newVersionName);
                    intent.putExtra("info", newVersionInfo);
                    intent.putExtra("url", newVersionUrl);
                    intent.putExtra("extra_gateban", device);
                    startActivity(intent);
                    upgradeDialog.dismiss();
                }
            });
            upgradeDialog.setCancelable(false);
            upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (menuPopup != null)
                        menuPopup.dismiss();
                }
            });
        }
        // Guards against repeated successful opens stacking the same dialog.
        if (!upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    /**
     * Reuses newVersionDialog, so its message and buttons come from whichever of this method or
     * showNewVersionDialog built it first; confirming here asks the server to push the update
     * instead of opening MasterUpdateActivity.
     */
    private void showUpdateDialog() {
        if (newVersionDialog == null) {
            newVersionDialog = new CommonDialog(this).builder();
            newVersionDialog.setTitle(getString(R.string.str_find_new_version)).setMessage(remoteNewVersion);
            newVersionDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDeviceUpdate();
                    newVersionDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newVersionDialog.dismiss();
                }
            });
        }
        newVersionDialog.show();
    }

    /**
     * A failed version check from the menu drops the loading view and toasts the message.
     */
    @Override
    public void onHardwareVersionError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * A non-"0" errcode goes to ErrorHandler and returns before dismissLoading runs. A missing
     * code_content means the user has no code key, shown as a reminder dialog whose button only
     * closes it. Otherwise the code id and bean go to CodeKeyModifyActivity.
     */
    @Override
    public void onCheckCodeKeySuccess(CheckCodeKeyResult result) {
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateKeyDetailsActivity.this);
            return;
        }
        dismissLoading();
        if (result.getCode_content() == null) {
            CommonDialog dialog = new CommonDialog(this).builder();
            dialog.setTitle(getString(R.string.str_kindly_reminder)).setMessage(getString(R.string.str_no_codekey_per))
                    .setNegativeButton(getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CodeKeyModifyActivity.class);
            intent.putExtra("extra_gateban", device);
            intent.putExtra("codeid", result.getCode_content().getCode_id());
            startActivity(intent);
        }
    }

    /**
     * Looks through the returned devices for this device id. A status of "2" or "4" opens
     * NetLockUpdateActivity, and any other status offers showUpdateDialog with the new version. An
     * empty list shows the already-latest HUD.
     */
    @Override
    public void onDeviceUpdateResult(DeviceNeedRomoteUpdateResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        if (result.getDevices().size() != 0) {
            for (int i = 0; i < result.getDevices().size(); i++) {
                if (device.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                    remoteNewVersion = result.getDevices().get(i).getNewversion();
                    if (result.getDevices().get(i).getStatus().equals("2") || result.getDevices().get(i).getStatus().equals("4")) {
                        dismissLoading();
                        Intent intent = new Intent(this, NetLockUpdateActivity.class);
                        intent.putExtra("deviceid", device.getDeviceid());
                        startActivity(intent);
                    } else {
                        showUpdateDialog();
                    }
                }
            }
        } else {
            HudManager.getInstance().showSuccess(this, "当前已是最新版本！");
        }
    }

    /**
     * Applies a status answer to the card: battery text and styling, the lock-state icon and the
     * version label. The version is also copied into the bean so later update screens see it.
     */
    @Override
    public void onGateLockStatus(GateLockStatusResult result) {
        dismissLoading();
        lockStatusResult = null;
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", false, GateKeyDetailsActivity.this);
            return;
        }
        lockStatusResult = result;
        // The battery string is parsed with Integer.valueOf; 5 or below gives the blue label with
        // white text, as in openDoor.
        if (result.getLock_status().getBattery() != null) {
            binding.batteryText.setVisibility(View.VISIBLE);
            String electricity = "电量" + result.getLock_status().getBattery() + "%";
            binding.batteryText.setText(electricity);
            if (Integer.valueOf(result.getLock_status().getBattery()) <= 5) {
                binding.elecChangeText.setBackgroundResource(R.drawable.bg_blue_elec);
                binding.elecChangeText.setTextColor(getResources().getColor(R.color.white));
            } else {
                binding.elecChangeText.setBackgroundResource(R.drawable.bg_grey_elec);
                binding.elecChangeText.setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        } else {
            binding.batteryText.setVisibility(View.INVISIBLE);
        }

        device.setVersion(result.getLock_status().getVersion());

        // Back-locking equal to "1" takes precedence and shows the locked state; door-opening
        // equal to "1" shows unlocked; anything else hides the icon.
        if (!TextUtils.isEmpty(result.getLock_status().getBack_locking()) && result.getLock_status().getBack_locking().equals("1")) {
            binding.lockStatus.setVisibility(View.VISIBLE);
            binding.lockStatus.setLock(true);
        } else if (!TextUtils.isEmpty(result.getLock_status().getDoor_opening()) && result.getLock_status().getDoor_opening().equals("1")) {
            binding.lockStatus.setVisibility(View.VISIBLE);
            binding.lockStatus.setLock(false);
        } else {
            binding.lockStatus.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(result.getLock_status().getVersion())) {
            binding.versionText.setVisibility(View.INVISIBLE);
        } else {
            binding.versionText.setVisibility(View.VISIBLE);
            // Product "SL1D01" gets the gate version label; every other product gets the lock
            // version label.
            if (device.getProductid().equals("SL1D01")) {
                binding.versionText.setText("门禁版本号：" + result.getLock_status().getVersion());
            } else {
                binding.versionText.setText("门锁版本号：" + result.getLock_status().getVersion());
            }
        }
    }

    /**
     * Answer to the menu version check: errcode "0" with exitnewversion "0" shows the
     * already-latest HUD, and any other exitnewversion stores the version data and offers the
     * optional new-version dialog.
     */
    @Override
    public void onHardwareVersion(GetHardwareVersionResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateKeyDetailsActivity.this);
            return;
        }
        if (result.getExitnewversion().equals("0")) {
            HudManager.getInstance().showSuccess(this, "当前已是最新版本");
        } else {
            newVersionUrl = result.getUrl();
            newVersionName = result.getVersion();
            newVersionInfo = result.getInfo();
            showNewVersionDialog();
        }
    }

    /**
     * Errcode "209" is reported with the msg_sended string instead of the server message; success
     * opens NetLockUpdateActivity for this device.
     */
    @Override
    public void onNotifyUpdateResult(NotifyDeviceUpdateResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("209")) {
                ErrorHandler.handleError(result.getErrcode(), getString(R.string.msg_sended), true, this);
            } else {
                ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            }
            return;
        }
        Intent intent = new Intent(this, NetLockUpdateActivity.class);
        intent.putExtra("deviceid", device.getDeviceid());
        startActivity(intent);
    }

    /**
     * Errcode "209" still counts as opened but shows a HUD asking the user to key in *00#. Any
     * other non-"0" code falls back to a Bluetooth open and returns early, leaving switch handling
     * to openDoor; "0" plays the sound and shows plain success.
     */
    @Override
    public void onSimpleResult2(SimpleResult result) {
        if (result.getErrcode().equals("209")) {
            playOpenSound();
            HudManager.getInstance().showSuccess(this, "开门成功\n请按*00#同步");
        } else if (!result.getErrcode().equals("0")) {
            openDoor();
            return;
        } else {
            playOpenSound();
            HudManager.getInstance().showSuccess(this, "开门成功");
        }
        updateAutoOpenSwitch();
    }

    /**
     * Drops the loading view and toasts the message.
     */
    @Override
    public void onLoadError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * Runs saveKeyRecord before looking at the result, so the local record reflects the switch
     * even when the server call failed; a null result is passed to onError, and a non-"0" errcode
     * goes to ErrorHandler with a generic fallback message.
     */
    @Override
    public void onSimpleResult(SimpleResult result) {
        saveKeyRecord();
        if (result == null) {
            onError(getString(R.string.str_net_exception));
        } else {
            if (!result.getErrcode().equals("0")) {
                ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
        }
    }

    @Override
    public void onError(String error) {
    }

    /**
     * Drops the loading view and toasts the message.
     */
    @Override
    public void onFailureMessage(String errorMessage) {
        dismissLoading();
        showToast(errorMessage);
    }

    /**
     * Creates a player on the application context and releases it in its own completion callback,
     * so each call owns one short-lived player; it also vibrates the current activity for 500 ms.
     */
    @Override
    public void playOpenSound() {
        MediaPlayer mp = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sound_open);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
        VibrateUtil.vibrate2(SessionManager.getInstance().getCurrentActivity(), 500);
    }

    /**
     * Fetches server time first and writes it to the lock. If the server call fails, the phone
     * clock is used instead: milliseconds divided by 1000 and cast to int, so 5,000 ms becomes 5
     * s. The loading view shown here cannot be cancelled and is dropped by the sync result.
     */
    public void startTimeSync() {
        showLoading("", false);
        CloudTimeListener listenerx = new CloudTimeListener() {
            @Override
            public void onError(String error) {
                syncLockTime((int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void onCloudTime(CloudTimeResult result) {
                // The server timestamp string is parsed with Integer.valueOf, so it must be whole
                // seconds that fit in an int.
                syncLockTime(Integer.valueOf(result.getTimestamp()));
            }
        };
        new CloudTimePresenter(listenerx).getCloudTime(new CloudTimeRequest());
    }

    /**
     * Shows a cancellable loading view and asks the cloud whether this net lock has a remote
     * update; onDeviceUpdateResult handles the answer.
     */
    public void checkRemoteVersion() {
        showLoading("版本检测中...", true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(device.getDeviceid());
        cloudUpdateService.send(request);
    }

    /**
     * Shows a cancellable loading view and asks for the latest hardware version of this device;
     * onHardwareVersion or onHardwareVersionError handles the answer.
     */
    public void checkHardwareVersionAction() {
        showLoading("版本检测中...", true);
        GetHardwareVersionRequest request = new GetHardwareVersionRequest();
        request.setDeviceid(device.getDeviceid());
        hardwareVersionService.send(request);
    }

    /**
     * Dispatches popup menu clicks by view id. Items that stay on this screen dismiss the popup
     * themselves; items that start another activity leave it open, and onResume closes it when the
     * user comes back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_codekey_modify:
                checkCodeKey();
                if (menuPopup != null)
                    menuPopup.dismiss();
                break;
            case R.id.action_open_record:
                Intent intent = new Intent();
                intent.putExtra("extra_gateban", device);
                intent.setClass(this, OpenRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.action_portable_key:
                intent = new Intent();
                intent.putExtra("extra_gateban", device);
                intent.setClass(this, BleKeyPeripheralActivity.class);
                startActivity(intent);
                break;
            // Sharing needs the bean's share field to be "1"; otherwise a no-permission toast is
            // shown and the popup closed.
            case R.id.action_share_key:
                Intent intent1 = new Intent();
                if (!TextUtils.isEmpty(device.getShare()) && device.getShare().equals("1")) {
                    intent1.putExtra("extra_gateban", device);
                    intent1.setClass(this, ShareVisitorActivity.class);
                    startActivity(intent1);
                } else {
                    showToast("没有分享权限，请联系管理员");
                    if (menuPopup != null)
                        menuPopup.dismiss();
                }
                break;
            case R.id.action_share_records:
                intent = new Intent();
                intent.putExtra("extra_gateban", device);
                intent.setClass(this, ShareRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_change_rssi:
                intent = new Intent();
                intent.setClass(this, RssiActivity.class);
                startActivity(intent);
                break;
            case R.id.action_syn_time:
                startTimeSync();
                if (menuPopup != null)
                    menuPopup.dismiss();
                break;
            case R.id.action_check_version:
                // Net locks other than NB models use the cloud update check; all other locks, and
                // a null bean, use the hardware version check.
                if (device != null && device.isNetLock() && !device.isNBModle()) {
                    checkRemoteVersion();
                } else {
                    checkHardwareVersionAction();
                }
                if (menuPopup != null)
                    menuPopup.dismiss();
                break;
        }
    }

    /**
     * Reads the bean from the intent, which must be present since its fields are used right away.
     * It then fills the toolbar and card, builds the presenters, loads cached rows and downloads a
     * missing key. It registers the time-set receiver and sets up the mode icon for new-BLE
     * models.
     */
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gatekeydetails);
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        productId = device.getProductid();
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(device.getName());
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshKeyInfo();
        bindListeners();
        autoOpenService = new AutoOpenSetPresenter(this);
        lockStatusService = new GateLockStatusPresenter(this);
        codeKeyService = new CodeKeySharePresenterImpl(this);
        portableKeyService = new DetachablePresenterImpl(this);

        remoteLockService = new RemoteLockPresenterImpl(this);
        hardwareVersionService = new HardwareVersionPresenter(this);
        cloudUpdateService = new DeviceNeedRemoteUpdatePresenter(this);
        notifyUpdateService = new DeviceUpdatePresenter(this);
        // Cached rows are looked up by device id and logged-in user once here; setAutoOpen writes
        // back only the first row.
        cachedKeys = DatabaseHelper.getInstance().queryDevices(device.getDeviceid(), BaseApplication.getInstance().getLoginUserId());
        if (!productId.equals("SL1D01"))
            binding.statusLayout.setVisibility(View.VISIBLE);
        else
            binding.statusLayout.setVisibility(View.GONE);
        if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase()))
            new DownBluetoothKeysPresenter().send(new DownBluetoothKeysRequest(device.getDeviceid()));

        IntentFilter filter = new IntentFilter();
        filter.addAction("sigapartment_set_personol_settime_action");
        registerReceiver(setTimeReceiver, filter);

        if (device.isNewBleModle()) {
            // The mode shown comes from DevicesListResult.NBLOCK_MODE when it has an entry for
            // this device, and otherwise from the bean's online field being "1"; true shows the
            // network icon and false the Bluetooth icon.
            boolean flag = DevicesListResult.NBLOCK_MODE.containsKey(device.getDeviceid()) ? DevicesListResult.NBLOCK_MODE.get(device.getDeviceid()) : device.getOnline().equals("1");
            if (flag) {
                binding.lockModeImage.setImageResource(R.mipmap.icon_nb_net);
            } else {
                binding.lockModeImage.setImageResource(R.mipmap.icon_blue);
            }
            // New-BLE models without a SIM hide the icon, though it keeps its click listener.
            if (device.isNewBleNoSim()) {
                binding.lockModeImage.setVisibility(View.INVISIBLE);
            } else {
                binding.lockModeImage.setVisibility(View.VISIBLE);
            }
            binding.lockModeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(GateKeyDetailsActivity.this, NBModeChooseActivity.class);
                    intent.putExtra("extra_gateban", device);
                    startActivity(intent);
                }
            });
        } else {
            binding.lockModeImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates menu_gatelock and lets its share item open the custom popup; returning false leaves
     * normal menu handling to run as well.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gatelock, menu);
        menu.findItem(R.id.action_share_key).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showMenu();
                return false;
            }
        });
        return true;
    }

    /**
     * Releases every presenter created in onCreate, plus the optional hardware version one. It
     * cancels any pending open timeout and unregisters both receivers; openStatusReceiver may
     * already be gone, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteLockService.execute();
        autoOpenService.execute();
        lockStatusService.execute();
        codeKeyService.detachView();
        portableKeyService.execute();
        hardwareVersionService.execute();
        if (hardwareVersionRequester != null) {
            hardwareVersionRequester.execute();
        }
        openTimeoutHandler.removeMessages(0);
        if (openStatusReceiver != null) {
            unregisterReceiver(openStatusReceiver);
            openStatusReceiver = null;
        }
        unregisterReceiver(setTimeReceiver);
    }

    /**
     * Closes a leftover popup, refreshes lock status every time the screen returns, and updates
     * the mode icon in case the mode screen changed it. It also re-syncs auto-open registration
     * for all devices in deviceMap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (menuPopup != null)
            menuPopup.dismiss();
        requestLockStatus();
        if (device.isNewBleModle()) {
            boolean flag = DevicesListResult.NBLOCK_MODE.containsKey(device.getDeviceid()) ? DevicesListResult.NBLOCK_MODE.get(device.getDeviceid()) : device.getOnline().equals("1");
            if (flag) {
                binding.lockModeImage.setImageResource(R.mipmap.icon_nb_net);
            } else {
                binding.lockModeImage.setImageResource(R.mipmap.icon_blue);
            }
        } else {
            binding.lockModeImage.setVisibility(View.INVISIBLE);
        }
        syncAutoOpenKeys();
    }
}
