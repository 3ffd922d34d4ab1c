/*
 * Provides the app-facing side of a lock SDK as one shared instance. Each action method stores the
 * caller's listener in a single field and packs the request into an Intent, with a numeric cmdid
 * and device extras, for BluetoothService. Most actions also post a delayed timeout message to
 * mResultHandler. Results come back as Messages on that handler: the what picks the listener, and
 * an Integer obj becomes the code of a SIGLockResp. Progress messages reach listeners without
 * ending the wait, and auto-open outcomes fan out to a list of AutoOpenObserver. Shared state is
 * static: the context and app type from initSdk, the DataUtils key and device maps, and
 * per-command fields on the action classes, which are set just before the service is started.
 */
package braneto.com.sighomesdk;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.LockStatusBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.AlarmSetListener;
import braneto.com.sighomesdk.listener.AutoOpenObserver;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.LockElecListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.OpenModeListener;
import braneto.com.sighomesdk.listener.OpenRecordListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;
import braneto.com.sighomesdk.listener.PersonDataListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.ResetLockListener;
import braneto.com.sighomesdk.listener.SavingModeListener;
import braneto.com.sighomesdk.listener.SetAutoOpenListener;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.cmd.PersonCodeKeyAddAction;
import braneto.com.sighomesdk.service.cmd.PersonFingerSetAction;
import braneto.com.sighomesdk.service.cmd.PersonICSetAction;
import braneto.com.sighomesdk.service.cmd.SetAesAction;
import braneto.com.sighomesdk.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNewBlueIdAction;
import braneto.com.sighomesdk.utils.ErrStringUtils;

/**
 * sdk主api类
 */
public class SIGLockApi {
    /**
     * getInstance uses double-checked locking, which needs this field to be volatile so that no
     * other thread can see a half-built instance.
     */
    private static volatile SIGLockApi mInstance;//参数定义为静态只定义了一个实例
    /**
     * These are the platform values passed as appType to initSdk. On Android 8.0 and later,
     * start() forwards the chosen value to the service as the "imagetype" extra.
     */
    public static final int SIGHOME = 1;//平台类型生活家
    public static final int BRANETO = 2;//平台类型小门
    /**
     * The field is static but set through the instance in initSdk, so the last initSdk call wins
     * for every caller. Until then it keeps the int default of 0.
     */
    public static int AppType;//当前平台类型
    public static final int SIGGUANJIA = 3;//平台类型管家
    public static final int SIGAPARTMENT = 4;//平台类型公寓
    public static final int SIGSHOOL = 5;//学校
    public static final int SIGGUANJIA_NeW_3 = 6;//全新管家
    public static final int DONGNAN = 7;

    /**
     * These values are read from the "extra_gateban_status" bundle entry of BLECMD_SET_BLUEKEY
     * messages. The handler treats 2001 as a progress step and 2004 as the final bind result with
     * device details. Any other status goes to the listener's result with empty details.
     */
    public static final int GATEBAN_STATUS_CONNECTED_DEVICE = 2001;
    public static final int GATEBAN_STATUS_CREATE_KEY = 2002;
    public static final int GATEBAN_STATUS_SEND_KEY = 2003;
    public static final int GATEBAN_STATUS_SET_KEY = 2004;
    public static final int GATEBAN_STATUS_BIND_DEVICE = 2005;

    /**
     * The static application context set by initSdk. Every action builds its Intent against it, so
     * an action called before initSdk fails inside setClass or start with a NullPointerException.
     */
    private static Context mContext;//上下文
    /**
     * Only openDeviceWithDict sets this. The no-argument cancelAction sends it, so a cancel caused
     * by any command's timeout names the mac of the last door open, or null if none has run.
     */
    private String actionMac;//ble different action mac



    /**
     * 10,000 ms, the timeout of every action except the bind in
     * setBlueKeyAction, which waits 20 s.
     */
    private static final long DELAY_TIME = 1000 * 10; //指令的超时时间
    /**
     * There is one listener slot per command type. Each action overwrites its slot, so if the same
     * action is called twice before the first answers, both results go to the newer listener.
     */
    private GetMacListener mGetMacListener;//蓝牙mac地址获取回调
    private OpenDeviceListener mOpenWithDictListener;//开门回调
    private SetLockPasswordListener mSetPWDListener;//设置密码回调
    private SetBleKeyListener mSetBlueKeyListener;//蓝牙绑定回调
    private SetSomeCardsListner mSetNfcsListener;//批量nfc下发
    private SetSomeNBAddCardsListner setSomeNBAddCardsListner;

    private OpenRecordListener mOpenRecordListener;//开锁记录回调

    private LockElecListener mLockElecListener;//电池电量回调
    private NFCCardListener mNfcCardListener;//nfc设置回调
    private OTAUpdateListener mOtaUpdateListener;//蓝牙ota升级回调
    private ReadVersionListener mReadVersionListener;//读取版本号回调
    private ReadMasterListener mReadMasterListener;//读取主板id版本号回调
    private MasterUpdateListener mMasterUpdateListener;//主板升级
    private PeripheralKeyListener mPerListener;//外设钥设置（指纹NFC和键盘密码)
    private SavingModeListener mSaveModeListener;//SavingMode设置
    private SynLockTimeListener mSynLockListener;//锁同步时间
    private X4ModifyKeyTimeListener mX4ModifyKeyTimeListener;//修改钥匙有效期
    private SetFingerListener mSetFingerListener;//设置指纹
    private ResetLockListener mResetLockListener;
    private RecordSynListener mRecordSynListener;//离线记录同步
    private AlarmSetListener alarmSetListener;//报警设置
    private SetAutoRSSIListener mSetAutoRSSIListener;//自动开门信号强度
    private SetAutoOpenListener mSetAutoOpenListener;

    private OpenModeListener modeListener;//开门模式设置
    private DfuStatusListener mDfuListener;//DFU状态
    private DfuUpdateListener dfuUpdateListener;//DFU升级进度
    private SetPersonCardListener mSetPersonCardListener;//个人授权：卡
    private SetPersonCodeListener mSetPersonCodeListener;//个人授权管理密码
    private PersonDataListener mPersonDataListener;//个人数据删除
    private SetTimeCodeListener mSetTimeCodeListener;//设置限时键盘
    private SetOpenTimeListener mSetOpenTimeListener;//设置开锁延时

    /**
     * The Handler uses its no-argument constructor, so it binds to the Looper of the thread that
     * first calls getInstance. That thread must have a Looper, normally the main thread, and every
     * listener below is called on it.
     */
    public Handler mResultHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A command's real result and its delayed timeout share the same what. Removing it
            // here drops whichever copy is still pending once the other is handled; a progress
            // message (no obj) leaves the result that follows it in place.
            if (msg.obj != null) removeMessages(msg.what);
            // Timeouts are posted with obj -1. Any message whose obj is -1 also sends cancelAction
            // to stop the Bluetooth work. msg.obj must print as an integer, as every Integer does,
            // or Integer.valueOf throws NumberFormatException.
            if (msg.obj != null && Integer.valueOf(msg.obj.toString()) == -1) {
                SIGLockApi.this.cancelAction();
            }
            // Most cases wrap obj in a SIGLockResp with the code and the ErrStringUtils text, then
            // pass it to the listener stored by the matching action. If no listener is set, the
            // result is dropped silently. These casts need obj to be an Integer.
            switch (msg.what) {
                case SdkConfig.BLECMD_SET_BLUEKEY:
                    // A timeout message has no bundle entries; Message.getData returns an empty
                    // Bundle, so blueResult falls back to -1. The outcome is then chosen from
                    // BluetoothService.mStatus instead.
                    int blueResult = msg.getData().getInt("extra_gateban_status", -1);
                    if (blueResult == -1) {
                        if (blueResult == -1) {
                            // Traced: mStatus 1 or 3 gives a timeout response, 2 gives
                            // connect-fail, 4 gives send-fail, and any other value gives code
                            // -10000. In this branch the bind listener gets empty strings and 0
                            // for every device detail.
                            switch (BluetoothService.mStatus) {
                                case 1:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newTimeoutResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case 2:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newConnectFailResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case 3:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newTimeoutResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case 4:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newSentFailResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                default:
                                    if (mSetBlueKeyListener != null) {
                                        SIGLockResp errorResponse = new SIGLockResp(-10000, "其他错误");
                                        mSetBlueKeyListener.result(errorResponse, "", "", "", "", "", 0);
                                    }
                                    break;
                            }
                        } else {
                            if (mSetBlueKeyListener != null) {
                                SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                                mSetBlueKeyListener.result(errorResponse, "", "", "", "", "", 0);
                            }
                        }
                    } else {
                        switch (blueResult) {
                            // Status 2001 is a progress step. The bind listener and the
                            // peripheral-key listener each get connectedDevice(), and no result is
                            // delivered.
                            case GATEBAN_STATUS_CONNECTED_DEVICE:
                                mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_BLUEKEY, -2);
                                if (mSetBlueKeyListener != null) {
                                    mSetBlueKeyListener.connectedDevice();
                                }
                                if (mPerListener != null) {
                                    mPerListener.connectedDevice();
                                }
                                break;
                            // Status 2004 is the final bind outcome. The bundle supplies mac,
                            // imei, imsi, "elec" (passed as the sim status argument), "version"
                            // (passed as gpsVersion) and isNBInit. Each defaults to "" or 0,
                            // except mac, which is null when absent.
                            case GATEBAN_STATUS_SET_KEY:
                                if (mSetBlueKeyListener != null) {
                                    String imei = msg.getData().getString("imei", "");
                                    String imsi = msg.getData().getString("imsi", "");
                                    String gpsVersion = msg.getData().getString("version", "");
                                    String sim_status = msg.getData().getString("elec", "");
                                    int isNbInit = msg.getData().getInt("isNBInit", 0);
                                    SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                                    String mac = msg.getData().getString("mac");
                                    mSetBlueKeyListener.result(errorResponse, mac, imei, imsi, sim_status, gpsVersion, isNbInit);
                                }
                                break;
                            // Any other status is reported through result with the obj code and
                            // empty details.
                            default:
                                if (mSetBlueKeyListener != null) {
                                    SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                                    mSetBlueKeyListener.result(errorResponse, "", "", "", "", "", 0);
                                }
                                break;

                        }
                    }
                    break;
                case SdkConfig.BLECMD_OPEN_DOOR:
                    // startTimeOutCheck posts the door-open timeout under ERROR_OPEN_TIMEOUT, so
                    // it is removed by that what here. The result, whether success or not, goes to
                    // the listener with the "extra_version" and "extra_elec" strings, which are
                    // null when the bundle lacks them.
                    mResultHandler.removeMessages(SdkConfig.ERROR_OPEN_TIMEOUT);
                    int errCode_3 = (Integer) msg.obj;
                    if (errCode_3 == 0) {
                        if (mOpenWithDictListener != null) {
                            String version_3 = msg.getData().getString("extra_version");
                            String elec_3 = msg.getData().getString("extra_elec");
                            SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mOpenWithDictListener.result(errorResponse, version_3, elec_3);
                        }
                    } else {
                        if (mOpenWithDictListener != null) {
                            String version_3 = msg.getData().getString("extra_version");
                            String elec_3 = msg.getData().getString("extra_elec");
                            SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mOpenWithDictListener.result(errorResponse, version_3, elec_3);
                        }
                    }
                    break;
                case SdkConfig.BLECMD_SET_CODEKEY:
                    // The password command's obj-less timeout is cleared by its own what before
                    // the listener hears the real result.
                    removeMessages(SdkConfig.ERROR_MODIFY_CODEKEY_TIMEOUT);
                    SIGLockResp errorResponse4 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                    notifyPWDListener(errorResponse4);
                    break;
                case SdkConfig.BLECMD_UPDATE_VERSION:
                    // The "extra_ota_progress" entry marks a progress report, whose percent goes
                    // to otaUpdateProgress. A message without it is the final result. That
                    // includes the posted timeout, which arrives as code -1 unless a message with
                    // obj under this what has removed it first.
                    if (msg.getData() == null || msg.getData().getInt("extra_ota_progress", -1) == -1) {
                        if (mOtaUpdateListener != null) {
                            SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mOtaUpdateListener.result(errorResponse);
                        }
                    } else {
                        if (mOtaUpdateListener != null) {
                            mOtaUpdateListener.otaUpdateProgress(msg.getData().getInt("extra_ota_progress", -1));
                        }
                    }
                    break;
                case SdkConfig.BLECMD_GET_MAC:
                    // The listener never gets a null mac: it gets "" when the bundle has none or
                    // an empty one, as with a timeout.
                    String mac_10;
                    if (TextUtils.isEmpty(msg.getData().getString("mac", ""))) {
                        mac_10 = "";
                        if (mGetMacListener != null) {
                            SIGLockResp errorResponse10 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mGetMacListener.result(errorResponse10, mac_10);
                        }
                    } else {
                        mac_10 = msg.getData().getString("mac", "");
                        if (mGetMacListener != null) {
                            SIGLockResp errorResponse10 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mGetMacListener.result(errorResponse10, mac_10);
                        }
                    }
                    break;
                case SdkConfig.BLECMD_READ_VERSION:
                    if (mReadVersionListener != null) {
                        String version_11;
                        String sn;
                        sn = "";
                        // sn and version are delivered together. If either is missing or empty,
                        // both go out as "". For example, sn "A1" with no version is reported as
                        // version "" and sn "".
                        if(msg.getData()==null ||TextUtils.isEmpty(msg.getData().getString("sn")) ||  TextUtils.isEmpty(msg.getData().getString("extra_version"))){
                            version_11 = "";
                        }else{
                            sn = msg.getData().getString("sn");
                            version_11 = msg.getData().getString("extra_version");
                        }
                        // The code comes from obj as in the other cases, so a timeout reports -1
                        // with both strings empty.
                        SIGLockResp errorResponse = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mReadVersionListener.result(errorResponse, version_11, sn);
                    }
                    break;
                case SdkConfig.BLECMD_SET_NFC:
                    if (mNfcCardListener != null) {
                        SIGLockResp errorResponse13 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mNfcCardListener.result(errorResponse13);
                    }
                    break;
                case SdkConfig.BLECMD_PERIPHERALKEY_SET:
                    if (mPerListener != null) {
                        // The mac defaults to "" when absent. The version is taken as it is and is
                        // null when the bundle lacks "extra_version".
                        String mac_14 = "";
                        if (msg.getData() != null && !TextUtils.isEmpty(msg.getData().getString("mac"))) {
                            mac_14 = msg.getData().getString("mac");

                        }
                        String version_14 = msg.getData().getString("extra_version");
                        SIGLockResp errorResponse14 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mPerListener.result(errorResponse14, mac_14, version_14);

                    }
                    break;
                case SdkConfig.BLECMD_SAVING_MODE:
                    if (mSaveModeListener != null) {
                        SIGLockResp errorResponse15 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mSaveModeListener.result(errorResponse15);
                    }
                    break;
                case SdkConfig.BLECMD_SET_SOME_NFC:
                    // A bundle with "extra_remind_size" is a progress report, and its value goes
                    // to configSuccess. The timeout and the final result carry no such entry and
                    // go to result instead.
                    if (msg.getData() != null && msg.getData().getInt("extra_remind_size", -1) != -1) {
                        if (mSetNfcsListener != null) {
                            mSetNfcsListener.configSuccess(msg.getData().getInt("extra_remind_size", -1));
                        }
                    } else {
                        if (mSetNfcsListener != null) {
                            SIGLockResp errorResponse16 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mSetNfcsListener.result(errorResponse16);
                        }
                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_SETTIME:
                    if (mSynLockListener != null) {
                        SIGLockResp errorResponse17 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mSynLockListener.result(errorResponse17);
                    }
                    break;
                case SdkConfig.BLECMD_SET_CODEKEY_TIME:
                    if (mSetTimeCodeListener != null) {
                        SIGLockResp errorResponse18 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mSetTimeCodeListener.result(errorResponse18);
                    }
                    break;
                case SdkConfig.BLECMD_SET_OPEN_TIME:
                    if (mSetOpenTimeListener != null) {
                        SIGLockResp errorResponse19 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mSetOpenTimeListener.result(errorResponse19);
                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_FINGER:
                    // An "extra_write_success" value of "1" is a progress step, reported through
                    // startConfigFinger. Anything else, including the timeout, is the final
                    // result.
                    if (msg.getData() != null && msg.getData().getString("extra_write_success", "").equals("1")) {
                        if (mSetFingerListener != null) {
                            mSetFingerListener.startConfigFinger();
                        }
                    } else {
                        if (mSetFingerListener != null) {
                            SIGLockResp errorResponse20 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mSetFingerListener.result(errorResponse20);
                        }
                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_CODE:
                    if (mSetPersonCodeListener != null) {
                        SIGLockResp errorResponse21 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mSetPersonCodeListener.result(errorResponse21);
                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_ICCARD:
                    // This is the same progress/result split as for the finger. The final result
                    // also carries the "iccard" bundle value, which is null when absent, or ""
                    // when there is no bundle.
                    if (msg.getData() != null && msg.getData().getString("extra_write_success", "").equals("1")) {
                        if (mSetPersonCardListener != null) {
                            mSetPersonCardListener.startConfigCard();
                        }
                    } else {
                        if (msg.getData() != null) {
                            String iccard = msg.getData().getString("iccard");
                            if (mSetPersonCardListener != null) {
                                SIGLockResp errorResponse22 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                                mSetPersonCardListener.result(errorResponse22, iccard);
                            }

                        } else {
                            if (mSetPersonCardListener != null) {
                                SIGLockResp errorResponse22 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                                mSetPersonCardListener.result(errorResponse22, "");
                            }
                        }

                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_DELETE:
                    if (mPersonDataListener != null) {
                        SIGLockResp errorResponse23 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mPersonDataListener.result(errorResponse23);
                    }
                    break;
                case SdkConfig.BLECMD_MASTER_UPDATE:
                    // This is the same progress/result split as the OTA case, with progress
                    // reported through masterUpdateProgress.
                    if (msg.getData() == null || msg.getData().getInt("extra_ota_progress", -1) == -1) {
                        if (mMasterUpdateListener != null) {
                            SIGLockResp errorResponse24 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mMasterUpdateListener.result(errorResponse24);
                        }
                    } else {
                        if (mMasterUpdateListener != null) {
                            mMasterUpdateListener.masterUpdateProgress(msg.getData().getInt("extra_ota_progress", -1));
                        }
                    }
                    break;

                case SdkConfig.BLECMD_OPENRECORD_SYN:
                    // A message without a serialized "extra_record" ends the sync. If its code is
                    // 5, handleMessage returns without telling the listener; any other code,
                    // including the -1 timeout, goes to result. Each message that carries a record
                    // goes to readedRecordData as an OpenRecordsBean.
                    if (msg.getData() == null || msg.getData().getSerializable("extra_record") == null) {
                        if (mRecordSynListener != null) {
                            int errorType = ((Integer)msg.obj);
                            if(errorType == 5){
                                return;
                            }
                            SIGLockResp errorResponse25 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            mRecordSynListener.result(errorResponse25);
                        }
                    } else {
                        if (mRecordSynListener != null) {
                            mRecordSynListener.readedRecordData((OpenRecordsBean) msg.getData().getSerializable("extra_record"));
                        }
                    }
                    break;
                case SdkConfig.BLECMD_MODIFY_TIME:
                    if (mX4ModifyKeyTimeListener != null) {
                        SIGLockResp errorResponse26 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mX4ModifyKeyTimeListener.result(errorResponse26);
                    }
                    break;
                case SdkConfig.BLECMD_RESET_LOCK:
                    if (mResetLockListener != null) {
                        SIGLockResp errorResponse27 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mResetLockListener.result(errorResponse27);
                    }
                    break;
                case SdkConfig.BLE_MASTER_VERSION:
                    String version_28;
                    // The version is sent as "" when the bundle entry is missing or empty, so the
                    // listener never gets null here.
                    if (TextUtils.isEmpty(msg.getData().getString("extra_version"))) {
                        version_28 = "";

                    } else {
                        version_28 = msg.getData().getString("extra_version");
                    }
                    if (mReadMasterListener != null) {
                        SIGLockResp errorResponse28 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        mReadMasterListener.result(errorResponse28, version_28);
                    }
                    break;
                case SdkConfig.BLECMD_SET_PERSON_OPENMODE:
                    if (modeListener != null) {
                        SIGLockResp errorResponse29 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        modeListener.result(errorResponse29);
                    }
                    break;
                case SdkConfig.BLE_DFU_STATUS:
                    if (mDfuListener != null) {
                        SIGLockResp errorResponse30 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        // This case is only reached when the service sends this what;
                        // dfuStatusAction arms no timeout for it.
                        mDfuListener.result(errorResponse30);
                    }
                    break;
                case SdkConfig.BLE_ALARMSET:
                    if (alarmSetListener != null) {
                        SIGLockResp errorResponse31 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                        alarmSetListener.result(errorResponse31);
                    }
                    break;
                // These connection-level errors go to the door-open listener with fixed responses
                // and empty version and elec strings.
                case SdkConfig.ERROR_NO_BLUEMANAGER:
                    if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newNoBlueResp(), "", "");
                    }
                    break;
                case SdkConfig.ERROR_CONNECTDEVICE_FAILED:
                    if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                    }
                    break;
                case SdkConfig.ERROR_NO_SERVICE:
                    // When "extra_isopen" is true, the error goes to every auto-open observer,
                    // with the device from "extra_device". Otherwise it goes to the door-open
                    // listener, if one is set.
                    if (msg.getData().getBoolean("extra_isopen")) {
                        notifyAllAutoOpen(SIGLockResp.newNoServiceOrCharacteristicResp(), (DevicesBean) msg.getData().getSerializable("extra_device"), "", "");
                    } else if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newNoServiceOrCharacteristicResp(), "", "");
                    }
                    break;
                case SdkConfig.ERROR_CODEKEYINVALID:
                    if (msg.getData().getBoolean("extra_isopen")) {
                        notifyAllAutoOpen(SIGLockResp.newCodeKeyInvalid(), (DevicesBean) msg.getData().getSerializable("extra_device"), "", "");
                    } else if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newCodeKeyInvalid(), "", "");
                    }
                    break;
                case SdkConfig.ERROR_OPEN_TIMEOUT:
                    // This timeout is posted without obj, so the top of handleMessage neither
                    // removed nor cancelled anything. Both are done here, and any duplicate still
                    // pending is dropped.
                    cancelAction();
                    mResultHandler.removeMessages(SdkConfig.ERROR_OPEN_TIMEOUT);
                    boolean isAutoOpen = msg.getData().getBoolean("extra_isopen");
                    // Status 1 and unknown statuses go to the door-open listener even for an
                    // auto-open check, with -10000 as the fallback code. Status 2 and 3 give
                    // connect-fail and 4 gives send-fail; these go to the observers when
                    // isAutoOpen is true.
                    switch (BluetoothService.mStatus) {
                        case 1:
                            if (mOpenWithDictListener != null) {
                                mOpenWithDictListener.result(SIGLockResp.newTimeoutResp(), "", "");
                            }
                            break;
                        case 2:
                            if (isAutoOpen) {
                                notifyAllAutoOpen(SIGLockResp.newConnectFailResp(), (DevicesBean) msg.getData().getSerializable("extra_device"), "", "");
                            } else {
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                                }
                            }
                            break;
                        case 3:
                            if (isAutoOpen) {
                                notifyAllAutoOpen(SIGLockResp.newConnectFailResp(), (DevicesBean) msg.getData().getSerializable("extra_device"), "", "");
                            } else {
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                                }
                            }
                            break;
                        case 4:
                            if (isAutoOpen) {
                                notifyAllAutoOpen(SIGLockResp.newSentFailResp(), (DevicesBean) msg.getData().getSerializable("extra_device"), "", "");
                            } else {
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newSentFailResp(), "", "");
                                }
                            }
                            break;
                        default:
                            if (mOpenWithDictListener != null) {
                                SIGLockResp errorResponse105 = new SIGLockResp(-10000, "开门超时");
                                mOpenWithDictListener.result(errorResponse105, "", "");
                            }
                            break;
                    }
                    break;
                // For an auto-open outcome, the obj code maps as follows: 0 to success, 128 to
                // code-key-invalid, 255 to unsupported, and any other value to open-fail. Each
                // goes to every observer with the device, version and elec taken from the bundle.
                case 106:
                    int errCode_106 = (Integer) msg.obj;
                    DevicesBean device = (DevicesBean) msg.getData().getSerializable("extra_device");
                    String version_106 = msg.getData().getString("extra_version");
                    String elec_106 = msg.getData().getString("extra_elec");
                    switch (errCode_106) {
                        case 0:
                            notifyAllAutoOpen(SIGLockResp.newSuccessResp(), device, version_106, elec_106);
                            break;
                        case 128:
                            notifyAllAutoOpen(SIGLockResp.newCodeKeyInvalid(), device, version_106, elec_106);
                            break;
                        case 255:
                            notifyAllAutoOpen(SIGLockResp.newUnsupportResp(), device, version_106, elec_106);
                            break;
                        default:
                            notifyAllAutoOpen(SIGLockResp.newOpenFaile(), device, version_106, elec_106);
                            break;
                    }
                    break;
                case SdkConfig.ERROR_MODIFY_CODEKEY_TIMEOUT:
                    // startTimeOutModify posts this without obj, so the cancel happens here. The
                    // status mapping matches the door-open timeout, with -10000 as the fallback
                    // code and every outcome sent to the password listener.
                    cancelAction();
                    mResultHandler.removeMessages(SdkConfig.ERROR_OPEN_TIMEOUT);
                    SIGLockResp errorResponse107;
                    switch (BluetoothService.mStatus) {
                        case 1:
                            errorResponse107 = SIGLockResp.newTimeoutResp();
                            break;
                        case 2:
                            errorResponse107 = SIGLockResp.newConnectFailResp();
                            break;
                        case 3:
                            errorResponse107 = SIGLockResp.newConnectFailResp();
                            break;
                        case 4:
                            errorResponse107 = SIGLockResp.newSentFailResp();
                            break;
                        default:
                            errorResponse107 = new SIGLockResp(-10000, "修改密码超时");
                            break;
                    }
                    notifyPWDListener(errorResponse107);
                    break;
                case SdkConfig.BLECMD_SET_SOME_NEWBLE_IC:
                    // Same progress/result split as case BLECMD_SET_SOME_NFC, for the batch add
                    // started by setSomeAddCardsAction.
                    if (msg.getData() == null || msg.getData().getInt("extra_remind_size", -1) == -1) {
                        if (setSomeNBAddCardsListner != null) {
                            SIGLockResp errorResponse333 = new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj));
                            setSomeNBAddCardsListner.result(errorResponse333);
                        }
                    } else {
                        if (setSomeNBAddCardsListner != null) {
                            setSomeNBAddCardsListner.configSuccess(msg.getData().getInt("extra_remind_size", -1));
                        }
                    }
                    break;
            }
        };
    };

    /**
     * The constructor is private, so the single shared instance can only be obtained through
     * getInstance.
     */
    private SIGLockApi() {
    }

    /**
     * The unsynchronized read skips the lock once the instance exists. The second check inside the
     * lock stops two racing first callers from each building an instance.
     */
    public static SIGLockApi getInstance() {  //单例模式
        if (mInstance == null) {
            synchronized (SIGLockApi.class) {
                if (mInstance == null) {
                    mInstance = new SIGLockApi();
                }
            }
        }
        return mInstance;
    }

    //SDK 初始化  建议放在Application 里
    public void initSdk(Context applicationContext, int appType) {
        // This must run before any other action. The instance is static and outlives activities,
        // so pass an application context. It starts the service once and seeds
        // BluetoothService.RSSI_VALUE from the stored preference, using -55 when nothing was
        // saved.
        this.mContext = applicationContext;
        this.AppType = appType;
        startService();
        BluetoothService.RSSI_VALUE = this.mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE).getInt("sp_rssi_value", -55);
    }

    /**
     * These are plain setters. Each replaces the single stored listener for its command, and
     * passing null silences that command's results. Action methods call them too, so a listener
     * set here is replaced by the next action's listener argument.
     */
    public void setmNfcCardListener(NFCCardListener mNfcCardListener) {
        this.mNfcCardListener = mNfcCardListener;
    }

    public void setmReadVersionListener(ReadVersionListener mReadVersionListener) {
        this.mReadVersionListener = mReadVersionListener;
    }

    public void setmPerListener(PeripheralKeyListener mPerListener) {
        this.mPerListener = mPerListener;
    }

    public void setmOtaUpdateListener(OTAUpdateListener mOtaUpdateListener) {
        this.mOtaUpdateListener = mOtaUpdateListener;
    }

    public void setmSetBlueKeyListener(SetBleKeyListener mSetBlueKeyListener) {
        this.mSetBlueKeyListener = mSetBlueKeyListener;
    }

    public void setmGetMacListener(GetMacListener mGetMacListener) {
        this.mGetMacListener = mGetMacListener;
    }

    public void setmOpenWithDictListener(OpenDeviceListener mOpenWithDictListener) {
        this.mOpenWithDictListener = mOpenWithDictListener;
    }

    public void setmSetPWDListener(SetLockPasswordListener mSetPWDListener) {
        this.mSetPWDListener = mSetPWDListener;
    }

    public void setmSetNfcsListener(SetSomeCardsListner mSetNfcsListener) {
        this.mSetNfcsListener = mSetNfcsListener;
    }

    public void setmSynLockListener(SynLockTimeListener mSynLockListener) {
        this.mSynLockListener = mSynLockListener;
    }

    public void setmSetTimeCodeListener(SetTimeCodeListener mSetTimeCodeListener) {
        this.mSetTimeCodeListener = mSetTimeCodeListener;
    }

    public void setmSetOpenTimeListener(SetOpenTimeListener mSetOpenTimeListener) {
        this.mSetOpenTimeListener = mSetOpenTimeListener;
    }

    public void setmSetFingerListener(SetFingerListener mSetFingerListener) {this.mSetFingerListener = mSetFingerListener;}

    public void setmSetPersonCodeListener(SetPersonCodeListener mSetPersonCodeListener) {
        this.mSetPersonCodeListener = mSetPersonCodeListener;
    }

    public void setmSetPersonCardListener(SetPersonCardListener mSetPersonCardListener) { this.mSetPersonCardListener = mSetPersonCardListener; }

    public void setmPersonDataListener(PersonDataListener mPersonDataListener) { this.mPersonDataListener = mPersonDataListener; }

    public void setmMasterUpdateListener(MasterUpdateListener mMasterUpdateListener) { this.mMasterUpdateListener = mMasterUpdateListener; }

    public void setmRecordSynListener(RecordSynListener mRecordSynListener) { this.mRecordSynListener = mRecordSynListener; }

    public void setmSaveModeListener(SavingModeListener mSaveModeListener) { this.mSaveModeListener = mSaveModeListener; }
    public void setmX4ModifyKeyTimeListener(X4ModifyKeyTimeListener mX4ModifyKeyTimeListener) { this.mX4ModifyKeyTimeListener = mX4ModifyKeyTimeListener; }

    public void setmResetLockListener(ResetLockListener mResetLockListener) { this.mResetLockListener = mResetLockListener; }

    public void setmOpenRecordListener(OpenRecordListener mOpenRecordListener) { this.mOpenRecordListener = mOpenRecordListener; }

    public void setmLockElecListener(LockElecListener mLockElecListener) { this.mLockElecListener = mLockElecListener; }

    public void setAlarmSetListener(AlarmSetListener alarmSetListener) {
        this.alarmSetListener = alarmSetListener;
    }

    /**
     * Accepts values from -100 to 0 inclusive. For example, -55 is saved and applied, while 5 or
     * -101 gives code -9997 and leaves the stored value unchanged. commit() writes synchronously,
     * so getRssi sees the new value at once. Without initSdk, the no-init response is sent
     * instead.
     */
    private void setRssi(int value) {
        SIGLockResp resp;
        if (mContext == null) {
            resp = SIGLockResp.newNoApplicationInit();
        } else if (value > 0 || value < -100) {
            resp = new SIGLockResp(-9997, "rssi范围不正确");
        } else {
            mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE).edit().putInt("sp_rssi_value", value).commit();
            BluetoothService.RSSI_VALUE = value;
            resp = SIGLockResp.newSuccessResp();
        }
        // Every outcome goes to mSetAutoRSSIListener, which setSIGLockAutoRSSI stores before
        // calling this.
        notifySetRssiResult(resp);
    }

    /**
     * A null observer, or one already present by equals, is ignored, so each observer is told once
     * per outcome.
     */
    public void addAutoOpenObserver(AutoOpenObserver autoOpenObserver) {
        if (autoOpenObserver != null && !autoOpenObservers.contains(autoOpenObserver)) {
            autoOpenObservers.add(autoOpenObserver);
        }
    }

    public void removeAutoOpenObserver(AutoOpenObserver autoOpenObserver) {
        // Removing an observer that is not in the list has no effect.
        autoOpenObservers.remove(autoOpenObserver);
    }

    /**
     * Observers must not be added or removed from inside result(). The for-each loop in
     * notifyAllAutoOpen would then throw ConcurrentModificationException.
     */
    private List<AutoOpenObserver> autoOpenObservers = new ArrayList<AutoOpenObserver>();

    /**
     * Handler cases call this on the handler thread, but it is public and runs on whatever thread
     * calls it. With no observers registered, nothing happens.
     */
    public void notifyAllAutoOpen(SIGLockResp resp, DevicesBean devicesBean,
                                   String version, String elec) {
        for (AutoOpenObserver observer : autoOpenObservers) {
            observer.result(resp, devicesBean, version, elec);
        }
    }

    /**
     * Drops the result when no password listener is set; both validation errors and the handler
     * cases go through here.
     */
    private void notifyPWDListener(SIGLockResp error) {
        if (mSetPWDListener != null) {
            mSetPWDListener.result(error);
        }
    }
    private void notifyLockElec(SIGLockResp resp,LockStatusBean bean) {
        if (mLockElecListener != null) {
            mLockElecListener.result(resp,bean);
        }

    }
    private void notifyRecordResult(SIGLockResp resp,List<OpenRecordsBean> data) {
        if (mOpenRecordListener != null) {
            mOpenRecordListener.result(resp,data);
        }

    }

    /**
     * When isAuto is true, the key list is registered under the device id and the device under its
     * mac in the shared DataUtils maps; when false, both entries are removed. The service is then
     * started with no cmdid, so on Android 8.0 and later it carries only "imagetype". devicesBean
     * must be non-null.
     */
    public void setSIGLockAutoOpen(DevicesBean devicesBean, boolean isAuto, KeyListBean mKeyList) {
        if (isAuto) {
            DataUtils.mBLueKeysMap.put(devicesBean.getDeviceid(), mKeyList);
            DataUtils.mDevicesMap.put(devicesBean.getMac(), devicesBean);
        } else {
            DataUtils.mBLueKeysMap.remove(devicesBean.getDeviceid());
            DataUtils.mDevicesMap.remove(devicesBean.getMac());
        }
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * The listener is stored first so that setRssi can report validation errors to it.
     */
    public void setSIGLockAutoRSSI(int rssi, SetAutoRSSIListener listener) {
        this.mSetAutoRSSIListener = listener;
        setRssi(rssi);
    }

    /**
     * Reads the stored value, falling back to the in-memory BluetoothService.RSSI_VALUE. Without
     * initSdk, it sends the no-init response to mSetAutoRSSIListener and returns 0. Zero lies
     * inside the accepted range, so the return value alone does not show the failure.
     */
    public int getRssi() {
        int value;
        if (mContext == null) {
            notifySetRssiResult(SIGLockResp.newNoApplicationInit());
            return 0;
        } else {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE);
            value = sharedPreferences.getInt("sp_rssi_value", BluetoothService.RSSI_VALUE);
                            Log.e("sdk", "rssi====" + value);
            return value;
        }
    }

    private void notifySetRssiResult(SIGLockResp response) {
        if (mSetAutoRSSIListener != null) {
            mSetAutoRSSIListener.result(response);
        }
    }

    public Context getContext() {
        return mContext;
    }



    /**
     * 开启服务
     */
    public void startService() {
        // Starts the service with no command. On Android 8.0 and later this goes through the
        // foreground path in start().
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * Only the foreground path (API 26 and up) adds the "imagetype" extra. Android requires a
     * service started with startForegroundService to call startForeground soon after. Below API
     * 26, the intent is sent unchanged.
     */
    private void start(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("imagetype", AppType);
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Each shared map is replaced wholesale when its argument is non-null. A null argument leaves
     * that map as it was, while an empty one clears it.
     */
    public void upDateDeviceInfosAction(Map<String, KeyListBean> map, Map<String, DevicesBean> devicesBeanMap) {
        if (map != null) {
            DataUtils.mBLueKeysMap.clear();
            DataUtils.mBLueKeysMap.putAll(map);
        }
        if (devicesBeanMap != null) {
            DataUtils.mDevicesMap.clear();
            DataUtils.mDevicesMap.putAll(devicesBeanMap);
        }

    }

    public void startTimeOutCheck(boolean isAutoOpen, DevicesBean devicesBean) {
        // Removing first keeps only one open timeout pending, so a new check restarts the 10 s
        // window. The bundle lets the ERROR_OPEN_TIMEOUT case choose between the door-open
        // listener and the auto-open observers, and pass the device on.
        mResultHandler.removeMessages(SdkConfig.ERROR_OPEN_TIMEOUT);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.ERROR_OPEN_TIMEOUT);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_isopen", isAutoOpen);
        bundle.putSerializable("extra_device", devicesBean);
        msg.setData(bundle);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    public void getDeviceMacAction(String mac, GetMacListener listener) {
        // The mac argument goes under "sn", and no "mac" extra is sent. As in the other actions,
        // the -1 timeout is posted after start(). The removeMessages just before it leaves at most
        // one pending timeout per what.
        this.setmGetMacListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 10);
        intent.putExtra("sn", mac);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_GET_MAC);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_GET_MAC, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setLockPasswordWithDeviceId(DevicesBean deviceBean, int keyIndex, String pwd, int keyType, SetLockPasswordListener listener) {
        // The listener is stored before validation so that parameter errors reach it. deviceBean
        // must be non-null with a non-empty id, and pwd must be exactly six digits as
        // StringUtils.isNumeric decides. For example, "123456" passes, while "12345" or "12a456"
        // gets -9997 and nothing is sent.
        this.setmSetPWDListener(listener);
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.getDeviceid())) {
            SIGLockResp errorResponse = new SIGLockResp(-9997, "设备ID参数错误");
            notifyPWDListener(errorResponse);
            return;
        }
        if (TextUtils.isEmpty(pwd) || !StringUtils.isNumeric(pwd) || pwd.length() != 6) {
            SIGLockResp errorResponse = new SIGLockResp(-9997, "数字密码参数错误");
            notifyPWDListener(errorResponse);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 4);
        intent.putExtra("extra_codekey_value", pwd);
        // The index is sent as the byte array from StringUtils.int2byte, and keyType as a plain
        // int.
        intent.putExtra("extra_codekey_index", StringUtils.int2byte(keyIndex));
        intent.putExtra("extra_codekey_type", keyType);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("mac", deviceBean.getMac());
        start(intent);
        // This uses its own timeout what, which the ERROR_MODIFY_CODEKEY_TIMEOUT case answers with
        // a status-based response.
        startTimeOutModify();
    }

    /**
     * Waits DELAY_TIME, posted under 107 without obj.
     */
    private void startTimeOutModify() {
        mResultHandler.removeMessages(SdkConfig.ERROR_MODIFY_CODEKEY_TIMEOUT);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.ERROR_MODIFY_CODEKEY_TIMEOUT);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 主板升级
     */
    public void startMasterUpdateAction(DevicesBean deviceBean, String dirPath, String name, MasterUpdateListener listener) {
        // The directory and file name go as separate extras, unlike otaUpdateAction, which joins
        // them. deviceBean must be non-null. The 10 s timeout arrives as a final result with code
        // -1 unless a message with obj under the same what clears it first.
        this.setmMasterUpdateListener(listener);
        Intent intent = new Intent();
        intent.putExtra("cmdid", 24);
        intent.putExtra("filepath", dirPath);
        intent.putExtra("filename", name);
        intent.putExtra("mac", deviceBean.getMac());
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_MASTER_UPDATE);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_MASTER_UPDATE, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * deviceBean must be non-null. An empty device id gives -9997, and a false
     * BluetoothService.isBlueEnabled gives the no-Bluetooth response; both return without starting
     * the service. On success, the open timeout is armed with isAutoOpen false, so it reports to
     * this listener.
     */
    public void openDeviceWithDict(DevicesBean deviceBean, KeyListBean keyDict, OpenDeviceListener listener) {
        this.setmOpenWithDictListener(listener);
        if (TextUtils.isEmpty(deviceBean.getDeviceid())) {
            if (mOpenWithDictListener != null) {
                SIGLockResp errorResponse = new SIGLockResp(-9997, "参数错误");
                mOpenWithDictListener.result(errorResponse, "", "");
            }
            return;
        }
        if (!BluetoothService.isBlueEnabled) {
            if (mOpenWithDictListener != null) {
                mOpenWithDictListener.result(SIGLockResp.newNoBlueResp(), "", "");
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 3);
        intent.putExtra("key", keyDict);
        intent.putExtra("deviceid", deviceBean.getDeviceid());
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("name", deviceBean.getName());
        intent.putExtra("mac", deviceBean.getMac());
        // actionMac is set before start, so that a later timeout's cancelAction targets this lock.
        actionMac = deviceBean.getMac();
        start(intent);
        startTimeOutCheck(false, deviceBean);
    }


    public void setBlueKeyAction(String devicName, String bleMac, String mDict, String aesKeyStr, String productId, SetBleKeyListener listener) {
        // An empty bleMac selects binding: SetAesAction.isBind becomes true and no mac extra is
        // sent. Otherwise isBind is false and the mac is sent. That static flag is shared, so the
        // latest call decides it. The device name goes under "sn".
        this.setmSetBlueKeyListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 2);
        intent.putExtra("key", mDict);
        intent.putExtra("aeskey", aesKeyStr);
        intent.putExtra("productid", productId);
        if (TextUtils.isEmpty(bleMac)) {
            SetAesAction.isBind = true;
        } else {
            SetAesAction.isBind = false;
            intent.putExtra("mac", bleMac);
        }
        intent.putExtra("sn", devicName);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_BLUEKEY);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_BLUEKEY, -1);
        // The timeout carries obj -1 and no status, so the BLECMD_SET_BLUEKEY case falls through
        // to its mStatus mapping.
        mResultHandler.sendMessageDelayed(msg, 20 * 1000);
    }

    public void setSomeCardsAction(DevicesBean deviceBean, List<IcListBean> mNfcList, SetSomeCardsListner listener) {
        // mNfcList is cast to Serializable for the extra, so it must be a serializable List such
        // as ArrayList, or the cast throws ClassCastException. The static
        // SetSomeNFCidAction.mSettype is fixed at 6 before starting.
        this.setmSetNfcsListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 16);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("nfcs", (Serializable) mNfcList);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        SetSomeNFCidAction.mSettype = 6;
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_SOME_NFC);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NFC, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }
    public void setSomeAddCardsAction(DevicesBean deviceBean, List<IcListBean> mNfcList, SetSomeNBAddCardsListner listener) {
        // Has the same shape as setSomeCardsAction, but uses cmdid 333 and
        // SetSomeNewBlueIdAction.mSettype, and stores its listener directly rather than through a
        // setter. The same Serializable cast rule applies to mNfcList.
        this.setSomeNBAddCardsListner = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 333);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("nfcs", (Serializable) mNfcList);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        SetSomeNewBlueIdAction.mSettype = 6;
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_SOME_NEWBLE_IC);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NEWBLE_IC, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void cancelAction() {
        // Sends cmdid 9 with actionMac, which is null before any door open. The handler calls this
        // for every message whose obj is -1, and for the two obj-less timeouts.
        Intent intent = new Intent();
        intent.putExtra("cmdid", 9);
        intent.putExtra("mac", actionMac);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    public void cancelAction(String mac) {
        // Sends the same cancel command for an explicit mac, without reading or changing
        // actionMac.
        Intent intent = new Intent();
        intent.putExtra("cmdid", 9);
        intent.putExtra("mac", mac);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * 获取蓝牙版本号
     */
    public void readVersionAcion(String sn, String mac, ReadVersionListener listener) {
        // Sends both sn and mac. The result arrives through the BLECMD_READ_VERSION case, where sn
        // and version are reported together or both empty.
        this.setmReadVersionListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 11);
        intent.putExtra("sn", sn);
        intent.putExtra("mac", mac);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_READ_VERSION);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_READ_VERSION, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 读取主板版本号
     */
    public void readMasterAction(DevicesBean deviceBean, ReadMasterListener listener) {
        // Sends only the mac, and stores the listener directly without the setter. The result
        // comes through the BLE_MASTER_VERSION case.
        this.mReadMasterListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 28);
        intent.putExtra("mac", deviceBean.getMac());
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLE_MASTER_VERSION);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLE_MASTER_VERSION, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /* *
     * NFC
     * */
    public void nfcCardAction(DevicesBean deviceBean, CardEntity bean, int settype, NFCCardListener listener) {
        // StringUtils.hexStringToBytes converts the card number to bytes. settype is stored in the
        // static SetNFCidAction.mSettype before start, so overlapping calls share it. Both
        // deviceBean and bean must be non-null.
        this.setmNfcCardListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("nfcid", StringUtils.hexStringToBytes(bean.getCardNum()));
        intent.putExtra("extra_start_time", bean.getStartTime());
        intent.putExtra("extra_end_time", bean.getEndTime());
        SetNFCidAction.mSettype = settype;
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_NFC);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_NFC, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setSavingModeAction(DevicesBean deviceBean, long day, SavingModeListener listener) {
        // day is sent as a long under "time", alongside the device id and mac.
        this.setmSaveModeListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 15);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("time", day);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SAVING_MODE);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SAVING_MODE, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 同步锁时间
     */
    public void synLockTimeAction(DevicesBean deviceBean, int lock_seat, SynLockTimeListener listener) {
        // lock_seat, the lock time in epoch seconds, is sent under "time", which the service reads.
        this.setmSynLockListener(listener);
        // deviceBean must be non-null, since its id and mac are read before anything is sent. The
        // result comes through the BLECMD_SET_PERSON_SETTIME case.
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 17);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        Log.e("sdk","synLockTimeAction  mac"+deviceBean.getMac());
        intent.putExtra("time", lock_seat);
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_SETTIME);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_SETTIME, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 同步离线记录
     */
    public void synRecordAction(DevicesBean deviceBean, RecordSynListener listener) {
        // One 10 s timeout is armed. Records arrive as separate messages and are handled by the
        // BLECMD_OPENRECORD_SYN case.
        this.setmRecordSynListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 25);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_OPENRECORD_SYN);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_OPENRECORD_SYN, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 个人数据删除
     */
    public void persenDataDeleteAction(DevicesBean deviceBean, String userId, PersonDataListener listener) {
        // userId is sent under "extra_userid" along with the device id, mac and bean.
        this.setmPersonDataListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 23);
        intent.putExtra("extra_userid", userId);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_DELETE);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_DELETE, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 设置外设钥匙
     */
    public void setPeripheralKeyAction(int mType, DevicesBean deviceBean, String bluemac, KeysBean keys, int UserId, PeripheralKeyListener listener) {
        this.setmPerListener(listener);
        // mType is stored in the static SetPeripheralKeyAction.mCmdid, while the intent's own
        // cmdid is always 14.
        SetPeripheralKeyAction.mCmdid = mType;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 14);
        intent.putExtra("keys", keys);
        intent.putExtra("userid", UserId);
        // Traced case by case, the condition holds whenever mCmdid is not 5. Types 3 and 4 add the
        // lock mac and sn, and type 5 sends neither, so deviceBean may only be null for type 5.
        if (SetPeripheralKeyAction.mCmdid == 4 || SetPeripheralKeyAction.mCmdid != 5) {
            intent.putExtra("extra_lock_mac", deviceBean.getMac());
            intent.putExtra("extra_lock_sn", deviceBean.getDeviceid());
        }
        // A null or empty bluemac sends no "mac" extra.
        if (!TextUtils.isEmpty(bluemac)) {
            intent.putExtra("mac", bluemac);
        }
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_PERIPHERALKEY_SET);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_PERIPHERALKEY_SET, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    public void setFingerAction(DevicesBean deviceBean, int type, String keyIndex, String userId, boolean isPer, boolean isManager, long startTime, long endTime, SetFingerListener listener) {
        // keyIndex must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException before anything is sent.
        this.setmSetFingerListener(listener);
        byte[] byteIndex = StringUtils.int2byte(Integer.valueOf(keyIndex));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 20);
        intent.putExtra("extra_codekey_index", byteIndex);
        intent.putExtra("extra_userid", userId);
        // isPer and isManager map to a type code: 2 when both are true, 1 for isPer only, 4 for
        // isManager only, and 3 for neither.
        intent.putExtra("extra_codekey_type", isPer ? (isManager ? 0x2 : 0x1) : (isManager ? 0x4 : 0x3));
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        // The static PersonFingerSetAction.OP_TYPE is set before start(), so the latest call's
        // type applies.
        PersonFingerSetAction.OP_TYPE = type;//操作类型
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_FINGER);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_FINGER, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setTimeCodeKeyAction(DevicesBean deviceBean, String keyValue, String keyIndex, int code_type, long startTime, long endTime, boolean isManager, SetTimeCodeListener listener) {
        this.setmSetTimeCodeListener(listener);
        // The index is parsed as in setFingerAction. code_type is passed through as given, and the
        // admin flag goes separately as the string "1" or "0".
        byte[] byteIndex = StringUtils.int2byte(Integer.valueOf(keyIndex));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 18);
        intent.putExtra("extra_codekey_value", keyValue);
        intent.putExtra("extra_codekey_index", byteIndex);
        intent.putExtra("extra_codekey_type", code_type);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_is_admin", isManager ? "1" : "0");
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_CODEKEY_TIME);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_CODEKEY_TIME, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setOpenTimeAction(DevicesBean deviceBean, int dueTime, int type, KeyListBean dict, SetOpenTimeListener listener) {
        // dueTime goes under "extra_due_time", type under "extra_codekey_type", and the key list
        // under "key".
        this.setmSetOpenTimeListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 19);
        intent.putExtra("extra_codekey_type", type);
        intent.putExtra("extra_due_time", dueTime);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("key", dict);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_OPEN_TIME);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_OPEN_TIME, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setPersonCodeAction(DevicesBean deviceBean, int type, String keyIndex, String keyValue, String userId, boolean isPermanent, boolean isAdmin, long startTime, long endTime, SetPersonCodeListener listener) {
        this.setmSetPersonCodeListener(listener);
        // Uses the same index parse and 1 to 4 type-code mapping as setFingerAction, with
        // isPermanent and isAdmin. type goes into the static PersonCodeKeyAddAction.mOpCode.
        byte[] byteIndex = StringUtils.int2byte(Integer.valueOf(keyIndex));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 21);
        intent.putExtra("extra_codekey_value", keyValue);
        intent.putExtra("extra_codekey_index", byteIndex);
        intent.putExtra("extra_userid", userId);
        intent.putExtra("extra_codekey_type", isPermanent ? (isAdmin ? 0x2 : 0x1) : (isAdmin ? 0x4 : 0x3));
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        PersonCodeKeyAddAction.mOpCode = type;
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_CODE);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_CODE, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void setPersonIccardAcion(DevicesBean deviceBean, int type, String keyIndex, String userId, boolean isPermanent, long startTime, long endTime, SetPersonCardListener listener) {
        this.setmSetPersonCardListener(listener);
        byte[] byteIndex = StringUtils.int2byte(Integer.valueOf(keyIndex));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 22);
        intent.putExtra("extra_codekey_index", byteIndex);
        intent.putExtra("extra_userid", userId);
        // Cards have no admin variant: a permanent card is sent as 1, and any other as 2.
        intent.putExtra("extra_codekey_type", isPermanent ? 0x1 : 0x2);
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        // The static PersonICSetAction.OP_TYPE is set before start(), so the latest call's type
        // applies.
        PersonICSetAction.OP_TYPE = type;
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_ICCARD);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_ICCARD, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 蓝牙版ota升级
     */
    public void otaUpdateAction(DevicesBean deviceBean, String path, String name, OTAUpdateListener listener) {
        this.setmOtaUpdateListener(listener);
        Intent intent = new Intent();
        intent.putExtra("cmdid", 8);
        // path and name are joined with no separator: path "/sdcard/fw/" and name "a.bin" give
        // "/sdcard/fw/a.bin", so path must end with "/".
        intent.putExtra("filepath", path + name);
        intent.putExtra("filename", name);
        intent.putExtra("mac", deviceBean.getMac());
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_UPDATE_VERSION);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_UPDATE_VERSION, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 重置
     */
    public void resetLockAction(DevicesBean deviceBean, ResetLockListener listener) {
        // Sends only the mac and the device bean. The result comes through the BLECMD_RESET_LOCK
        // case.
        this.setmResetLockListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 27);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_RESET_LOCK);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_RESET_LOCK, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    public void modifyKeyDuetime(DevicesBean deviceBean, int keyType, String keyIndex, long startTime, long endTime, X4ModifyKeyTimeListener listener) {
        this.setmX4ModifyKeyTimeListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 26);
        // Unlike the other key actions, the index is sent as an Integer rather than as int2byte
        // bytes. A non-numeric keyIndex throws NumberFormatException.
        intent.putExtra("extra_codekey_index", Integer.valueOf(keyIndex));
        intent.putExtra("extra_codekey_type", keyType);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_MODIFY_TIME);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_MODIFY_TIME, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 设置开门模式
     */
    public void setOpenMode(DevicesBean deviceBean, int openType, OpenModeListener listener) {
        // Stores the listener directly and sends openType under "extra_open_mode". The result
        // comes through the BLECMD_SET_PERSON_OPENMODE case.
        this.modeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 29);
        intent.putExtra("extra_open_mode", openType);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLECMD_SET_PERSON_OPENMODE);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_PERSON_OPENMODE, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * 注册蓝牙版dfu升级进度回调
     */
    public void registerProgressListener(Activity activity, DfuUpdateListener listener) {
        // The same dfuProgressListener is registered for each activity. The DfuUpdateListener slot
        // is single, so registering again redirects the events of every registered activity to the
        // new listener.
        this.dfuUpdateListener = listener;
        DfuServiceListenerHelper.registerProgressListener(activity, dfuProgressListener);
    }


    public void unregisterProgressListener(Activity activity, DfuUpdateListener listener) {
        // Unregisters, then clears the slot. Events still arriving through other registrations are
        // dropped by the null checks.
        DfuServiceListenerHelper.unregisterProgressListener(activity, dfuProgressListener);
        this.dfuUpdateListener = null;
    }

    /**
     * Forwards each Nordic DFU callback to dfuUpdateListener when one is set, and logs several of
     * them under the "blue" tag.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnected(String address) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceConnected(address);
            }
            Log.e("blue", "连接成功");
        }

        @Override
        public void onDeviceConnecting(String address) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceConnecting(address);
            }
            Log.e("blue", "连接");

        }

        @Override
        public void onDeviceDisconnected(String address) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceDisconnected(address);
            }
        }

        @Override
        public void onDeviceDisconnecting(String address) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceDisconnecting(address);
            }
        }

        @Override
        public void onDfuAborted(String address) {
            Log.e("blue", "取消升级");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuAborted(address);
            }
        }

        @Override
        public void onDfuCompleted(String address) {
            Log.e("blue", "升级完成");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuCompleted(address);
            }
        }

        @Override
        public void onDfuProcessStarted(String address) {
            Log.e("blue", "onDfuProcessStarted");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuProcessStarted(address);
            }
        }

        @Override
        public void onDfuProcessStarting(String address) {
            Log.e("blue", "开始升级");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuProcessStarting(address);
            }
        }

        @Override
        public void onEnablingDfuMode(String address) {
            Log.e("blue", "进入dfu模式");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onEnablingDfuMode(address);
            }
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            Log.e("blue", "升级失败" + message);
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onError(address, error, errorType, message);
            }
        }

        @Override
        public void onFirmwareValidating(String address) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onFirmwareValidating(address);
            }
        }

        // percent, speeds and part counts are passed on unchanged.
        @Override
        public void onProgressChanged(String address, int percent, float speed, float avgSpeed, int currentPart, int totalParts) {
            Log.e("blue", "升级中" + "percent" + percent + "speed===" + speed + "avgSpeed===" + avgSpeed);
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onProgressChanged(address, percent, speed, avgSpeed, currentPart, totalParts);
            }
        }
    };

    public void dfuStatusAction(DevicesBean deviceBean, DfuStatusListener listener) {
        // Posts no timeout, so mDfuListener hears back only if a BLE_DFU_STATUS message arrives.
        this.mDfuListener = listener;
        Intent intent = new Intent();
        intent.putExtra("cmdid", 30);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * 报警设置
     */
    public void alarmSetAction(DevicesBean deviceBean, int alarmType, int alarmValue, AlarmSetListener listener) {
        // alarmType and alarmValue are sent as ints under those names. The result comes through
        // the BLE_ALARMSET case, and the usual -1 timeout applies.
        this.setAlarmSetListener(listener);
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 31);
        intent.putExtra("extra_gateban", deviceBean);
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("alarmType", alarmType);
        intent.putExtra("alarmValue", alarmValue);
        start(intent);
        mResultHandler.removeMessages(SdkConfig.BLE_ALARMSET);
        android.os.Message msg = mResultHandler.obtainMessage(SdkConfig.BLE_ALARMSET, -1);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }
}
