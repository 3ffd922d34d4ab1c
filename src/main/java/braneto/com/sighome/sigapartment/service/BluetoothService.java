/*
 * Keeps a background loop that scans for Bluetooth locks, matches what it finds, and connects to
 * run one job at a time. Scanning uses LE scan, or classic discovery when deviceBrand contains
 * "samsung"/"SAMSUNG". Each scan result goes to one of three paths: a requested targetAddress, an
 * auto-unlock of a known device in range, or a device named in setListMap; each path picks a
 * WriteCallback job as currentConnector. DeviceConnectTask then runs on a single-thread executor,
 * checks the key and calls connectDevice. GattConnector callbacks, the connect timeout and the
 * handlers share currentConnector, awaitingResponse and autoUnlockBusy, and every end of a job
 * posts startScanTask to resume scanning.
 */
package braneto.com.sighome.sigapartment.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.LoginExpiredCallback;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.api.DownBluetoothKeysCallback;
import braneto.com.sighome.sigapartment.presenter.impl.DownBluetoothKeysPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.OtaSuccessPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.PortkeyBlackUploadPresenter;
import braneto.com.sighome.sigapartment.service.ble.GattConnector;
import braneto.com.sighome.sigapartment.service.handler.MacBroadcaster;
import braneto.com.sighome.sigapartment.service.handler.OpenResultHandler;
import braneto.com.sighome.sigapartment.service.handler.OtaUpdater;
import braneto.com.sighome.sigapartment.service.handler.PortkeyBlackUploader;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;
import braneto.com.sighome.sigapartment.service.handler.WriteCallback;
import braneto.com.sighome.sigapartment.util.log.EventLogger;
import braneto.com.sighome.sigapartment.widget.CenterToast;

/**
 * Runs with no binding; onStartCommand returns START_STICKY and onDestroy starts the service
 * again, so it keeps running until the process dies.
 */
public class BluetoothService extends Service {

    private static final String TAG = "BluetoothService";
    /**
     * Set to true by every scan result from either the LE callback or the discovery receiver; the
     * shown code never sets it to false.
     */
    public static boolean scanSuccess = true;
    /**
     * Counts login-expired callbacks from the hourly key download. Being static, it survives a
     * re-created service in the same process. Only from the 24th callback on (more than 23) does
     * it mark the app state or log the user out.
     */
    private static int reloginCounter;
    private final int processId = android.os.Process.myPid();
    /**
     * Built on the first refresh message and reused after that, so reloginCounter is counted by a
     * single callback instance.
     */
    private DownBluetoothKeysCallback keyDownloader;

    /**
     * When non-empty, a scan result matches if its address or its name equals this value, ignoring
     * case. It is set to null after a match so later results fall through to the other paths.
     */
    private String targetAddress = "";
    /**
     * Mac of the last firmware-update request; cmdid 13 cancels only when its mac equals this
     * value. It is "" when no update is pending.
     */
    private String lastAddress = "";
    /**
     * One core thread with an unbounded queue, so DeviceConnectTasks run strictly one after
     * another, off the main thread, in the order the scan callbacks queued them.
     */
    private ThreadPoolExecutor connectExecutor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue());
   
    private BluetoothAdapter bluetoothAdapter;
    private ConcurrentHashMap<String, BluetoothGatt> gattMap = new ConcurrentHashMap();
    /**
     * Auto-unlock only starts while this is false. toggleScan(true), the connect timeout and each
     * non-OTA write result all reset it to false.
     */
    private boolean autoUnlockBusy = false;
    /**
     * Epoch seconds of the last connection queued per address, keyed by the address string exactly
     * as the scanner gave it. A known device is auto-unlocked again only after more than 1 s (SL1
     * model) or 10 s (other models). Example: last 1000, now 1005, non-SL1 → 5 > 10 is false, so
     * it is skipped.
     */
    private ConcurrentHashMap<String, Long> lastUnlockTimes = new ConcurrentHashMap();
    /**
     * True from service discovery until disconnect, timeout or cancel; scanHandler forwards write
     * results to the connector only while it is set.
     */
    private boolean awaitingResponse = false;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private GattConnector gattManager;
    /**
     * The job for the current or next connection; its concrete type decides what a scan match
     * does. Null means idle, which the auto-unlock path requires.
     */
    private WriteCallback currentConnector;

 
    /**
     * Side result of isKeyValidNow: true for a valid key on a non-SL1 device, false on SL1.
     */
    private boolean adminUnlock = false;
    private long timeDiff = 0;
    /**
     * Gates sendBindStatus: set true when a requested target is found, and false before an
     * auto-unlock so that path sends no bind broadcast.
     */
    private boolean deviceFound = false;

 
    /**
     * When set, scanning runs even without keys, and the first LE scan timeout changes deviceBrand
     * so every later toggleScan uses classic discovery.
     */
    private boolean testMode = false;

    /**
     * Recomputed on every toggleScan: true if the database holds devices or setListMap is
     * non-empty.
     */
    private boolean hasKeys = false;
    /**
     * Compared by substring in toggleScan; "samsung" or "SAMSUNG" selects classic discovery
     * instead of LE scan.
     */
    private String deviceBrand = android.os.Build.BRAND;
      /**
       * commandTag and commandData are passed, with commandType, to the connector's onWriteResult.
       */
      private String commandTag;
    private String commandData;
    private BluetoothGattCharacteristic elecCharacteristic;

 
    /**
     * Auto-unlock needs rssi > -rssiThreshold. With 45, a result at -40 passes and one at -50 does
     * not. The field is public static so other classes can change it.
     */
    public static int rssiThreshold = 45;
   
    /**
     * When false, toggleScan(true) still resets state and timers but does not start the radio.
     */
    public static boolean scanEnabled = true;
    /**
     * Set to "STEP_SEARCHING" by toggleScan(true) and to "STEP_CONNECTING" by connectDevice.
     */
    public static String scanState = "STEP_SEARCHING"; // STEP_SEARCHING STEP_CONNECTING  
    /**
     * These counters are printed together in connectDevice's log line; attemptCount is the one
     * increased there, once per connection attempt.
     */
    public static long scanCount;
    public static long connectCount;
    public static long failCount;
    public static long attemptCount;
    public static long retryCount;
    public static long elapsedCount;

    // 定时刷新钥匙任务
    private Handler keyRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The presenter and its callback are built once; later refresh messages reuse them, so
            // the relogin count builds up across runs.
            if (keyDownloader == null) {
                keyDownloader = new DownBluetoothKeysPresenter(new LoginExpiredCallback() {
                    @Override
                    public void onLoginExpired() {
                        BluetoothService.reloginCounter += 1;
                        // Below the threshold an expired login is only counted, and the hourly
                        // schedule carries on unchanged.
                        if (BluetoothService.reloginCounter > 23) {
                            // In the background only the app state is changed; in the foreground
                            // the user sees a hint on the current activity and is logged out.
                            if (BaseActivity.isBackground) {
                                BaseApplication.getInstance().setAppState(false);
                            } else {
                                CenterToast toast = new CenterToast(SessionManager.getInstance().getCurrentActivity());
                                toast.setMessage(BluetoothService.this.getString(R.string.str_relogin_hint));
                                toast.show();
                                SessionManager.getInstance().logout();
                            }
                        }
                    }
                });
            }
            // 安排下次更新任务
            if (TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
                // Without a session nothing is downloaded, and the check is retried every 60 s
                // until a session exists.
                keyRefreshHandler.sendEmptyMessageDelayed(0, 60000);
                return;
            } else {
                // With a session: download keys, upload stored records, then schedule the next run
                // in 3600000 ms, one hour later.
                keyDownloader.send(new DownBluetoothKeysRequest());
                uploadPendingRecords();
                keyRefreshHandler.sendEmptyMessageDelayed(0, 3600000);
            }
        }
    };

    /**
     * 通过反射清除 mDeviceBusy 标记，然后向特征值写入一个 0 字节
     */
    private Handler busyResetHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // Any failure here, such as no GATT or a missing field, is swallowed, so the write
                // below is still tried.
                Class gattClass = BluetoothService.this.gattManager.getGatt().getClass();
                gattClass.getDeclaredFields();
                Field busyField = gattClass.getDeclaredField("mDeviceBusy");
                busyField.setAccessible(true);
                busyField.set(BluetoothService.this.gattManager.getGatt(), Boolean.valueOf(false));
            } catch (Exception e) {
            }
            BluetoothService.this.elecCharacteristic.setValue(new byte[1]);
            Log.e("BluetoothService", "readElecHandler写入数据" + BluetoothService.this.gattManager.writeCharacteristic(BluetoothService.this.elecCharacteristic));
        }
    };
    /**
     * Registered in onCreate for exactly two actions: a system time change and a classic-discovery
     * result.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A clock change can shift key validity windows, so keys are downloaded again at once.
            // This callback logs out on the first expiry, with no counter.
            if (intent.getAction().equals("android.intent.action.TIME_SET")) {
                // 系统时间变更后重新下载钥匙
                new DownBluetoothKeysPresenter(new LoginExpiredCallback() {
                    @Override
                    public void onLoginExpired() {
                        if (BaseActivity.isBackground) {
                            BaseApplication.getInstance().setAppState(false);
                        } else {
                            CenterToast toast = new CenterToast(SessionManager.getInstance().getCurrentActivity());
                            toast.setMessage(BluetoothService.this.getString(R.string.str_relogin_hint));
                            toast.show();
                            SessionManager.getInstance().logout();
                        }
                    }
                }).send(new DownBluetoothKeysRequest());
            } else if (intent.getAction().equals("android.bluetooth.device.action.FOUND")) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Defaults to 1 when the extra is missing; 1 > -45, so such a result passes the
                // signal check.
                short rssi = intent.getShortExtra("android.bluetooth.device.extra.RSSI", (short) 1);
                Log.e("BluetoothService", "扫描正常");
                scanSuccess = true;
                try {
                    // Cancels the 7-second LE scan timeout, because results are still arriving.
                    scanHandler.removeMessages(1);
                   
                    Log.e(BluetoothService.TAG, (device.getName() == null ? "无名字" : device.getName()) + "mac :" + device.getAddress() + "rssi:" + rssi);
                    // A requested target is matched by address, or else by a non-empty device name
                    // equal to it. Anything else is ignored while a target is pending.
                    if (!TextUtils.isEmpty(BluetoothService.this.targetAddress)) {
                        if (!device.getAddress().equalsIgnoreCase(BluetoothService.this.targetAddress)) {
                            if (TextUtils.isEmpty(device.getName())) {
                                return;
                            }
                            if (!device.getName().equalsIgnoreCase(BluetoothService.this.targetAddress)) {
                                return;
                            }
                        }
                        Log.e(BluetoothService.TAG, "发现设备");
                        BluetoothService.this.deviceFound = true;
                        EventLogger.log(BluetoothService.TAG, "mac :" + device.getAddress() + "rssi:" + rssi);
                        // Scanning stops and the target is cleared before the job runs, so no
                        // second result for the same device can start another connection.
                        BluetoothService.this.toggleScan(false);
                        BluetoothService.this.sendBindStatus(0);
                        BluetoothService.this.targetAddress = null;
                        // A MacBroadcaster job needs no connection: the found mac is handed over
                        // and scanning resumes at once.
                        if (BluetoothService.this.currentConnector instanceof MacBroadcaster) {
                            ((MacBroadcaster) BluetoothService.this.currentConnector).broadcastMac(device.getAddress());
                            BluetoothService.this.currentConnector = null;
                            BluetoothService.this.toggleScan(true);
                            return;
                        } else if (BluetoothService.this.currentConnector instanceof PortkeyWriter) {
                            ((PortkeyWriter) BluetoothService.this.currentConnector).checkPortkeyBlack(device.getAddress(), new PortkeyWriter.ResultCallback() {
                                @Override
                                public void onResult(boolean result) {
                                    // A true result resumes scanning without connecting; a false
                                    // one queues the connection.
                                    if (result) {
                                        BluetoothService.this.toggleScan(true);
                                    } else {
                                        BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                                    }
                                }
                            });
                            return;
                        } else {
                            // Any other job, or none, goes straight to the connect queue.
                            // OpenResultHandler also records the time, so the auto-unlock backoff
                            // covers this device.
                            BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                            if (BluetoothService.this.currentConnector instanceof OpenResultHandler) {
                                lastUnlockTimes.put(device.getAddress(), System.currentTimeMillis() / 1000);
                                return;
                            }
                            return;
                        }
                    } else if (rssi > 0 - rssiThreshold && !BluetoothService.this.autoUnlockBusy && BluetoothService.this.currentConnector == null && (BaseApplication.deviceMap.containsKey(device.getAddress().toLowerCase()) || BaseApplication.deviceMap.containsKey(device.getAddress().toUpperCase()))) {
                        Log.e(BluetoothService.TAG, "搜索到设备");
                        Device _device = BaseApplication.deviceMap.get(device.getAddress().toLowerCase());
                        if (_device == null) {
                            _device = BaseApplication.deviceMap.get(device.getAddress().toUpperCase());
                        }

                        if (!lastUnlockTimes.containsKey(device.getAddress()) || (System.currentTimeMillis() / 1000) - lastUnlockTimes.get(device.getAddress()) > (_device.isSl1Model() ? 1L : 10L)) {

                            if (_device != null) {
                                // Only devices with autoOpen "1" that have a key in keyListMap,
                                // under the upper-cased device id, are unlocked automatically.
                                if (_device.getAutoOpen().equals("1")) {
                                    if (!BaseApplication.keyListMap.containsKey(_device.getDeviceid().toUpperCase())) {
                                    } else {
                                        DownBluetoothKeysResult.KeyListBean bean = BaseApplication.keyListMap.get(_device.getDeviceid().toUpperCase());
                                        if (bean != null) {
                                            // The order matters: scanning stops and
                                            // currentConnector is set before the task is queued,
                                            // because DeviceConnectTask checks the connector type
                                            // when it runs.
                                            BluetoothService.this.deviceFound = false;
                                            BluetoothService.this.toggleScan(false);
                                            BluetoothService.this.currentConnector = new OpenResultHandler(_device.getMac(), bean.getKeys().getBle_key(), _device.getName(), _device.getDeviceid(), bean.getKeys().getBle_key_id());
                                            BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                                            lastUnlockTimes.put(device.getAddress(), System.currentTimeMillis() / 1000);
                                            Log.e(BluetoothService.TAG, "启动自动开锁" + " mac===" + _device.getMac() + "   deviceid==" + _device.getDeviceid());
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when the device is eligible by time but not unlocked (no
                            // key, or autoOpen is not "1").
                            BluetoothService.this.autoUnlockBusy = false;
                        }
                    }
                    // Checked whenever no earlier branch returned. A device whose name is in
                    // setListMap gets an uploader job built from the first entry of its list,
                    // replacing the current job.
                    if (BaseApplication.setListMap.containsKey(device.getName())) {
                        BluetoothService.this.toggleScan(false);
                        BluetoothService.this.currentConnector = new PortkeyBlackUploader(device.getAddress(), device.getName(), BaseApplication.setListMap.get(device.getName()).get(0));
                        BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                    }
                } catch (Exception e) {
                    // Any exception, including from the map lookups, is only printed; scanning
                    // stays as the steps before it left it.
                    e.printStackTrace();
                }
            }
        }
    };

    // 扫描结果回调函数
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Same matching as the discovery receiver's FOUND branch, but the rssi comes from the
            // LE scan and there is no default value.
            Log.e("BluetoothService", "扫描正常");
            scanSuccess = true;
            try {
                scanHandler.removeMessages(1);

                if (device.getName() != null) {
                    device.getName();
                }
                // Address or name match against the requested target, as in the discovery path.
                if (!TextUtils.isEmpty(BluetoothService.this.targetAddress)) {
                    if (!device.getAddress().equalsIgnoreCase(BluetoothService.this.targetAddress)) {
                        if (TextUtils.isEmpty(device.getName())) {
                            return;
                        }
                        if (!(device.getName().equalsIgnoreCase(BluetoothService.this.targetAddress))) {
                            return;
                        }
                    }
                    Log.e(BluetoothService.TAG, "发现设备");
                    BluetoothService.this.deviceFound = true;
                    EventLogger.log(BluetoothService.TAG, "mac :" + device.getAddress() + "rssi:" + rssi);
                    BluetoothService.this.toggleScan(false);
                    BluetoothService.this.sendBindStatus(0);
                    BluetoothService.this.targetAddress = null;
                    if (BluetoothService.this.currentConnector instanceof MacBroadcaster) {
                        ((MacBroadcaster) BluetoothService.this.currentConnector).broadcastMac(device.getAddress());
                        BluetoothService.this.currentConnector = null;
                        BluetoothService.this.toggleScan(true);
                        return;
                    } else if (BluetoothService.this.currentConnector instanceof PortkeyWriter) {
                        ((PortkeyWriter) BluetoothService.this.currentConnector).checkPortkeyBlack(device.getAddress(), new PortkeyWriter.ResultCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    BluetoothService.this.toggleScan(true);
                                } else {
                                    BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                                }
                            }
                        });
                        return;
                    } else {
                        BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                        if (BluetoothService.this.currentConnector instanceof OpenResultHandler) {
                            lastUnlockTimes.put(device.getAddress(), System.currentTimeMillis() / 1000);
                            return;
                        }
                        return;
                    }
                } else if (rssi > 0 - rssiThreshold && !BluetoothService.this.autoUnlockBusy && BluetoothService.this.currentConnector == null && (BaseApplication.deviceMap.containsKey(device.getAddress().toLowerCase()) || BaseApplication.deviceMap.containsKey(device.getAddress().toUpperCase()))) {
                    Log.e(BluetoothService.TAG, "搜索到设备");
                    Device _device = BaseApplication.deviceMap.get(device.getAddress().toLowerCase());
                    if (_device == null) {
                        _device = BaseApplication.deviceMap.get(device.getAddress().toUpperCase());
                    }

                    if (!lastUnlockTimes.containsKey(device.getAddress()) || (System.currentTimeMillis() / 1000) - lastUnlockTimes.get(device.getAddress()) > (_device.isSl1Model() ? 1L : 10L)) {

                        if (_device != null) {
                            if (_device.getAutoOpen().equals("1")) {
                                if (!BaseApplication.keyListMap.containsKey(_device.getDeviceid().toUpperCase())) {
                                } else {
                                    DownBluetoothKeysResult.KeyListBean bean = BaseApplication.keyListMap.get(_device.getDeviceid().toUpperCase());
                                    if (bean != null) {
                                        BluetoothService.this.deviceFound = false;
                                        BluetoothService.this.toggleScan(false);
                                        // The job must be set before execute, since
                                        // DeviceConnectTask decides by its type whether a valid
                                        // key is needed.
                                        BluetoothService.this.currentConnector = new OpenResultHandler(_device.getMac(), bean.getKeys().getBle_key(), _device.getName(), _device.getDeviceid(), bean.getKeys().getBle_key_id());
                                        BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                                        lastUnlockTimes.put(device.getAddress(), System.currentTimeMillis() / 1000);
                                        Log.e(BluetoothService.TAG, "启动自动开锁" + " mac===" + _device.getMac() + "   deviceid==" + _device.getDeviceid());
                                        return;
                                    }
                                }
                            }
                        }
                        BluetoothService.this.autoUnlockBusy = false;
                    }
                }
                // Devices named in setListMap get an uploader job using the first entry of their
                // list.
                if (BaseApplication.setListMap.containsKey(device.getName())) {
                    BluetoothService.this.toggleScan(false);
                    BluetoothService.this.currentConnector = new PortkeyBlackUploader(device.getAddress(), device.getName(), BaseApplication.setListMap.get(device.getName()).get(0));
                    BluetoothService.this.connectExecutor.execute(new DeviceConnectTask(device));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private GattConnector.DisconnectListener gattCallback = new GattConnector.DisconnectListener() {
        @Override
        public void onDisconnect(BluetoothGatt gatt) {
            // The link is already gone, so the pending connect timeout must not fire and close or
            // retry.
            connectTimeoutHandler.removeMessages(0);
            // The lock drops the link after a job; a running update stops with it.
            if (currentConnector instanceof OtaUpdater) {
                ((OtaUpdater) currentConnector).stop();
            }
            // Clearing the job and awaitingResponse makes the service idle, so late write messages
            // are ignored and auto-unlock may start again.
            currentConnector = null;
            awaitingResponse = false;
            gattManager.close();
            // Scanning restarts through mainHandler, which runs toggleScan on the thread that owns
            // the other handlers.
            mainHandler.post(startScanTask);
        }
    };
    /**
     * Connect timeout, posted by connectDevice and cancelled once services are discovered or the
     * link drops. It closes GATT and restores savedConnector if one exists, so the pending
     * job is retried on the next match. Only without one is targetAddress cleared. Scanning then
     * restarts on the main handler.
     */
    private Handler connectTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventLogger.log(BluetoothService.TAG, "连接超时触发 重新扫描");

            BluetoothService.this.awaitingResponse = false;
            BluetoothService.this.gattManager.close();
            BluetoothService.this.currentConnector = null;
            if (BluetoothService.this.savedConnector != null) {
                BluetoothService.this.currentConnector = BluetoothService.this.savedConnector;
            } else {
                BluetoothService.this.targetAddress = null;
            }
            // Cleared here as well so a timed-out attempt does not block later auto-unlocks.
            BluetoothService.this.autoUnlockBusy = false;
            mainHandler.post(startScanTask);
        }
    };
    private WriteCallback savedConnector;
    /**
     * Status of the latest write, stored by onWrite and read by scanHandler; it starts at 1 before
     * any write.
     */
    private int commandType = 1;
    private GattConnector.ConnectListener connectListener = new GattConnector.ConnectListener() {
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt) {
            // The connection is up, so the 10-second timeout is cancelled. awaitingResponse lets
            // write results through, and an OTA job starts sending once services exist.
            connectTimeoutHandler.removeMessages(0);
            awaitingResponse = true;
            if (currentConnector instanceof OtaUpdater) {
                ((OtaUpdater) currentConnector).start(gatt);
            }
        }

        @Override
        public void onWrite(BluetoothGattCharacteristic characteristic, int status) {
            // scanHandler hands the write status to the connector.
            commandType = status;
            // commandType is stored before the message is posted. If another write arrives before
            // the handler runs, its status replaces this one.
            scanHandler.sendEmptyMessage(0);
        }

        @Override
        public void onChanged(BluetoothGattCharacteristic characteristic) {
            // Characteristic changes are forwarded only to an OTA job; other jobs get their
            // results through onWrite.
            if (currentConnector instanceof OtaUpdater) {
                ((OtaUpdater) currentConnector).otaGetResult(characteristic.getValue());
            }
        }
    };
    private Handler mainHandler = new Handler();

    /**
     * Used for every delayed or posted scan restart. Callers call removeCallbacks first, so at
     * most one restart is pending.
     */
    Runnable startScanTask = new Runnable() {
        @Override
        public void run() {
            BluetoothService.this.toggleScan(true);
        }
    };

 
    /**
     * what 0 delivers a write result to the current job on this handler's thread; what 1 is the LE
     * scan timeout armed by toggleScan.
     */
    private Handler scanHandler  = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    EventLogger.log(TAG, "cmdHandler  里面通知接收数据");
                    // Write messages that arrive after a disconnect or timeout find
                    // awaitingResponse false and are dropped.
                    if (BluetoothService.this.awaitingResponse) {
                        if (BluetoothService.this.currentConnector != null) {
                            BluetoothService.this.currentConnector.onWriteResult(commandType, commandTag,
                                    commandData);
                        }
                        // Only non-OTA jobs free auto-unlock here; an OTA job keeps autoUnlockBusy
                        // until the link drops.
                        if (!(BluetoothService.this.currentConnector instanceof OtaUpdater)) {
                            EventLogger.log(TAG, "主动断开  ");
                            BluetoothService.this.autoUnlockBusy = false;
                        }
                    }
                    break;
                case 1:
                    Log.e("BluetoothService", "扫描超时");
                    // In test mode the brand is overwritten, so from then on toggleScan always
                    // uses classic discovery.
                    if (testMode) {
                        deviceBrand = "SAMSUNGTEST";
                    }
                    // No LE result arrived for 7 s, so classic discovery takes over for 10 s. Then
                    // startScanTask calls toggleScan(true), which picks the scan type again from
                    // deviceBrand.
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    bluetoothAdapter.startDiscovery();
                    mainHandler.postDelayed(startScanTask, (long) 10000);
                    break;
            }
        }
    };

    /**
     * Nothing is sent unless deviceFound is true, so an auto-unlock, which clears it first, sends
     * no bind status.
     */
    private void sendBindStatus(int nStatus) {
        if (deviceFound) {
            Intent intent = new Intent();
            intent.setAction("sigapartment_gateban_bind_status_action");
            intent.putExtra("extra_gateban_status", nStatus);
            sendBroadcast(intent);
        }
    }

    /**
     * Called from DeviceConnectTask on the executor thread. Scanning and any pending restart are
     * stopped so they cannot run during the connection.
     */
    private void connectDevice(BluetoothDevice device) {
        scanState = "STEP_CONNECTING";
        bluetoothAdapter.stopLeScan(leScanCallback);
        mainHandler.removeCallbacks(startScanTask);
        // Removing before sending keeps exactly one 10-second timeout armed per attempt. Service
        // discovery or a disconnect removes it again.
        connectTimeoutHandler.removeMessages(0);
        connectTimeoutHandler.sendEmptyMessageDelayed(0, (long) 10000);
        gattManager.connect(device.getAddress());
        Log.e(TAG, "开始连接");
        // attemptCount is increased inside this expression, so it grows only when a connection is
        // actually started.
        EventLogger.log(TAG, "connecting to  device:" + failCount + "/" + connectCount + "/" + scanCount + "/" + retryCount + "/" + (attemptCount += 1L));
    }

    /**
     * Enabling without keys and outside test mode falls into the disable branch through the
     * recursive call, so the radio is never left scanning for nothing.
     */
    private void toggleScan(boolean enable) {
        if (bluetoothAdapter != null) {
            hasKeys = DatabaseHelper.getInstance().hasDevices() || (BaseApplication.setListMap.size() > 0 ? true : false);
            if (enable) {
                if (testMode || hasKeys) {
                    mainHandler.removeCallbacks(startScanTask);
                    // Every scan start frees auto-unlock, so a stale busy flag cannot outlive one
                    // scan cycle.
                    autoUnlockBusy = false;
                    Log.e(TAG, "启动扫描");
                    scanState = "STEP_SEARCHING";
                    if (bluetoothAdapter.isEnabled() && scanEnabled) {
                        if (deviceBrand.contains("samsung") || deviceBrand.contains("SAMSUNG")) {
                            // Cancelling first makes each 10-second cycle a fresh discovery. The
                            // posted startScanTask repeats the cycle for as long as scanning is
                            // enabled.
                            bluetoothAdapter.cancelDiscovery();
                            bluetoothAdapter.startDiscovery();
                            mainHandler.postDelayed(startScanTask, (long) 10000);
                        } else {
                            // The LE scan is stopped and restarted with the same callback, and
                            // message 1 is re-armed so it fires 7 s after the last start or
                            // result.
                            bluetoothAdapter.stopLeScan(leScanCallback);
                            bluetoothAdapter.startLeScan(leScanCallback);
                            this.scanHandler.removeMessages(1);
                            this.scanHandler.sendEmptyMessageDelayed(1, (long) 7000);
                        }
                    }
                } else {
                    toggleScan(false);
                }
            } else {
                // Disabling cancels both the restart task and the LE timeout, so neither can turn
                // scanning back on by itself.
                mainHandler.removeCallbacks(startScanTask);
                this.scanHandler.removeMessages(1);
                if (deviceBrand.contains("samsung") || deviceBrand.contains("SAMSUNG")) {
                    bluetoothAdapter.cancelDiscovery();
                } else {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }
        }
    }

  
    // 钥匙是否在有效期内
    private boolean isKeyValidNow(String deviceMac) {
        // Current epoch seconds plus the stored "timeDiff" offset, default 0, which is compared
        // against the key window. Example: with a window of 1000 to 2000, 1500 is valid and 2500
        // returns false.
        long nowTime = System.currentTimeMillis() / 1000 + BaseApplication.getInstance().getStorage().getLong("timeDiff", Long.valueOf(0));
        // Only the lower-cased mac is looked up here, unlike the scan paths, which try both cases.
        Device device = BaseApplication.deviceMap.get(deviceMac.toLowerCase());
        // 首先从设备表中找到与此mac对应的设备
        if (device == null) {
            return false;
        } else {
            // 然后从钥匙表中找到此设备对应的钥匙
            DownBluetoothKeysResult.KeyListBean b = BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase());
            if (b != null) {
                // Begin and end both "0" marks a key with no time limit; it is valid at any time.
                if (b.getKeys().getValid_time().getEnd_time().equals("0") && b.getKeys().getValid_time().getBegin_time().equals("0")) {
                    EventLogger.log("修改后时间", "管理员开锁");

                    if (device.isSl1Model()) {
                        adminUnlock = false;
                    } else {
                        adminUnlock = true;
                    }
                    return true;
                } else if (nowTime > Long.valueOf(b.getKeys().getValid_time().getEnd_time()) || nowTime < Long.valueOf(b.getKeys().getValid_time().getBegin_time())) {
                    return false;
                } else {
                    EventLogger.log("修改后时间", "在有效时间内");

                    if (device.isSl1Model()) {
                        adminUnlock = false;
                    } else {
                        adminUnlock = true;
                    }
                    return true;
                }
            }
            // A device with no entry in keyListMap has no valid key.
            return false;
        }
    }

    private void uploadPendingRecords() {
        // Runs on a new thread so database and network work stay off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<SimpleRecordEntity> simpleRecordEntities = DatabaseHelper.getInstance().loadRecords();
                // Records are cleared before sending, so each stored record is sent at most once
                // from here, whatever the outcome of the send.
                DatabaseHelper.getInstance().clearRecords();
                Gson gson = new Gson();
                for (SimpleRecordEntity entity : simpleRecordEntities) {
                    int i = -1;
                    // Only names "5362", "5422" and "5443" map to a request type; the equals check
                    // inside each hash case makes the choice, and every other name leaves i at -1.
                    switch (entity.getName().hashCode()) {
                        case 1629658:
                            if (entity.getName().equals("5362")) {
                                i = 0;
                                break;
                            }
                            break;
                        case 1630495:
                            if (entity.getName().equals("5422")) {
                                i = 1;
                                break;
                            }
                            break;
                        case 1630558:
                            if (entity.getName().equals("5443")) {
                                i = 2;
                                break;
                            }
                            break;
                    }
                    UpOpenRecordRequest request;
                    OTASuccessRequest otaSuccessRequest;
                    PortkeyBlackUploadRequest portkeyBlackUploadRequest;
                    switch (i) {
                        case 0:
                            // "5362" is sent as an open record, "5422" as an OTA success and
                            // "5443" as a portkey black upload. Each is rebuilt from its stored
                            // JSON and given the current session id.
                            request = gson.fromJson(entity.getDescription(), UpOpenRecordRequest.class);
                            request.setSessionid(BaseApplication.getInstance().getSessionId());
                            new OpenRecordPresenter().send(request);
                            break;
                        case 1:
                            otaSuccessRequest = gson.fromJson(entity.getDescription(), OTASuccessRequest.class);
                            otaSuccessRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new OtaSuccessPresenter().send(otaSuccessRequest);
                            break;
                        case 2:
                            portkeyBlackUploadRequest = gson.fromJson(entity.getDescription(), PortkeyBlackUploadRequest.class);
                            portkeyBlackUploadRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new PortkeyBlackUploadPresenter().send(portkeyBlackUploadRequest);
                            break;
                        default:
                            break;
                    }

                }
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first key refresh runs 60 s after creation and then reschedules itself.
        keyRefreshHandler.sendEmptyMessageDelayed(0, 60000);

        // 持有唤醒锁，保持 CPU 运行
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is held for the whole life of the service and is released only in
        // onDestroy.
        wakeLock = this.powerManager.newWakeLock(0x20000001, this.getClass().getCanonicalName());
        wakeLock.acquire();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // GattConnector reports service discovery, writes and changes through connectListener, and
        // link loss through gattCallback.
        gattManager = new GattConnector(this, connectListener, gattCallback);
        IntentFilter filter = new IntentFilter("android.intent.action.TIME_SET");
        filter.addAction("android.bluetooth.device.action.FOUND");
        // Classic-discovery results arrive here; LE results go to leScanCallback.
        registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scanning stops and the link closes first, so no callback starts new work during
        // teardown.
        toggleScan(false);
        gattManager.close();
        connectExecutor.shutdown();
        keyRefreshHandler.removeMessages(0);
        connectTimeoutHandler.removeMessages(0);
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        Log.e(TAG, "MyService: onDestroy()");
        try {
            // Errors are ignored, for example if the receiver is not registered.
            unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {

        }
        // Starts itself again right away, so the scanning loop comes back after it is destroyed.
        startService(new Intent(this, BluetoothService.class));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can pass a null intent, which is treated as cmdid 0; the mac is read
        // only for a nonzero cmdid.
        int cmdid = intent == null ? 0 : intent.getIntExtra("cmdid", 0);
        String mac = cmdid == 0 ? null : intent.getStringExtra("mac");
        if (cmdid == 12) {
            // A firmware update of the lock at mac: scan for it, connect, then OtaUpdater sends
            // the image.
            currentConnector = new OtaUpdater(intent.getStringExtra("filepath"));
            // targetAddress drives the scan match; lastAddress keeps the mac for a later cancel.
            targetAddress = mac;
            lastAddress = mac;
            toggleScan(true);
        } else if (cmdid == 13 && mac != null && mac.equalsIgnoreCase(lastAddress)) {
            // Cancels the job for that mac, whether still scanning or connected.
            if (currentConnector instanceof OtaUpdater) {
                ((OtaUpdater) currentConnector).stop();
            }
            // Clearing the job, target and awaitingResponse first means the closing link and any
            // late messages do nothing more.
            currentConnector = null;
            targetAddress = null;
            lastAddress = "";
            awaitingResponse = false;
            connectTimeoutHandler.removeMessages(0);
            toggleScan(false);
            gattManager.close();
        }
        // Any other cmdid is ignored, and the system may recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Queued on connectExecutor by the scan paths; it checks the key and then either connects or
     * drops the job.
     */
    class DeviceConnectTask implements Runnable {

        BluetoothDevice device;

        public DeviceConnectTask(BluetoothDevice d) {
            this.device = d;
        }

        @Override
        public void run() {
            // isKeyValidNow always runs first, so adminUnlock is updated even for non-unlock jobs.
            // Only an OpenResultHandler job needs a currently valid key to connect.
            if (isKeyValidNow(this.device.getAddress()) || !(BluetoothService.this.currentConnector instanceof OpenResultHandler)) {
                BluetoothService.this.connectDevice(this.device);
            } else {
                // An unlock job without a valid key is dropped, and scanning resumes on the main
                // thread.
                BluetoothService.this.currentConnector = null;
                BluetoothService.this.mainHandler.post(BluetoothService.this.startScanTask);
            }
        }
    }

}
