/*
 * Holds the SDK's shared constants as static fields and has no methods. They cover server command
 * codes as digit strings, HTTP result codes, preference names, EXTRA_ key names, error and result
 * numbers, Bluetooth command ids, upgrade feedback values, action names and two open delays. Every
 * field except DEFAULT_CODE_HEAD is final, so only that one can change at run time.
 */
package braneto.com.sighomesdk.config;

public class SdkConfig {

    /**
     * Command codes are four-digit strings, not ints; all but CMD_ACCOUNT_INIT (5040) fall between
     * 5351 and 5376.
     */
    public final static String CMD_DEVICESLIST_CODE = "5351";// 设备列表指令

    public final static String CMD_BLURTOOH_KEYS_CODE = "5352";// 蓝牙钥匙指令

    public final static String CMD_LOCK_STATUS_CODE = "5367";// 查询锁具状态（门关闭否，是否上锁,电池电量，版本号）

    public final static String CMD_UP_OPEN_RECORD_CODE = "5362";// 开锁记录

    public final static String CMD_OPEN_RECORDS_CODE = "5365";// 开锁记录报警系统用的

    public final static String CMD_CHECK_CODEKEY = "5376";// 查询临时密码

    public final static String CMD_AUTO_OPEN_CODE = "5363";// 自动开门开关
    public final static String CMD_ACCOUNT_INIT = "5040";// 查询用户是否初始化成功
    public static final String AES_KEY = "YOUR_AES_KEY";
    /**
     * The only non-final field in this class, so any code may reassign it, and every later reader
     * of this single static value sees the change.
     */
    public static String DEFAULT_CODE_HEAD = "505700013FC80EF2D47E";
    public final static String HTTP_RESPONSE_SESSION_OUTTIME = "200";// 登录过期问题
    public static final String SP_RSSI_VALUE = "sp_rssi_value";
    public static final String SP_FILENAME = "siglock_sdk_config";
    public static final String APP_ID = "YOUR_APP_ID";

    public static final int BLUETOOHT_VERSION = 0x00;// 使用的蓝牙版本

    /**
     * Success is the string "0", so a check against it compares text, not a number.
     */
    public static final String HTTP_RESPONSE_SUCCESS_CODE = "0";

    /**
     * Key names for values carried with results; most use an extra_ prefix, but EXTRA_MAC and
     * EXTRA_SN are the bare words mac and sn.
     */
    public static final String EXTRA_MAC = "mac";

    public static final String EXTRA_TIME = "extra_time";

    public static final String EXTRA_GATEBAN = "extra_gateban";

    public static final String EXTRA_IS_ADMIN = "extra_is_admin";

    public static final String EXTRA_GATEBAN_STATUS = "extra_gateban_status";

    public static final String EXTRA_VERSION = "extra_version";

    public static final String EXTRA_SN = "sn";

    public static final String EXTRA_LOCK_SN = "extra_lock_sn";

    public static final String EXTRA_LOCK_MAC = "extra_lock_mac";

    public static final String EXTRA_PERCENT = "extra_percent";// 蓝牙电量

    public static final String EXTRA_ERROR = "extra_error";

    public static final String EXTRA_ELEC = "extra_elec";

    public static final String EXTRA_BYTERATE = "extra_byterate";// 蓝牙升级用到

    public static final String EXTRA_DEVICE = "extra_device";

    public static final String EXTRA_ELAPSEDTIME = "extra_elapsedtime";// 蓝牙升级用到

    public static final String EXTRA_RECORD = "extra_record";

    public static final String EXTRA_CODEKEY_VALUE = "extra_codekey_value";

    public static final String EXTRA_CODEKEY_INDEX = "extra_codekey_index";

    public static final String EXTRA_CODEKEY_TYPE = "extra_codekey_type";

    public static final String EXTRA_ISOPEN = "extra_isopen";

    public static final String EXTRA_OPENDOOR_STATUS = "extra_gateban_status";// 锁具是否有过开门

    public static final String EXTRA_USERID = "extra_userid";// 登录的用户

    public static final String EXTRA_OPEN_MODE = "extra_open_mode";// 锁具开门方式

    public static final String EXTRA_DUE_TIME = "extra_due_time";// 重置时间

    public static final String EXTRA_WRITE_SUCCESS = "extra_write_success";

    public static final String EXTRA_OTA_PROGRESS = "extra_ota_progress";// OTA升级

    public static final String EXTRA_REMIND_SIZE = "extra_remind_size";// 剩余需要传输的byte数

    public static final String EXTRA_START_TIME = "extra_start_time";// 开始时间

    public static final String EXTRA_END_TIME = "extra_end_time";// 结束时间


    public static final long OPEN_GATE_DELAY_TIME = 2L;// 锁具开门延时时间 单位秒

    /**
     * Error numbers run from 101 to 107; 106 is not an error here but is BLECMD_AUTOOPEN_SUCCESS
     * further down, so errors and that success result share one number space.
     */
    public static final int ERROR_NO_BLUEMANAGER = 101;// 蓝牙服务为空

    public static final int ERROR_CONNECTDEVICE_FAILED = 102;// 连接设备失败

    public static final int ERROR_NO_SERVICE = 103;// 没找到需要的service

    public static final int ERROR_CODEKEYINVALID = 104;// 密码失效

    public static final int ERROR_OPEN_TIMEOUT = 105;// 开门超时代表开门失败

    public static final int ERROR_MODIFY_CODEKEY_TIMEOUT = 107;// 修改临时密码超过时间没有收到蓝牙修改临时密码广播，代表设置失败

    /**
     * Bluetooth command ids run from 1 to 31, with 5 to 7 unassigned and 12 declared further down
     * as BLECMD_AUTOOPEN_ACTION; BLECMD_SET_SOME_NEWBLE_IC stands apart at 333.
     */
    public static final int BLECMD_SET_SECRETKEY = 1;

    public static final int BLECMD_SET_BLUEKEY = 2;

    public static final int BLECMD_OPEN_DOOR = 3;// 开门

    public static final int BLECMD_SET_CODEKEY = 4; // 设置临时密码

    public static final int BLECMD_UPDATE_VERSION = 8;// 升级版本

    public static final int BLECMD_CANCEL_UPDATE = 9;// 取消升级

    public static final int BLECMD_GET_MAC = 10;// 获取MAC地址

    public static final int BLECMD_READ_VERSION = 11;// 获取设备内部版本

    public static final int BLECMD_SET_NFC = 13;// 设置NFC

    public static final int BLECMD_PERIPHERALKEY_SET = 14;// 设置外设

    public static final int BLECMD_SAVING_MODE = 15;// 设置省电模式

    public static final int BLECMD_SET_SOME_NFC = 16;// 发送IC卡打数据

    public static final int BLECMD_SET_PERSON_SETTIME = 17;

    public static final int BLECMD_SET_CODEKEY_TIME = 18;

    public static final int BLECMD_SET_OPEN_TIME = 19;//设置定时开门时间

    public static final int BLECMD_SET_PERSON_FINGER = 20;// 发送指纹数据

    public static final int BLECMD_SET_PERSON_CODE = 21;// 发送密码数据

    public static final int BLECMD_SET_PERSON_ICCARD = 22;// 发送IC卡数据

    public static final int BLECMD_SET_PERSON_DELETE = 23;// 删除用户

    public static final int BLECMD_MASTER_UPDATE = 24;// 主板升级

    public static final int BLECMD_OPENRECORD_SYN = 25;// 离线开门记录同步

    public static final int BLECMD_MODIFY_TIME = 26;// 修改手机时间

    public static final int BLECMD_RESET_LOCK = 27;// 复位门锁

    public static final int BLE_MASTER_VERSION = 28;// 返回主板版本信息

    public static final int BLECMD_SET_PERSON_OPENMODE = 29;// 设置个人开锁方式

    public static final int BLE_DFU_STATUS = 30; // DFU升级返回的状态广播

    public static final int BLE_ALARMSET = 31; //设置欲开预警，布撤防开关

    public static final int BLECMD_SET_SOME_NEWBLE_IC = 333; // new ble set ic card




    /**
     * Fills the gap at 12 in the numbered block above, so the ids from 8 to 31 have no gaps.
     */
    public static final int BLECMD_AUTOOPEN_ACTION = 12;

    /**
     * Each action name equals its field name in lower case, here and in the three GATEBAN_*_ACTION
     * names below, so a new name should stay unique among them.
     */
    public static final String GATEBAN_GET_MAC_ACTION = "gateban_get_mac_action";

    /**
     * 门锁的升级 反馈
     */
    public static final int BLE_SET_CODE_CHANGE = 3; // 值改变 里面有个 进度，设备显示的

    /**
     * Upgrade failure reasons are 1 and 2; BLE_SET_CODE_CHANGE above uses 3 for a change that
     * carries progress rather than a failure.
     */
    public static final int OTA_FIALED_NOSUPPORT = 1; // 固件不支持升级

    public static final int OTA_FIALED_OTHER = 2; // 其他错误，没有说明


    public static final int BLECMD_AUTOOPEN_SUCCESS = 106; //自动开门成功

    public static final String GATEBAN_SET_AESKEY_ACTION = "gateban_set_aeskey_action";

    public static final String GATEBAN_BIND_STATUS_ACTION = "gateban_bind_status_action";

    public static final String GATEBAN_OPEN_STATUS_ACTION = "gateban_open_status_action";

    /**
     * Four times OPEN_GATE_DELAY_TIME: the lock waits 8 seconds where the gate waits 2.
     */
    public static final long OPEN_LOCK_DELAY_TIME = 8L;// 锁具开门延时时间 单位秒
}
