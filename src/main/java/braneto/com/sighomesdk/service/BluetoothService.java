/*
 * Runs lock commands over Bluetooth LE as an Android started service, and when idle scans for
 * nearby locks with stored keys to open them automatically. onStartCommand turns each intent's
 * cmdid into a CmdInterface action, stored in mAction when idle or in the single mHandAction slot
 * when busy, then connects by MAC or scans for a target held in mNeedMac. After connection,
 * connectService picks the old or new GATT protocol, and the read, write and descriptor callbacks
 * step the action through key, version and battery reads until it reports a result. onDisconnect
 * either reconnects, or ends the session, promotes the queued command and restarts scanning. Three
 * handlers time the connect, the LE-scan fallback and scan restarts, all working on the same
 * mutable fields.
 */
package braneto.com.sighomesdk.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import braneto.com.sighomesdk.R;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.cmd.CmdInterface;
import braneto.com.sighomesdk.service.cmd.DFUStatusAction;
import braneto.com.sighomesdk.service.cmd.DeviceInitAction;
import braneto.com.sighomesdk.service.cmd.GetMacAction;
import braneto.com.sighomesdk.service.cmd.MasterOTAAction;
import braneto.com.sighomesdk.service.cmd.OTAUpdateAction;
import braneto.com.sighomesdk.service.cmd.OpenAction;
import braneto.com.sighomesdk.service.cmd.PersonCodeKeyAddAction;
import braneto.com.sighomesdk.service.cmd.PersonDeleteAction;
import braneto.com.sighomesdk.service.cmd.PersonFingerSetAction;
import braneto.com.sighomesdk.service.cmd.PersonICSetAction;
import braneto.com.sighomesdk.service.cmd.PersonOpenModeSetAction;
import braneto.com.sighomesdk.service.cmd.PersonTimeSetAction;
import braneto.com.sighomesdk.service.cmd.ReadMasterVersion;
import braneto.com.sighomesdk.service.cmd.ReadOpenRecordAction;
import braneto.com.sighomesdk.service.cmd.ReadVersionAction;
import braneto.com.sighomesdk.service.cmd.ResetLockAction;
import braneto.com.sighomesdk.service.cmd.SavingModeAction;
import braneto.com.sighomesdk.service.cmd.SetAesAction;
import braneto.com.sighomesdk.service.cmd.SetCodeKeyAction;
import braneto.com.sighomesdk.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetOpenTimeAction;
import braneto.com.sighomesdk.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNewBlueIdAction;
import braneto.com.sighomesdk.service.cmd.SetTimeCodeKeyAction;
import braneto.com.sighomesdk.service.cmd.WarningSetAction;
import braneto.com.sighomesdk.service.cmd.X4ModifyTimeAction;

/**
 * 蓝牙服务 负责和蓝牙交互，循环扫描并执行蓝牙命令
 * 
 */
public class BluetoothService extends Service {

    private static final String           TAG               = "BluetoothService";

    private final int                     PID               = android.os.Process
                                                                    .myPid();

    /**
     * Old-protocol locks expose SERVICE_UUID, or SERVICE_FIRST_UUID when that is absent;
     * connectService looks up the characteristics below in whichever service it finds, and any of
     * them may be null on a given lock.
     */
    public static final String            SERVICE_UUID      = "00005a2d-0000-1000-8000-00805f9b34fb";
    public static final String            SERVICE_FIRST_UUID      = "d44bc439-abfd-45a2-b575-925416129900";
    /**
     * Command characteristic of the old protocol: sendData hands it to the action, and the version
     * and battery read callbacks execute the action on it.
     */
    public static final String            UUID_KEY_DATA     = "d44bc439-abfd-45a2-b575-925416129901";
    public static final String            UUID_VERSION_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129902";
    public static final String            UUID_ELECTRICITY_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129903";
    /**
     * Read before an OpenAction sends anything: onCharacteristicRead gives its value to the action
     * as the dynamic key and only then calls sendData.
     */
    public static final String            UUID_GET_AES_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129904";
    public static final String            UUID_GET_OPEN_RECORD_DATA = "d44bc439-abfd-45a2-b575-925416129905";
    /**
     * Set to no-response mode for MasterOTAAction; onCharacteristicWrite returns at once for this
     * UUID, so writes on it never produce a result.
     */
    private static final String UUID_NO_RESPONSE_WRITE  = "d44bc439-abfd-45a2-b575-925416129906";
    public static final String UUID_MASTER_VERSION  = "d44bc439-abfd-45a2-b575-925416129907";
    /**
     * New-protocol service: commands are written to NEW_BLE_UUID_KEY_DATA and replies come back on
     * NEW_BLE_UUID_NITIFY once notifications are enabled on it.
     */
    public static final String            NEW_BLE_SERVICE_UUID = "87f00001-725e-482d-89bd-9b34cd3e1f78";
    public static final String            NEW_BLE_UUID_KEY_DATA = "87f00002-725e-482d-89bd-9b34cd3e1f78";
    public static final String            NEW_BLE_UUID_NITIFY = "87f00003-725e-482d-89bd-9b34cd3e1f78";

    /**
     * Values stored in mStatus as a session advances; mStatus is public and static so code outside
     * the service can read the current phase.
     */
    public static final int               STEP_SEARCHING    = 1;
    public static final int               STEP_CONNECTING   = 2;
    public static final int               STEP_DISCORYING   = 3;
    public static final int               STEP_SENDDATA     = 4;

    /**
     * Command being run now. Null means idle: auto-open in handlerBluetoothDevice only starts a
     * connection when this is null, and onDisconnect and the connect timeout reset it.
     */
    private CmdInterface                  mAction;
    /**
     * A further command arriving while mAction is set overwrites whatever waits here, so at most
     * one command is queued; onDisconnect promotes it.
     */
    private CmdInterface                  mHandAction;                                                 // 次级执行命令

    /**
     * True from onConnect or service discovery until a session ends or times out; cmdHandler's
     * message 0 does nothing while it is false.
     */
    private boolean                       isconnect         = false;

    private BluetoothLeClass              mBLE;
    /**
     * Holds either a MAC or an advertised name such as an sn, and handlerBluetoothDevice compares
     * it with both; empty or null puts scanning in auto-open mode.
     */
    private String                        mNeedMac          = "";                                      // 需要连接的蓝牙
    /**
     * One worker thread and an unbounded queue, so connect requests from scan results run one
     * after another, in arrival order, off the scan callback.
     */
    private ThreadPoolExecutor            mExecuctor        = new ThreadPoolExecutor(
                                                                    // 线程池
                                                                    1,
                                                                    1,
                                                                    5,
                                                                    TimeUnit.SECONDS,
                                                                    new LinkedBlockingQueue<Runnable>());
    private ConcurrentHashMap<String, BluetoothGatt> mConnectedMap     = new ConcurrentHashMap<String, BluetoothGatt>();  // 已连接成功的设备
    /**
     * scanLeDevice starts no scan of either kind while this is false; it is public and static so
     * it can be switched from outside the service.
     */
    public static boolean                 isScan            = true;                                     // 测试是否可以蓝牙扫描
    /**
     * connectDevice(String) writes 2 directly, which equals STEP_CONNECTING.
     */
    public static int                     mStatus           = STEP_SEARCHING;                           // 蓝牙链接状态
    /**
     * Set before an auto-open connection starts and cleared on the result paths, at session end,
     * by the connect timeout and whenever scanLeDevice(true) runs.
     */
    private boolean                       isOpen            = false;                                    // 蓝牙正在开门,防止多次执行开门

    /**
     * Maps an address to the epoch second of its last connect start or disconnect; auto-open skips
     * an address seen again within 8 seconds of that.
     */
    private ConcurrentHashMap<String, Long> mOpenRecordMap    = new ConcurrentHashMap<String, Long>();   // 开门记录

    public static boolean                 isBlueEnabled;                                               // 开启蓝牙服务是否手机有蓝牙
    private BluetoothAdapter              mBluetoothAdapter;                                           // 蓝牙适配器
    /**
     * Set per command (command 3 sets it unless the lock record is a gateban); after the version
     * read, onCharacteristicRead issues one battery read when it is true and clears it.
     */
    private boolean                       isNeedElec        = false;                                   // 是否需要读取电量

    /**
     * Set by commands 2, 10 and 14; while true, boardcastStatus reports for every action and an
     * LE-scan timeout switches later scans to classic discovery. connectService clears it once
     * services are found.
     */
    private boolean                       isMualSearch      = false;                                   // 是否为手动搜索

    private String                        currentVer;                                                   // 当前锁的版本号
    private String                        cuurrentElec;                                                 // 当前电量
    /**
     * Last old-protocol write status; cmdHandler's message 0 reports it together with the version
     * and charge strings.
     */
    private int                           currentStatus;                                                // 当前的返回结果
    private String                        mFilePath;
    private String                        mFileName;
    /**
     * Lock record for the current session; its new-protocol flag, together with DeviceInitAction,
     * selects the protocol in connectService, handCmdMessage and both write callbacks.
     */
    private DevicesBean                   mConnectingDevice = null;
    /**
     * Target of the queued command: connectDevice(String) parks the MAC and record here instead of
     * connecting, and onDisconnect moves them into mNeedMac and mConnectingDevice.
     */
    private DevicesBean                   mHandDevice       = null;
    private String                        mHandMac          = null;
    /**
     * Value of mHandAction at the start of the current onStartCommand; if mHandAction differs
     * after the case has run, the command just built was queued rather than made current.
     */
    private CmdInterface                  mHandBefore;
    /**
     * mConnectingDevice as it was before the current onStartCommand overwrote it;
     * connectDevice(String) restores it when the new command is queued, so the running session
     * keeps its own record.
     */
    private DevicesBean                   mLastDevice;
    /**
     * Old-protocol characteristics cached by connectService for the current session; they are
     * reassigned on each old-protocol discovery and are not cleared when a session ends.
     */
    private BluetoothGattCharacteristic   mBleCatCha;
    private BluetoothGattCharacteristic mRecordBleCatCha;
    private BluetoothGattCharacteristic mNoResponseBleCatCha;
    private BluetoothGattCharacteristic mElecBleCatCha;
    private BluetoothGattCharacteristic mAESBleCatCha;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    /**
     * New-protocol write characteristic; onDescriptorWrite starts the command on it once
     * notifications are set up.
     */
    private BluetoothGattCharacteristic   mNewModleBleCatCha;
    private BluetoothGattCharacteristic mNotifyBleCatCha;

    private BluetoothGattService mBleGatservice;

    /**
     * Auto-open needs a scan RSSI strictly greater than this: at -45, a lock seen at -40 qualifies
     * while one at -45 or -50 does not. onCreate reloads it from shared preferences.
     */
    public static int                     RSSI_VALUE        = -45;                                     // 信号强度阈值
    /**
     * Device brand; scanLeDevice uses classic discovery instead of an LE scan when it contains a
     * particular brand name in either spelling, and an LE-scan timeout during a manual search
     * overwrites it with a value that also matches.
     */
    private String                        phoneType         = Build.BRAND;                             // 扫描类型，用来判断是否为三星手机

    private static int                    heartFailedNum;                                              // 心跳失败次数
    private static final int              HEART_FAILED_TIMES = 23;                                     // 心跳失败次数.
    /**
     * After classic discovery starts, run is posted this long later to stop scanning and start the
     * next scan.
     */
    private static final long             SCAN_TIME         = 10000;                                   // Stops scanning after 10 seconds.
    private static final long             TASK_DELAY_TIME   = 60 * 60 * 1000;

    /**
     * Acquired in initService without a timeout and released only in onDestroy, keeping the CPU
     * awake for scanning while the service lives.
     */
    private PowerManager.WakeLock         wakeLock;                                                    // 防止cpu休眠的锁
    private PowerManager                  pm;
    /**
     * Incremented on every disconnect over the life of the service and only logged.
     */
    private int reconnectCount;

    /**
     * Reports a connection status to the SDK result handler as BLECMD_SET_BLUEKEY with the code
     * under extra_gateban_status. Only manual searches and the setup actions (SetAesAction,
     * SetPeripheralKeyAction, DeviceInitAction) report; an open command sends nothing. Both
     * onConnect and service discovery pass 2001, so a manual search reports 2001 twice.
     */
    private void boardcastStatus(int status) {
        if (isMualSearch
                || mAction instanceof SetAesAction
                || mAction instanceof SetPeripheralKeyAction
                || mAction instanceof DeviceInitAction) {
            Message msg = SIGLockApi.getInstance().mResultHandler
                    .obtainMessage(SdkConfig.BLECMD_SET_BLUEKEY);
            Bundle data = new Bundle();
            data.putInt("extra_gateban_status", status);
            msg.setData(data);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        }
    }

    /**
     * 连接
     *
     * @param device
     */
    private void connectDevice(BluetoothDevice device) {
        // 停止扫描
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        // 停止超时事件
        mHandler.removeCallbacks(run);
        // Restarts the 10-second connect timeout: unless service discovery or a session-ending
        // disconnect removes message 0 first, timeOutHandler drops the action and rescans.
        timeOutHandler.removeMessages(0);
        timeOutHandler.sendEmptyMessageDelayed(0, 10000);
        // Runs on the executor's worker thread through ActionRunnable and uses the address exactly
        // as the scan reported it.
        mBLE.connect(device.getAddress());
        Log.e("BluetoothService", "开始连接");
    }

    /**
     * 连接
     *
     * @param mac
     */
    private void connectDevice(String mac) {
        // A command queued behind a running one (onStartCommand put a new one in mHandAction) is
        // not connected now: its MAC and lock record wait for onDisconnect, which starts it.
        if (mHandAction != null && mHandAction != mHandBefore) {
            // The new command's MAC and record move to the queue slot, and mConnectingDevice gets
            // back the running command's record that onStartCommand saved in mLastDevice.
            mHandMac = mac;
            mHandDevice = mConnectingDevice;
            mConnectingDevice = mLastDevice;
            return;
        }
        mStatus = 2;
        // Same 10-second connect timeout as the scan path, armed before the connect call, so an
        // unreachable MAC ends the command through timeOutHandler.
        timeOutHandler.removeMessages(0);
        timeOutHandler.sendEmptyMessageDelayed(0, 10000);
        // Unlike the scan path this runs on the calling thread; MACs from intents are uppercased
        // before mBLE connects.
        mBLE.connect(mac.toUpperCase());
        Log.e("BluetoothService", "开始连接");
    }

    // ---------------------连接物理事件监听----------------------------------
    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
        // Service discovery ends the connect phase: the timeout is cancelled before connectService
        // runs, so from here on the session is no longer bounded by timeOutHandler.
        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            boardcastStatus(2001);
            timeOutHandler.removeMessages(0);
            isconnect = true;
            connectService(gatt);
        }
    };

    /**
     * Picks the GATT protocol and starts the first step. New protocol: enables notifications and
     * leaves sending to onDescriptorWrite. Old protocol: caches the characteristics, then an
     * OpenAction reads the AES key, a ReadOpenRecordAction reads the record characteristic, and
     * any other action goes to sendData.
     */
    private void connectService(BluetoothGatt gatt) {
        // Clearing this here limits manual-search status broadcasts to the connect phase; after
        // discovery only the setup actions still report.
        isMualSearch = false;
        /****
         * NEW_BLE_SERVICE_UUID
         */
        if (mConnectingDevice != null && mConnectingDevice.isNewBleModle() || mAction instanceof DeviceInitAction) {
            mBleGatservice = gatt
                    .getService(UUID.fromString(NEW_BLE_SERVICE_UUID));
            mNewModleBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(NEW_BLE_UUID_KEY_DATA));
            // For DFUStatusAction notifications come from a separate service and characteristic,
            // while the write characteristic stays the one found above.
            if (mAction instanceof DFUStatusAction) {
                mBleGatservice = gatt.getService(UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb"));
                mNotifyBleCatCha = mBleGatservice.getCharacteristic(UUID
                        .fromString("8ec90003-f315-4f60-9fb8-838830daea50"));
            } else {
                mNotifyBleCatCha = mBleGatservice.getCharacteristic(UUID
                        .fromString(NEW_BLE_UUID_NITIFY));
            }
            mBLE.setCharacteristicNotification(mNotifyBleCatCha, true);
            // Drops any pending reply timer left from an earlier session before the new-protocol
            // exchange begins.
            cmdHandler.removeMessages(0);
        } else {
            mBleGatservice = gatt.getService(UUID.fromString(SERVICE_UUID));
            // The first service UUID is preferred; if neither service exists the connection is
            // dropped and onDisconnect decides whether to retry or end the command.
            if (mBleGatservice == null) {
                mBleGatservice = gatt.getService(UUID.fromString(SERVICE_FIRST_UUID));
                if (mBleGatservice == null) {
                    mBLE.disconnect();
                    return;
                }
            }
            mBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(UUID_KEY_DATA));
            mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(UUID_VERSION_KEY_DATA));
            mElecBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(UUID_ELECTRICITY_KEY_DATA));
            mAESBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(UUID_GET_AES_KEY_DATA));
            mRecordBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString
                    (UUID_GET_OPEN_RECORD_DATA));
            mNoResponseBleCatCha = mBleGatservice.getCharacteristic
                    (UUID.fromString(UUID_NO_RESPONSE_WRITE));
            // Write type 1 is WRITE_TYPE_NO_RESPONSE; the master OTA action gets this
            // characteristic for unacknowledged writes, whose callbacks onCharacteristicWrite
            // ignores.
            if (mNoResponseBleCatCha != null && mAction instanceof MasterOTAAction) {
                mNoResponseBleCatCha.setWriteType(1);
                ((MasterOTAAction) mAction).setNoRresponse(mNoResponseBleCatCha);
            }
            // An open needs the lock's AES value first, and sending continues from the read
            // callback; a lock without the AES characteristic sends an OpenAction straight to
            // sendData.
            if (mAESBleCatCha != null
                    && mAction instanceof OpenAction) {
                mBLE.readCharacteristic(mAESBleCatCha);
            } else if (mAction instanceof ReadOpenRecordAction) {
                // A lock without the record characteristic gets result 255 at once; the connection
                // is not closed here.
                if (mRecordBleCatCha == null) {
                    mAction.result(255, "", "");
                } else {
                    mBLE.readCharacteristic(mRecordBleCatCha);
                }
            } else {
                // sendData disconnects when the key-data characteristic is missing, which ends the
                // command through onDisconnect.
                sendData(mBleCatCha);
            }
        }
    }

    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable   = new BluetoothLeClass.OnDataAvailableListener() {

                                                        // Continues the old-protocol read chain; for an
                                                        // open: AES read, sendData, version read, optional
                                                        // battery read, then executeAction on the key-data
                                                        // characteristic. Reads during a
                                                        // PersonFingerSetAction and reads whose status is
                                                        // not GATT_SUCCESS are dropped with no result and
                                                        // nothing further scheduled.
                                                        @Override
                                                        public void onCharacteristicRead(
                                                                BluetoothGatt gatt,
                                                                BluetoothGattCharacteristic characteristic,
                                                                int status) {
                                                            if (mAction instanceof PersonFingerSetAction) {
                                                                return;
                                                            }
                                                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                                                byte[] data_value;
                                                                // The UUID constants are lowercase, so the
                                                                // characteristic's UUID string is lowercased to
                                                                // match; version and battery characteristics are
                                                                // matched in default.
                                                                switch (characteristic
                                                                        .getUuid()
                                                                        .toString()
                                                                        .toLowerCase()) {
                                                                    // With the dynamic key set, sendData leads to
                                                                    // handCmdMessage, which for an OpenAction reads the
                                                                    // version characteristic next.
                                                                    case UUID_GET_AES_KEY_DATA:
                                                                        data_value = characteristic.getValue();
                                                                        if (mAction != null) {
                                                                            mAction.setDynamicKey(data_value);
                                                                        }
                                                                        sendData(mBleCatCha);
                                                                        break;
                                                                    // Only stores the value as the action's dynamic key;
                                                                    // nothing is sent from this case.
                                                                    case UUID_MASTER_VERSION:
                                                                        data_value = characteristic.getValue();
                                                                        if (mAction != null) {
                                                                            mAction.setDynamicKey(data_value);
                                                                        }
                                                                        break;
                                                                    // The record value becomes the dynamic key, then
                                                                    // notifications are enabled on the same
                                                                    // characteristic and the action writes to it.
                                                                    // onDescriptorWrite ignores this characteristic's
                                                                    // descriptor, so the notification setup does not
                                                                    // start handCmdMessage a second time.
                                                                    case UUID_GET_OPEN_RECORD_DATA:
                                                                        data_value = characteristic.getValue();
                                                                        if (mAction != null) {
                                                                            mAction.setDynamicKey(data_value);
                                                                        }
                                                                        mStatus = STEP_SENDDATA;
                                                                        mBLE.setCharacteristicNotification(mRecordBleCatCha, true);
                                                                        if (mAction != null) {
                                                                            mAction.executeAction(mBLE, mRecordBleCatCha);
                                                                        }
                                                                        break;
                                                                    default:
                                                                        // The version bytes are decoded with the platform
                                                                        // default charset and kept in currentVer for the
                                                                        // rest of this session's results.
                                                                        if (characteristic.getUuid().toString()
                                                                                .equalsIgnoreCase(UUID_VERSION_KEY_DATA)) {
                                                                            currentVer = new String(characteristic.getValue());
                                                                            // A version read completes ReadVersionAction: the
                                                                            // read status (0 on success) is reported with "0" as
                                                                            // the charge, and the disconnect ends the session.
                                                                            if (mAction instanceof ReadVersionAction) {
                                                                                mAction.result(status, currentVer, "0");
                                                                                mBLE.disconnect();
                                                                            } else {
                                                                                Log.e(TAG, "onCharRead  read "
                                                                                        + characteristic.getUuid().toString() + " -> "
                                                                                        + currentVer);
                                                                                cmdHandler.removeMessages(0);
                                                                                // The battery read happens at most once per command
                                                                                // because the flag is cleared when it is issued; its
                                                                                // callback lands in the else branch below, which
                                                                                // then executes the action.
                                                                                if (isNeedElec && mElecBleCatCha != null) {
                                                                                    mBLE.readCharacteristic(mElecBleCatCha);
                                                                                    isNeedElec = false;
                                                                                } else {
                                                                                    // No battery read pending, so the open runs now,
                                                                                    // carrying the version just read.
                                                                                    mAction.executeAction(mBLE, mBleCatCha);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Any characteristic that reaches default and is not
                                                                            // the version one is taken as the battery read: its
                                                                            // first byte as a signed decimal string, so a byte
                                                                            // of 0x5A becomes "90".
                                                                            cuurrentElec = characteristic.getValue()[0] + "";
                                                                            Log.e(TAG, "onCharRead  read "
                                                                                    + characteristic.getUuid().toString() + " -> "
                                                                                    + cuurrentElec);
                                                                            // With the charge stored, the action now runs on the
                                                                            // key-data characteristic.
                                                                            mAction.executeAction(mBLE, mBleCatCha);
                                                                            cmdHandler.removeMessages(0);
                                                                        }
                                                                        break;
                                                                }
                                                            }
                                                        }

                                                        // Write confirmations. The reply timer is cancelled
                                                        // first; only old-protocol sessions produce a result
                                                        // here, while new-protocol replies arrive through
                                                        // the two-argument callback below.
                                                        @Override
                                                        public void onCharacteristicWrite(
                                                                BluetoothGatt gatt,
                                                                BluetoothGattCharacteristic characteristic,
                                                                int status) {
                                                            cmdHandler.removeMessages(0);
                                                            Log.e(TAG, "收到回复" + characteristic.getUuid().toString());
                                                            if (characteristic.getUuid().toString()
                                                                    .equalsIgnoreCase(UUID_NO_RESPONSE_WRITE)) {
                                                                return;
                                                            }
                                                            // Status 133 closes the connection; if the
                                                            // disconnect that follows also carries 133 or the
                                                            // action asks to reconnect, onDisconnect reopens the
                                                            // same address instead of ending the command.
                                                            if (status == 133) {
                                                                mBLE.disconnect();
                                                                return;
                                                            } else if (mAction instanceof OTAUpdateAction
                                                                    || mAction instanceof MasterOTAAction) {
                                                            }
                                                            // For example, a SetCodeKeyAction on an old-protocol
                                                            // lock reaches the else branch below and reports the
                                                            // write status, while the same action on a
                                                            // new-protocol lock returns from this method without
                                                            // a result.
                                                            if (!(mAction instanceof DeviceInitAction)
                                                                    && (mConnectingDevice == null || !mConnectingDevice.isNewBleModle())) {
                                                                if (mAction == null) {
                                                                    return;
                                                                }
                                                                // 旧协议的写入结果处理
                                                                currentStatus = status;
                                                                // An open reports once its command write is
                                                                // confirmed, carrying the version and battery
                                                                // strings gathered by the earlier reads.
                                                                if (mAction instanceof OpenAction
                                                                        && mVersionBleCatCha != null) {
                                                                    if (!(mAction instanceof OTAUpdateAction)) {
                                                                        isOpen = false;
                                                                    }
                                                                    cmdHandler
                                                                            .removeMessages(0);
                                                                    mAction.result(
                                                                            currentStatus,
                                                                            currentVer,
                                                                            cuurrentElec);
                                                                    if (mAction instanceof OTAUpdateAction) {
                                                                        return;
                                                                    }
                                                                } else if (mAction instanceof SetAesAction
                                                                        || mAction instanceof SetPeripheralKeyAction) {
                                                                    mAction.result(status, currentVer, cuurrentElec);
                                                                    return;
                                                                } else {
                                                                    cmdHandler
                                                                            .removeMessages(0);
                                                                    mAction.result(status, currentVer, cuurrentElec);
                                                                    if (mAction instanceof OTAUpdateAction) {
                                                                        return;
                                                                    }
                                                                }
                                                                // Reached after a result on every old-protocol
                                                                // branch except the early returns, so auto-open can
                                                                // run again.
                                                                isOpen = false;
                                                            }
                                                        }

                                                        // Receives a characteristic value without a status
                                                        // from BluetoothLeClass. In a new-protocol session
                                                        // the bytes go to the action's notifyResult; in an
                                                        // old-protocol session only an OTAUpdateAction
                                                        // consumes them.
                                                        @Override
                                                        public void onCharacteristicWrite(
                                                                BluetoothGatt gatt,
                                                                BluetoothGattCharacteristic characteristic) {
                                                            Log.e(TAG,
                                                                    "onCharWrite "
                                                                            + gatt.getDevice()
                                                                                    .getName()
                                                                            + " write "
                                                                            + characteristic
                                                                                    .getUuid()
                                                                                    .toString()
                                                                            + " -> "
                                                                            + new String(
                                                                                    characteristic
                                                                                            .getValue()));
                                                            if (mAction instanceof DeviceInitAction
                                                                    || (mConnectingDevice!=null && mConnectingDevice.isNewBleModle())) {
                                                                if (mAction != null) {
                                                                    mAction.notifyResult(characteristic
                                                                            .getValue());
                                                                }
                                                            } else if (mAction != null) {
                                                                if (mAction instanceof OTAUpdateAction) {
                                                                    ((OTAUpdateAction)mAction).otaGetResult(characteristic);
                                                                }
                                                            }
                                                        }

                                                        // For new-protocol devices the command is sent from
                                                        // here, once the notification descriptor write
                                                        // finishes, and not from connectService, whatever its
                                                        // status. The record characteristic's descriptor
                                                        // (old protocol) starts nothing here.
                                                        @Override
                                                        public void onDescriptorWrite(
                                                                BluetoothGatt gatt,
                                                                BluetoothGattDescriptor descriptor,
                                                                int status) {
                                                            if (descriptor.getCharacteristic().getUuid().toString()
                                                                    .equalsIgnoreCase(UUID_GET_OPEN_RECORD_DATA)) {
                                                                return;
                                                            }
                                                            // The target is always the new-protocol write
                                                            // characteristic, also for a DFUStatusAction whose
                                                            // notifications come from the other service.
                                                            handCmdMessage(mNewModleBleCatCha);
                                                        }
                                                    };

    /**
     * Decides between reconnecting and ending the session. With an action set, status 133 or an
     * action that asks to reconnect reopens the same address; otherwise the action-specific hooks
     * run, the disconnect time is recorded, session state is cleared, any queued command becomes
     * current and scanning restarts.
     */
    private BluetoothLeClass.OnDisconnectListener mOnDisconnect = new BluetoothLeClass.OnDisconnectListener() {

                                                        @Override
                                                        public void onDisconnect(BluetoothGatt g, int status) {
                                                            // Never reset, so the logged number counts
                                                            // disconnects over the service's whole life rather
                                                            // than per command.
                                                            reconnectCount++;
                                                            Log.e(TAG, "链接断开重新启动扫描" + reconnectCount);
                                                            if (mAction != null
                                                                    && ( status == 133 || mAction.isReConnect())) {
                                                                // The connect timeout, when none is pending,
                                                                // bounds the reconnects until services are found.
                                                                if (!timeOutHandler.hasMessages(0)) {
                                                                    timeOutHandler.sendEmptyMessageDelayed(0, 10000);
                                                                }
                                                                // The old GATT client is closed before connecting
                                                                // again to the address mBLE kept from the last
                                                                // connect.
                                                                mBLE.close();
                                                                mBLE.connect(mBLE.getmBluetoothDeviceAddress());
                                                                return;
                                                            }
                                                            // Ending the session cancels the connect timeout so
                                                            // it cannot later reset the next command.
                                                            timeOutHandler.removeMessages(0);
                                                            isconnect = false;

                                                            // The DFU status action ends on disconnect: the
                                                            // disconnect status goes to the result handler as
                                                            // BLE_DFU_STATUS, and clearing mAction keeps the
                                                            // later hooks from running for it.
                                                            if (mAction instanceof DFUStatusAction) {
                                                                Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLE_DFU_STATUS);
                                                                msg.obj = status;
                                                                SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

                                                                mAction = null;
                                                            }
                                                            // A reply timer still pending means no write result
                                                            // was reported yet; the action then gets status 0
                                                            // with the current version and charge.
                                                            if (cmdHandler.hasMessages(0)) {
                                                                cmdHandler.removeMessages(0);

                                                                if (mAction != null) {
                                                                    mAction.result(0,
                                                                            currentVer,
                                                                            cuurrentElec);
                                                                }
                                                            }
                                                            // An OTA update is told about the disconnect and,
                                                            // when the adapter has been switched off, also gets
                                                            // sendFailed(3).
                                                            if (mAction != null && mAction instanceof OTAUpdateAction) {
                                                                ((OTAUpdateAction) mAction).disconnect();
                                                                if (!mBluetoothAdapter.isEnabled()) {
                                                                    ((OTAUpdateAction) mAction)
                                                                            .sendFailed(3);
                                                                }
                                                            }
                                                            if (mAction != null && mAction instanceof SetAesAction) {
                                                                ((SetAesAction) mAction).disconnectedAction();
                                                            }
                                                            if (mAction != null
                                                                    && mAction instanceof OpenAction) {
                                                                ((OpenAction) mAction).disconnectedAction();
                                                            }
                                                            // A record read reports -2 on every session-ending
                                                            // disconnect, the same code the cancel command uses.
                                                            if (mAction != null
                                                                    && mAction instanceof ReadOpenRecordAction) {
                                                                mAction.result(
                                                                        -2,
                                                                        "",
                                                                        "");
                                                            }
                                                            // Feeds the 8-second auto-open cooldown in
                                                            // handlerBluetoothDevice: a lock disconnected at
                                                            // second 1000 is not reopened by a scan result
                                                            // before second 1008.
                                                            mOpenRecordMap.put(g
                                                                    .getDevice()
                                                                    .getAddress(),
                                                                    System.currentTimeMillis() / 1000);
                                                            // Session state is cleared before the queued command
                                                            // is promoted, so the promoted command starts with
                                                            // only its own target.
                                                            mBLE.close();
                                                            mAction = null;
                                                            mNeedMac = null;
                                                            // The queued command becomes current and the slot is
                                                            // cleared. Its lock is found by scanning for its
                                                            // target; without a target it cannot connect and is
                                                            // dropped.
                                                            if (mHandAction != null) {
                                                                mAction = mHandAction;
                                                                mHandAction = null;
                                                                mNeedMac = mHandMac;
                                                                mHandMac = null;
                                                                mConnectingDevice = mHandDevice;
                                                                mHandDevice = null;
                                                                if (TextUtils.isEmpty(mNeedMac)) {
                                                                    mAction = null;
                                                                }

                                                            } else {
                                                                mNeedMac = null;
                                                            }
                                                            // Scanning restarts in both cases: with a promoted
                                                            // target it searches for that lock, otherwise it
                                                            // returns to auto-open mode.
                                                            isOpen = false;
                                                            mHandler.post(run);
                                                        }
                                                    };

    /**
     * Connect timeout, posted when a connect or reconnect starts. Any message here resets the
     * session without reporting a result, then restarts scanning. onServiceDiscover and a
     * disconnect that ends the session cancel message 0.
     */
    private Handler                       timeOutHandler    = new Handler() {

                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            super.handleMessage(msg);
                                                            // Unlike onDisconnect, this reports nothing to the
                                                            // action and leaves mHandAction, mHandMac and
                                                            // mHandDevice as they are.
                                                            isconnect = false;
                                                            mBLE.close();
                                                            mAction = null;
                                                            mNeedMac = null;
                                                            isOpen = false;
                                                            // With mNeedMac cleared, the restarted scan runs in
                                                            // auto-open mode.
                                                            mHandler.post(run);
                                                        }
                                                    };

    private BluetoothLeClass.OnConnectListener  mOnConnect        = new BluetoothLeClass.OnConnectListener() {

                                                                      // The connect timeout keeps running after this; only
                                                                      // service discovery or a session-ending disconnect
                                                                      // cancels it, so a link that never finishes
                                                                      // discovery is still reset after 10 seconds.
                                                                      @Override
                                                                      public void onConnect(
                                                                              BluetoothGatt g) {
                                                                          boardcastStatus(2001);
                                                                          isconnect = true;
                                                                          mStatus = STEP_DISCORYING;
                                                                      }

                                                                  };

    // ---------------------end----------------------------------

    // ---------------------蓝牙事件监听----------------------------------
    // 注册返回广播接受
    private final BroadcastReceiver       receiver          = new BroadcastReceiver() {

                                                                // Classic discovery results arrive here as
                                                                // ACTION_FOUND and join the LE results in
                                                                // handlerBluetoothDevice; time-change broadcasts are
                                                                // received but ignored.
                                                                @Override
                                                                public void onReceive(
                                                                        Context c,
                                                                        Intent i) {
                                                                    if (i.getAction()
                                                                            .equals(Intent.ACTION_TIME_CHANGED)) {
                                                                        // 时间改变时不处理
                                                                    } else if (i.getAction()
                                                                            .equals(BluetoothDevice.ACTION_FOUND)) {
                                                                        BluetoothDevice device = i.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                                                                        // A missing RSSI defaults to 1, and
                                                                        // handlerBluetoothDevice drops any positive RSSI, so
                                                                        // such a result is ignored.
                                                                        short rssi = i.getShortExtra("android.bluetooth.device.extra.RSSI", (short) 1);
                                                                        handlerBluetoothDevice(device, rssi);
                                                                    }
                                                                }
                                                            };

    private BluetoothAdapter.LeScanCallback mLeScanCallback   = new BluetoothAdapter.LeScanCallback() {
                                                                  // LE scan results take the same path as classic
                                                                  // discovery results; the scan record is not
                                                                  // inspected.
                                                                  @Override
                                                                  public void onLeScan(
                                                                          BluetoothDevice device,
                                                                          int rssi,
                                                                          byte[] scanRecord) {
                                                                      handlerBluetoothDevice(device, rssi);
                                                                  }
                                                              };

    private Handler                       mHandler          = new Handler();                          // 扫描重启调度

    /**
     * Stops the current scan and starts scanning again.
     */
    Runnable                              run               = new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                                                    scanLeDevice(true);
                                                                }
                                                            };

    /**
     * Message 1 is the LE-scan timeout: scanLeDevice posts it 7 seconds after starting an LE scan
     * and handlerBluetoothDevice removes it on any result, so it fires only when nothing at all
     * was seen. It then falls back to classic discovery for SCAN_TIME before run scans again.
     */
    private Handler             cmdHandler        = new Handler() {
                                                  @Override
                                                  public void handleMessage(
                                                          Message msg) {
                                                      super.handleMessage(msg);
                                                      switch (msg.what) {
                                                          case 0:
                                                              // Once disconnected, onDisconnect has already
                                                              // handled the session, so a late message 0 reports
                                                              // nothing.
                                                              if (!isconnect) {
                                                                  return;
                                                              }
                                                              if (mAction != null) {
                                                                  mAction.result(currentStatus,
                                                                          currentVer,
                                                                          cuurrentElec);
                                                              }
                                                              if (!(mAction instanceof OTAUpdateAction)) {
                                                                  isOpen = false;
                                                              }
                                                              break;
                                                          case 1:
                                                              Log.e(TAG, "扫描超时");
                                                              // During a manual search the fallback also rewrites
                                                              // phoneType, so every later scan of this service
                                                              // instance uses classic discovery.
                                                              if (isMualSearch) {
                                                                  phoneType = "SAMSUNGTEST";
                                                              }
                                                              mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                                              mBluetoothAdapter.startDiscovery();
                                                              // run stops the LE scan and calls
                                                              // scanLeDevice(true), which picks the scan type from
                                                              // phoneType again.
                                                              mHandler.postDelayed(run, SCAN_TIME);
                                                              break;
                                                      }
                                                  }

                                                  ;
                                              };

    /**
     * 处理扫描得到的BLE设备
     * 
     * @param device
     * @param rssi
     */
    private void handlerBluetoothDevice(BluetoothDevice device, int rssi) {
        // Any result, even one rejected below, cancels the LE-scan timeout.
        cmdHandler.removeMessages(1);
        // Real RSSI readings are negative dBm; a positive one, including the receiver's default of
        // 1, is logged and dropped.
        if (rssi > 0) {
            Log.e("BluetoothService", "扫描异常出现大于0的数" + rssi);
            return;
        }
        String match = device.getName() == null ? "无名字" : device.getName();
        // Target mode: a device matches when its address or advertised name equals mNeedMac
        // ignoring case, so an sn of LOCK01 matches a device advertising lock01. Clearing mNeedMac
        // at once keeps later results from starting a second connection.
        if (!TextUtils.isEmpty(mNeedMac)) {
            if (device.getAddress().equalsIgnoreCase(mNeedMac)
                    ||  (!TextUtils.isEmpty(device.getName()) && device.getName().equalsIgnoreCase(mNeedMac))) {
                Log.e("BluetoothService", match + "mac :" + device.getAddress() + "rssi:" + rssi);
                mNeedMac = null;
                mStatus = STEP_CONNECTING;
                // A MAC lookup finishes here without connecting; with mAction and mNeedMac now
                // null, the scan continues in auto-open mode.
                if (mAction instanceof GetMacAction) {
                    ((GetMacAction) mAction).notifyMacAddress(device.getAddress());
                    mAction = null;
                } else {
                    // Other commands connect on the executor; connectDevice(BluetoothDevice) stops
                    // the LE scan and arms the connect timeout.
                    mExecuctor.execute(new ActionRunnable(device));
                    mOpenRecordMap.put(device.getAddress(), System.currentTimeMillis() / 1000);
                }
            }
        } else {
            /**
             * 应用内自动扫描执行开门命令.判断和保存的当前蓝牙匹配
             */
            if (rssi > RSSI_VALUE && !isOpen && mAction == null && !TextUtils.isEmpty(device.getName())
                    && DataUtils.mBLueKeysMap.containsKey(device.getName())) {
                // 防止短时间内重复开门
                if (mOpenRecordMap.containsKey(device.getAddress())) {
                    // Cooldown: with a record at second 1000, a result at 1005 gives 5 and is
                    // skipped, while one at 1008 gives 8 and goes on.
                    if ((System.currentTimeMillis() / 1000) - mOpenRecordMap.get(device.getAddress()) < 8) {
                        return;
                    }
                }
                // isOpen is set before the key lookup so a second result arriving meanwhile fails
                // the !isOpen test; it is cleared again if no key is found.
                isOpen = true;
                KeyListBean openKeysBean = DataUtils.mBLueKeysMap.get(device.getName());
                if (openKeysBean == null) {
                    isOpen = false;
                    return;
                }
                // This is an open nobody requested: scanning stops, and the open action takes the
                // lock's name and device id from its record.
                scanLeDevice(false);
                mStatus = STEP_CONNECTING;
                // The record is found by lowercase address in DataUtils.mDevicesMap, while the key
                // was found by advertised name in mBLueKeysMap; the open uses both.
                mConnectingDevice = DataUtils.mDevicesMap.get(device.getAddress().toLowerCase());
                // The last argument is true here, where command 3 passes false.
                mAction = new OpenAction(device.getAddress().toLowerCase(), openKeysBean.getKeys().getBle_key(),
                        mConnectingDevice.getName(), mConnectingDevice.getDeviceid(), openKeysBean, true);
                mExecuctor.execute(new ActionRunnable(device));
                mOpenRecordMap.put(device.getAddress(), System.currentTimeMillis() / 1000);
            }
        }
    }

    /**
     * enable=true cancels the pending restart, clears isOpen and sets STEP_SEARCHING, then starts
     * classic discovery with a SCAN_TIME restart on matching brands, or an LE scan with the
     * 7-second message 1 fallback elsewhere. enable=false cancels both timers and stops the scan
     * type phoneType selects. Without an adapter it returns at once.
     */
    private void scanLeDevice(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            mHandler.removeCallbacks(run);
            isOpen = false;
            Log.e("BluetoothService", "启动扫描");
            mStatus = STEP_SEARCHING;
            // With the adapter off or isScan false nothing starts and no restart is scheduled;
            // scanning resumes only when something calls this again or posts run.
            if (mBluetoothAdapter.isEnabled() && isScan) {
                if (phoneType.contains("samsung")
                        || phoneType.contains("SAMSUNG")) {
                    mBluetoothAdapter.cancelDiscovery();
                    mBluetoothAdapter.startDiscovery();
                    mHandler.postDelayed(run, SCAN_TIME);
                } else {
                    // The 7-second fallback timer is replaced each time an LE scan starts, so it
                    // measures from the latest start.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                    cmdHandler.removeMessages(1);
                    cmdHandler.sendEmptyMessageDelayed(1, 7000);
                }
            }
        } else {
            // Both timers are cancelled first so neither a pending restart nor the LE fallback can
            // start a scan after this stop.
            mHandler.removeCallbacks(run);
            cmdHandler.removeMessages(1);
            if (phoneType.contains("samsung")
                    || phoneType.contains("SAMSUNG")) {
                mBluetoothAdapter.cancelDiscovery();
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * 发送数据
     * 
     * @param blecat
     */
    private void sendData(BluetoothGattCharacteristic blecat) {
        // A missing characteristic closes the connection, leaving onDisconnect to end or retry the
        // command.
        if (blecat == null) {
            mBLE.disconnect();
            return;
        }
        mStatus = STEP_SENDDATA;
        handCmdMessage(blecat);
    }

    /**
     * 处理命令
     * 
     * @param blecat
     */
    private void handCmdMessage(
            BluetoothGattCharacteristic blecat) {
        // Without an action there is nothing to send, so the connection is closed; this happens,
        // for example, when a cancel cleared mAction before discovery finished.
        if (mAction == null) {
            mBLE.disconnect();
            return;
        }
        // Old-protocol sessions start with empty version and charge strings, so results do not
        // carry values read from the previous lock.
        if (!(mAction instanceof DeviceInitAction)
                && (mConnectingDevice == null || !mConnectingDevice.isNewBleModle())) {
            currentVer = "";
            cuurrentElec = "";
            // An open is not executed here; the version read's callback calls executeAction after
            // an optional battery read.
            if (mAction instanceof OpenAction
                    && mVersionBleCatCha != null) {
                // 先读取版本号
                mBLE.readCharacteristic(mVersionBleCatCha);
                return;
            } else if (mAction instanceof SetPeripheralKeyAction) {
                if (((SetPeripheralKeyAction) mAction).isNeedReadVersion()) {
                    if (mVersionBleCatCha != null) {
                        // 先读取版本号
                        mBLE.readCharacteristic(mVersionBleCatCha);
                    }
                }
                return;
            }
        }
        // Other actions, and every new-protocol action, execute directly on the given
        // characteristic.
        mAction.executeAction(mBLE, blecat);
    }

    /**
     * 是否开门
     * 
     * @param deviceKey
     * @return
     */
    private boolean validateDevice(String deviceKey) {
        long diffTime = DataUtils.getInstance().getDiffTime();
        long currentTime = (System.currentTimeMillis() / 1000) + diffTime;
        DevicesBean device = DataUtils.mDevicesMap.get(deviceKey);
        if (device == null) {
            Log.e("SDK", "未找到门锁信息" + DataUtils.mDevicesMap.size());
            return false;
        }
        KeyListBean bean = DataUtils.mBLueKeysMap.get(device
                .getDeviceid());
        if (bean == null) {
            Log.e("SDK", "未找到钥匙");
            return false;
        }
        if (bean.getKeys().getValid_time().getEnd_time().equals("0")
                && bean.getKeys().getValid_time().getBegin_time().equals("0")) {
            if (device.isNetLock() || device.isGateban()) {
                isNeedElec = false;
            } else {
                isNeedElec = true;
            }
            return true;
        }
        if (currentTime <= Long.valueOf(bean.getKeys()
                .getValid_time().getEnd_time())
                && currentTime >= Long.valueOf(bean.getKeys()
                        .getValid_time().getBegin_time())) {
            if (device.isNetLock() || device.isGateban()) {
                isNeedElec = false;
            } else {
                isNeedElec = true;
            }
            return true;
        }
        Log.e("SDK", "时间不对");
        return false;
    }

    // ---------------------基础服务项----------------------------------

    @SuppressLint("InlinedApi")
    public void initService() {
        // 打开蓝牙功能
        mBluetoothAdapter.enable();
        /* initialize BLE */
        // BLE
        mBLE = new BluetoothLeClass(this);
        // Setup order: the adapter is enabled, then mBLE is built and its listeners wired before
        // the first scan, so early results and connections find them in place. A failed initialize
        // is only logged.
        if (!mBLE.initialize()) {
            Log.e(TAG, "Unable to initialize Bluetooth");
        }
        /* BLE监听 */
        // 连接
        mBLE.setOnConnectListener(mOnConnect);
        // 获取服务以及特征值
        mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
        // 读或写
        mBLE.setOnDataAvailableListener(mOnDataAvailable);
        // 断开
        mBLE.setOnDisconnectListener(mOnDisconnect);
        /* BLE扫描 */

        scanLeDevice(true);

        // 注册广播，三星模式下接收扫描到的设备
        IntentFilter intent = new IntentFilter(Intent.ACTION_TIME_CHANGED);

        intent.addAction(BluetoothDevice.ACTION_FOUND);

        // The ACTION_FOUND registration is what delivers classic discovery results to receiver.
        registerReceiver(receiver, intent);
        // 定义锁
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired without a timeout, the lock keeps the CPU awake until onDestroy releases it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                getClass().getCanonicalName());
        wakeLock.acquire();
    }

    /**
     * Carries a scanned device to connectDevice on the executor's single worker thread.
     */
    class ActionRunnable implements Runnable {
        BluetoothDevice mDeivce;

        public ActionRunnable(BluetoothDevice deivce) {
            super();
            this.mDeivce = deivce;
        }

        @Override
        public void run() {
            connectDevice(mDeivce);
        }
    }

    /**
     * The service is only driven by start intents; binding is not offered.
     */
    @Override
    public IBinder onBind (Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final BluetoothManager bluetoothManager = (BluetoothManager)
                getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Without an adapter the error goes to the SDK result handler and initService is skipped,
        // so mBLE stays null and onStartCommand refuses each non-null intent with the same error.
        if (mBluetoothAdapter == null) {
            // 手机并没有蓝牙
            SIGLockApi.getInstance().mResultHandler.sendEmptyMessage(SdkConfig.ERROR_NO_BLUEMANAGER);
            isBlueEnabled = false;
        } else {
            // 用户可以开启蓝牙
            isBlueEnabled = true;
            //再读取手机设备存储的信号强度
            SharedPreferences sp = getSharedPreferences("siglock_sdk_config", MODE_PRIVATE);
            // The saved auto-open threshold replaces the default; a stored -60, for example, lets
            // a lock seen at -55 open automatically.
            RSSI_VALUE = sp.getInt("sp_rssi_value", -45);
            //启动蓝牙服务
            initService();
            // On Android O and later the service moves to the foreground with its own notification
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(SIGLockApi.AppType);
            }
        }
    }

    /**
     * Stops scanning, releases the wake lock, closes mBLE and unregisters the receiver, swallowing
     * the exception thrown when it was never registered, then starts the service again from the
     * finally block.
     */
    @Override
    public void onDestroy () {
        super.onDestroy();
        scanLeDevice(false);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        Log.e(TAG, "MyService: onDestroy()");
        if (mBLE != null) {
            mBLE.close();
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        } finally {
            Intent serviceIntent = new Intent(this, BluetoothService.class);
            startService(serviceIntent);
        }
    }

    /**
     * Dispatch on cmdid. Each command builds its action into mAction when idle or into mHandAction
     * otherwise, then connects by the mac extra or, for some commands, scans for the sn. Every
     * path returns START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "MyService: onStartCommand()");
        // A sticky restart by the system delivers a null intent, which is ignored.
        if (intent == null) {
            return START_STICKY;
        }
        // With Bluetooth missing or off, the command is refused with ERROR_NO_BLUEMANAGER before
        // any session state changes.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.ERROR_NO_BLUEMANAGER));
            return START_STICKY;
        } else {
            Log.e(TAG, "MyService: onStartCommand()");
        }
        // Every command stops scanning first; scanning comes back through a later disconnect, a
        // timeout, or an explicit scanLeDevice(true) in the case itself.
        scanLeDevice(false);
        // Replaced on every command (connectDevice puts it back for a queued one), and null when
        // the extra is absent. It later decides between the old and new protocol.
        mLastDevice = mConnectingDevice;
        // Snapshots taken before any case runs; connectDevice(String) uses them to tell whether
        // this call queued its command and to restore the running session's record.
        mHandBefore = mHandAction;
        mConnectingDevice = (DevicesBean)intent.getSerializableExtra("extra_gateban");
        // For example, cmdid 3 with mac and key extras builds an OpenAction and connects at once,
        // while a missing cmdid (-1) only restarts scanning when keys exist.
        switch (intent.getIntExtra("cmdid", -1)) {
            case -1:
                // Without stored keys there is nothing to auto-open, so scanning stays stopped.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }
                return START_STICKY;
            case 3:
                mStatus = STEP_CONNECTING;
                KeyListBean ks = (KeyListBean) intent.getSerializableExtra("key");
                String deviceid = intent.getStringExtra("deviceid");
                String name = intent.getStringExtra("name");
                // The battery is read for an open unless the lock record is a gateban; with no
                // record given it is not read.
                if (mConnectingDevice != null && !mConnectingDevice.isGateban()) {
                    isNeedElec = true;
                } else {
                    isNeedElec = false;
                }
                // When busy, the open waits in the queue slot, replacing any command already
                // waiting there.
                if ((mAction != null)) {
                    mHandAction = new OpenAction(
                            intent.getStringExtra("mac"),
                            ks.getKeys().getBle_key(), name,
                            deviceid, ks,false);
                } else {
                    mAction = new OpenAction(intent.getStringExtra("mac"),
                            ks.getKeys().getBle_key(), name, deviceid, ks,false);
                }
                // With a MAC, the lock is connected directly (a queued command only keeps it as its
                // target). mNeedMac is cleared right away so scan results cannot start a second
                // connection.
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    Log.e("SDK", "开门" + mNeedMac);
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    // Without a MAC the command just built cannot connect, so it is discarded: the
                    // queue slot is cleared if filled, otherwise the current action.
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            // Lock binding: the key, AES value, product id and time come from extras.
            case 2:
                String paySn = intent.getStringExtra("aeskey");
                String tempKey = intent.getStringExtra("key");
                String productKey = intent.getStringExtra("productid");
                // The time extra defaults to the current epoch second.
                int tempTime = intent.getIntExtra("time",(int) (System.currentTimeMillis() / 1000));
                // DeviceInitAction is used only when SetAesAction.isBind is set, an sn is given
                // and the product id is a new-protocol model; otherwise SetAesAction runs, with a
                // device record built from the intent when none was passed, so later protocol
                // checks have a product id to test.
                if (SetAesAction.isBind && !TextUtils.isEmpty(intent.getStringExtra("sn")) && DevicesBean.isNewBleModle(productKey)) {
                    if ((mAction == null)) {
                        mAction = new DeviceInitAction(tempKey, paySn,tempTime);
                    } else {
                        mHandAction = new DeviceInitAction(tempKey, paySn,tempTime);
                    }
                } else {
                    if (mConnectingDevice==null) {
                        mConnectingDevice = new DevicesBean();
                        mConnectingDevice.setProductid(productKey);
                        mConnectingDevice.setMac(intent.getStringExtra("mac"));
                        mConnectingDevice.setDeviceid(intent.getStringExtra("sn"));
                    }
                    if ((mAction == null)) {
                        mAction = new SetAesAction(paySn,tempKey);
                    } else {
                        mHandAction = new SetAesAction(paySn, tempKey);
                    }
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else if (!TextUtils.isEmpty(intent.getStringExtra("sn"))) {
                    Log.e(TAG, "配置门锁");
                    mStatus = STEP_SEARCHING;
                    mNeedMac = intent.getStringExtra("sn");
                    isMualSearch = true;
                    scanLeDevice(true);
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 4:
                String codeKey = intent.getStringExtra("extra_codekey_value");
                byte[] codeIndex = intent.getByteArrayExtra("extra_codekey_index");
                final int setKeyActionType = intent.getIntExtra("extra_codekey_type", -1);
                // Reads the same extra as mConnectingDevice; a missing or negative type returns
                // before any action is built.
                DevicesBean deviceBean = (DevicesBean) intent.getSerializableExtra("extra_gateban");
                if (setKeyActionType < 0) {
                    return START_STICKY;
                }
                if ((mAction != null)) {
                    mHandAction = new SetCodeKeyAction(
                            deviceBean,
                            codeKey,codeIndex,intent.getStringExtra("sn"),setKeyActionType);
                } else {
                    mAction = new SetCodeKeyAction(
                            deviceBean,
                            codeKey,codeIndex,intent.getStringExtra("sn"),setKeyActionType);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 9: // 取消当前命令
                if (mAction != null) {
                    // Reconnects are turned off first so the coming disconnect ends the command
                    // instead of reopening it.
                    mAction.setNoReconnect();
                    // Matches the connected lock by address or advertised name. On a match only
                    // the current action is dropped and the disconnect lets onDisconnect promote a
                    // queued command; otherwise the current and queued commands and both targets
                    // are cleared without disconnecting.
                    if (intent.getStringExtra("mac") != null && mBLE.getmBluetoothGatt() != null
                            && (mBLE.getmBluetoothGatt().getDevice().getAddress()
                                    .equalsIgnoreCase(intent.getStringExtra("mac"))
                                    || intent.getStringExtra("mac")
                                            .equalsIgnoreCase(mBLE.getmBluetoothGatt().getDevice().getName()))) {
                        if (mAction instanceof ReadOpenRecordAction) {
                            mAction.result(-2, "", "");
                        }
                        mAction = null;
                        mBLE.disconnect();
                    } else {
                        mHandAction = null;
                        mHandDevice = null;
                        mHandMac = null;
                        mAction = null;
                        mNeedMac = null;
                    }
                }
                // Scanning restarts after a cancel whenever keys exist, even if no command was
                // running.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }
                return START_STICKY;
            case 10:
                if ((mAction != null)) {
                    // GetMacAction does not connect; handlerBluetoothDevice finishes it with the
                    // address of the first device whose name or address equals the sn.
                    mHandAction = new GetMacAction(intent.getStringExtra("sn"));
                } else {
                    mAction = new GetMacAction(intent.getStringExtra("sn"));
                }
                mNeedMac = intent.getStringExtra("sn");
                isMualSearch = true;
                scanLeDevice(true);
                // An empty sn drops the command after the scan has already started, so that scan
                // runs in auto-open mode.
                if (TextUtils.isEmpty(mNeedMac)) {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 14:
                KeysBean keysBean = (KeysBean) intent.getSerializableExtra("keys");
                if ((mAction != null)) {
                    // The action takes the lock MAC and sn from their own extras, while the scan
                    // target comes from mac, falling back to a fixed device name; this command
                    // scans rather than connecting directly.
                    mHandAction = new SetPeripheralKeyAction(intent.getStringExtra("extra_lock_mac"),
                            intent.getStringExtra("extra_lock_sn"), keysBean, intent.getIntExtra("userid", 0));
                } else {
                    mAction = new SetPeripheralKeyAction(intent.getStringExtra("extra_lock_mac"),
                            intent.getStringExtra("extra_lock_sn"), keysBean, intent.getIntExtra("userid", 0));
                }
                mNeedMac = intent.getStringExtra("mac");
                isMualSearch = true;
                if (TextUtils.isEmpty(mNeedMac)) {
                    mNeedMac = "SIGEasyKey";
                }
                scanLeDevice(true);
                return START_STICKY;
            case 13:
                byte[] nfcid = intent
                        .getByteArrayExtra("nfcid");
                long setNFCStartTime = intent.getLongExtra("extra_start_time", 0);
                long setNFCEndTime = intent.getLongExtra("extra_end_time", 0);
                DevicesBean device = (DevicesBean) intent.getSerializableExtra
                        ("extra_gateban");
                if ((mAction != null)) {
                    mHandAction = new SetNFCidAction(device,
                            nfcid,setNFCStartTime, setNFCEndTime);
                } else {
                    mAction = new SetNFCidAction(device,
                            nfcid,setNFCStartTime, setNFCEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 16:
                List nfcs = (List) intent.getSerializableExtra("nfcs");
                // Unlike most commands this one is not queued: mAction is assigned even while
                // another command runs.
                mAction = new SetSomeNFCidAction(
                        (DevicesBean) intent.getSerializableExtra("extra_gateban"),
                        nfcs,intent.getStringExtra("sn"));
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 19:
                final int setBlueActionType = intent.getIntExtra("extra_codekey_type",
                        -1);
                // The due time defaults to 0; a missing or negative type returns before any action
                // is built.
                final int setBlueStartTime = intent.getIntExtra("extra_due_time", 0);
                KeyListBean keyListBean = (KeyListBean) intent.getSerializableExtra("key");
                if (setBlueActionType < 0) {
                    return START_STICKY;
                }
                if ((mAction != null)) {
                    mHandAction = new SetOpenTimeAction(setBlueStartTime,intent.getStringExtra("sn"), setBlueActionType,keyListBean);
                } else {
                    mAction = new SetOpenTimeAction(setBlueStartTime,intent.getStringExtra("sn"), setBlueActionType,keyListBean);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 11:
                // The version is read and reported from onCharacteristicRead, which then
                // disconnects.
                if (mAction != null) {
                    mHandAction = new ReadVersionAction(intent.getStringExtra("sn"));
                } else {
                    mAction = new ReadVersionAction(intent.getStringExtra("sn"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 8:
                // The file path and name are kept in fields and passed to the OTA action.
                mFilePath = intent.getStringExtra("filepath");
                mFileName = intent.getStringExtra("filename");
                if ((mAction != null)) {
                    mHandAction = new OTAUpdateAction(
                            intent.getStringExtra("mac"),mFilePath,mFileName);
                } else {
                    mAction = new OTAUpdateAction(
                            intent.getStringExtra("mac"), mFilePath,
                            mFileName);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 31:
                int warningType = intent
                        .getIntExtra("alarmType", 0);
                int warningValue = intent
                        .getIntExtra("alarmValue", 0);
                if ((mAction != null)) {
                    mHandAction = new WarningSetAction(warningType,
                            warningValue);
                } else {
                    mAction = new WarningSetAction(warningType,
                            warningValue);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 1:
                // Accepted but ends here, after scanning was stopped and mConnectingDevice
                // replaced above.
                return START_STICKY;
            case 15:
                if ((mAction != null)) {
                    // The time extra defaults to 150.
                    mHandAction = new SavingModeAction(intent.getLongExtra("time", 150));
                } else {
                    mAction = new SavingModeAction(intent.getLongExtra("time", 150));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 25:
                if ((mAction != null)) {
                    // Record reads go through the old-protocol record branch in connectService and
                    // report -2 if the session ends by disconnect.
                    mHandAction = new ReadOpenRecordAction(
                            intent.getStringExtra("mac"),intent.getStringExtra("sn"));
                } else {
                    mAction = new ReadOpenRecordAction(
                            intent.getStringExtra("mac"), intent.getStringExtra("sn"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 23:
                String userid = intent.getStringExtra("extra_userid");
                if ((mAction != null)) {
                    mHandAction = new PersonDeleteAction(intent.getStringExtra("sn"), userid);
                } else {
                    mAction = new PersonDeleteAction(intent.getStringExtra("sn"), userid);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 17:
                boolean isMute = intent
                        .getBooleanExtra("mute", false);
                // The time extra defaults to the current epoch second, and mute defaults to false.
                int personTime = intent.getIntExtra("time",(int) (System.currentTimeMillis() / 1000));
                if ((mAction != null)) {
                    mHandAction = new PersonTimeSetAction(intent.getStringExtra("sn"), isMute,personTime);
                } else {
                    mAction = new PersonTimeSetAction(intent.getStringExtra("sn"), isMute,personTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 18:
                String codeTimeKey = intent.getStringExtra("extra_codekey_value");
                byte[] codeTimeIndex = intent.getByteArrayExtra("extra_codekey_index");
                final int setCodeKeyActionType = intent.getIntExtra("extra_codekey_type", -1);
                final long setStartTime = intent.getLongExtra("extra_start_time", 0);
                final long setEndTime = intent.getLongExtra("extra_end_time", 0);
                final String isAdmin = intent.getStringExtra("extra_is_admin");
                if (setCodeKeyActionType < 0) {
                    return START_STICKY;
                }
                if ((mAction != null)) {
                    mHandAction = new SetTimeCodeKeyAction(
                            codeTimeKey,codeTimeIndex,intent.getStringExtra("sn"), setCodeKeyActionType,setStartTime,setEndTime,isAdmin);
                } else {
                    mAction = new SetTimeCodeKeyAction(
                            codeTimeKey,codeTimeIndex,intent.getStringExtra("sn"), setCodeKeyActionType,setStartTime,setEndTime,isAdmin);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            // onCharacteristicRead ignores every read while a finger action is current, so on an
            // old-protocol lock it runs through sendData's direct path.
            case 20:
                String userid1 = intent.getStringExtra("extra_userid");
                byte[] fingerKey = intent.getByteArrayExtra("extra_codekey_index");
                final int finketType = intent.getIntExtra("extra_codekey_type",-1);
                final long startTime = intent.getLongExtra("extra_start_time", 0);
                final long endTime = intent.getLongExtra("extra_end_time", 0);
                if ((mAction != null)) {
                    mHandAction = new PersonFingerSetAction(fingerKey,intent.getStringExtra("sn"),finketType, userid1, startTime, endTime);
                } else {
                    mAction = new PersonFingerSetAction(fingerKey,intent.getStringExtra("sn"),finketType, userid1, startTime, endTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 24:
                mFilePath = intent.getStringExtra("filepath");
                mFileName = intent.getStringExtra("filename");
                if ((mAction != null)) {
                    // MasterOTAAction takes the file name before the path, the reverse of
                    // OTAUpdateAction's order.
                    mHandAction = new MasterOTAAction(
                            intent.getStringExtra("mac"), mFileName, mFilePath);
                } else {
                    mAction = new MasterOTAAction(intent.getStringExtra("mac"),
                            mFileName, mFilePath);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 29:
                // The open mode defaults to 1.
                final int openMode = intent.getIntExtra("extra_open_mode", 1);
                if ((mAction != null)) {
                    mHandAction = new PersonOpenModeSetAction(intent.getStringExtra("sn"), openMode);
                } else {
                    mAction = new PersonOpenModeSetAction(intent.getStringExtra("sn"), openMode);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 22:
                // The card key is read from the extra_userid extra.
                String icKey = intent.getStringExtra("extra_userid");
                byte[] icindex = intent.getByteArrayExtra("extra_codekey_index");
                final int icType = intent.getIntExtra("extra_codekey_type",-1);
                final long icStartTime = intent.getLongExtra("extra_start_time", 0);
                final long icEndTime = intent.getLongExtra("extra_end_time", 0);
                if ((mAction != null)) {
                    mHandAction = new PersonICSetAction(icindex,intent.getStringExtra("sn"),icType, icKey, icStartTime, icEndTime);
                } else {
                    mAction = new PersonICSetAction(icindex,intent.getStringExtra("sn"),icType, icKey, icStartTime, icEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 21:
                String personKey = intent.getStringExtra("extra_codekey_value");
                byte[] personindex = intent.getByteArrayExtra("extra_codekey_index");
                // The type here defaults to 0 and is not checked for a negative value, unlike
                // commands 4, 18 and 19.
                final int personType = intent.getIntExtra("extra_codekey_type", 0);
                String personid = intent.getStringExtra("extra_userid");
                final long personSetStartTime = intent.getLongExtra("extra_start_time", 0);
                final long personSetEndTime = intent.getLongExtra("extra_end_time", 0);
                if ((mAction != null)) {
                    mHandAction = new PersonCodeKeyAddAction(personKey,
                            personindex,intent.getStringExtra("sn"), personType, personid, personSetStartTime, personSetEndTime);
                } else {
                    mAction = new PersonCodeKeyAddAction(
                            personKey,personindex,intent.getStringExtra("sn"), personType, personid, personSetStartTime, personSetEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 26:
                // The index is read as an int here rather than as a byte array.
                int timeIndex = intent.getIntExtra("extra_codekey_index",0);
                int timeType = intent.getIntExtra("extra_codekey_type", -1);
                long startTime1 = intent.getLongExtra("extra_start_time", 0);
                long endTime1 = intent.getLongExtra("extra_end_time", 0);
                if ((mAction != null)) {
                    mHandAction = new X4ModifyTimeAction(
                            timeType,timeIndex,startTime1, endTime1);
                } else {
                    mAction = new X4ModifyTimeAction(
                            timeType,timeIndex,startTime1, endTime1);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 28:
                if ((mAction != null)) {
                    mHandAction = new ReadMasterVersion();
                } else {
                    mAction = new ReadMasterVersion();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 27:
                if ((mAction != null)) {
                    mHandAction = new ResetLockAction();
                } else {
                    mAction = new ResetLockAction();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 333:
                List someDevicePack = (List) intent.getSerializableExtra("nfcs");
                SetSomeNewBlueIdAction someNewBlueIdAction = new SetSomeNewBlueIdAction(
                        (DevicesBean) intent.getSerializableExtra("extra_gateban"),
                        someDevicePack,intent.getStringExtra("sn"));
                // Also assigned straight to mAction without queueing.
                mAction = someNewBlueIdAction;
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            case 30:
                Log.e("blue","dfu模式");
                // DFU status ends on the next disconnect, which sends the disconnect status as
                // BLE_DFU_STATUS.
                if ((mAction != null)) {
                    mHandAction = new DFUStatusAction();
                } else {
                    mAction = new DFUStatusAction();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                return START_STICKY;
            default:
                // Unknown cmdid values behave like a missing one: scanning restarts only when keys
                // are stored.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }
                return START_STICKY;
        }
    }

    /**
     * Builds the foreground notification: the small icon depends on appType (2, 6 and 7 share one
     * icon and unknown types get ic_launcher), the channel has high importance, and the
     * notification id is 1111 plus SIGLockApi.AppType, so 1113 for type 2.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(int appType) {
        Log.e("createNotifChannel",""+appType);
        int id = R.drawable.ic_launcher;
        switch (appType) {
            case 1:
                id = R.drawable.sighome_launcher;
                break;
            case 2:
            case 6:
            case 7:
                id = R.drawable.braneto_launcher;
                break;
            case 3:
                id = R.drawable.guanjia_launcher;
                break;
            case 4:
                id = R.drawable.sigapartment_launcher;
                break;
            case 5:
                id = R.drawable.sigshool_launcher;
                break;
            default:
                    id = R.drawable.ic_launcher;
                break;
        }
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("BluetoothService", "bluetooth", importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        // The Builder constructor with a channel id needs Android O, which onCreate checks before
        // calling this method.
        Notification.Builder builder = new Notification.Builder(this,"BluetoothService");
        Notification notification = builder.setSmallIcon(id)
                .setContentTitle("蓝牙服务")
                .build();
        // Assigning flags replaces whatever build() set, leaving only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        startForeground(1111+SIGLockApi.AppType, notification);
    }

    @SuppressLint("NewApi")
    private Notification getNotification() {
        // 调用Notification.Builder构建(需要SDK>=16)
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("SigHome")
                .setContentText("SigHome IS RUNNING");
        Notification notification = builder.build();
        return notification;
    }
}
