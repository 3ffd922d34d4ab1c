/*
 * Holds one device record as string fields with getters and setters, alongside constant tables of
 * status, type, permission, auto-open and product id codes. The is... methods classify a device by
 * testing its productid against fixed lists of those ids; the static ones take the id as an
 * argument instead. Most instance checks call getProductid().equals, so they throw
 * NullPointerException when productid is null; isNewBleNoSim, isNewBleModle and isNBModle return
 * false in that case. getMac and getDeviceid change case on every read.
 */
package braneto.com.sighomesdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class DevicesBean implements Serializable {
    /**
     * 上电未连接服务器
     */
    public final static String DEVICE_STATUS_NONE = "2";
    /**
     * 设备不可用
     */
    public final static String DEVICE_STATUS_OFFLINE = "0";
    /**
     * 设备在线
     */
    public final static String DEVICE_STATUS_ONLINE = "1";

    /**
     * 控制模块
     */
    public final static String DEVICE_TYPE_ROUTER = "6";
    /**
     * 传感器模块
     */
    public final static String DEVICE_TYPE_SERNOR = "4";
    /**
     * 门锁取电模块
     */
    public final static String DEVICE_TYPE_GATELOCK = "7";
    /**
     * 门禁控制器
     */
    public final static String DEVICE_TYPE_GATEWAY = "8";
    /**
     * 电表
     */
    public final static String DEVICE_TYPE_AMMETER = "10";
    /**
     * 空调
     */
    public final static String DEVICE_TYPE_AIRCONDITIONER = "11";
    /**
     * 水表
     */
    public final static String DEVICE_TYPE_WATER = "12";

    /*********************超级管理员***********************/
    public final static String DEVICE_PERMISSION_ADMIN = "0";
    /*********************普通管理员***********************/
    public final static String DEVICE_PERMISSION_COMMON = "1";
    /*********************指定管理员***********************/
    public final static String DEVICE_PERMISSION_SUPER = "2";
    /*********************访客***********************/
    public final static String DEVICE_PERMISSION_VISTER = "3";
    /**
     * 自动开门
     */
    public final static String DEVICE_AUTO_OPEN = "1";
    /**
     * 非自动开门
     */
    public final static String DEVICE_MANUAL_OPEN = "0";


    // 空调电表转换器
    public final static String PRODUCTID_AMMETER_485_RK = "SA3BRK";
    // 蓝牙网关
    public static final String PRODUCTID_GATEWAY_2G_RK = "SG3BRK";

    /**
     * Product ids are six-character codes; the checks below compare productid against them, mostly
     * with case-sensitive equals.
     */
    public static final String PRODUCTID_TYPE_BLUE_GATAWAY = "SR4A02";

    public static final String PRODUCTID_TYPE_LOCK_GATAWAY = "SR4A01";

    public static final String PRODUCTID_TYPE_COLD_WATERMETER = "SW1BJD";

    public static final String PRODUCTID_TYPE_HOT_WATERMETER = "SW2BJD";
    // 智能门瑣中繼
    public static final String PRODUCTID_TYPE_CONCENTRATOR = "SG1BPB";
    // 電錶
    public static final String PRODUCTID_TYPE_AMMETER = "SA1BPB";

    public static final String PRODUCTID_TYPE_CONCENTRATOR_AMMETER = "SG2BPB";
    // 一代门禁主板
    public static final String PRODUCTID_TYPE_GATEBAN = "SL1D01";
    // 二代门禁主板
    public static final String PRODUCTID_TYPE_NET_GATEBAN = "SL1D02";

    /**
     * isGateban treats every id starting with SL1D as a gateban, so SL1D01 to SL1D04 and any later
     * SL1D id count without being listed there.
     */
    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE = "SL1D03";

    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE = "SL1D04";
    // 门锁分类
    public static final String PRODUCTID_TYPE_GATELOCK = "SL2D01";

    public static final String PRODUCTID_TYPE_NET_GATELOCK = "SL2D02";
    // 蓝牙IC锁
    public static final String PRODUCTID_TYPE_BLUELOCK_CODE = "SL2D03";
    // 微信密码锁
    public static final String PRODUCTID_TYPE_WEBLOCK_CODE = "SL2D04";

    public static final String PRODUCTID_TYPE_IC_2B_CODE = "SL2D05";

    public static final String PRODUCTID_TYPE_IC_PW_2B_CODE = "SL2D06";

    public static final String PRODUCTID_TYPE_IC_SEC_2B_CODE = "SL2D07";

    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE = "SL2D08";

    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL = "SL2D09";

    public static final String LOCK_FP_2C_PRODUCTID = "SL2D10";

    public static final String LOCK_FP_NET_2C_PRODUCTID = "SL2D11";

    /**
     * SL2D20 to SL2D23, together with SL2D10 and SL2D11, make up the six ids is4XLock accepts.
     */
    public static final String LOCK_TYPE_7X = "SL2D20";

    public static final String LOCK_TYPE_7X_NET = "SL2D21";

    public static final String LOCK_TYPE_5X = "SL2D22";

    public static final String LOCK_TYPE_5X_NET = "SL2D23";

    public static final String PRODUCTID_TYPE_8X_LOCAL = "SL2D33";

    public static final String PRODUCTID_TYPE_8X_NET = "SL2D34";

    /**
     * SL4D40 to SL4D44 are exactly the five ids isNBModle accepts, and isNewBleModle accepts all
     * of them as well.
     */
    public static final String LOCK_TYPE_7X_NB = "SL4D40";

    public static final String LOCK_TYPE_5X_NB = "SL4D41";

    public static final String LOCK_TYPE_3K_NB = "SL4D42";

    public static final String LOCK_TYPE_5K_CMNB = "SL4D43";

    public static final String LOCK_TYPE_3K_CMNB = "SL4D44";

    public static final String LOCK_TYPE_NEW_3X = "SL4D05";

    public static final String LOCK_TYPE_NEW_3X_NET = "SL4D08";
    public static final String PRODUCTID_TYPE_AIRCONDITION = "SAC001";

    /**
     * SL4D10 to SL4D15 are the six ids of isNewBleNoSim and isNewBleModleNoSim; isNewBleModle adds
     * the five NB ids to these.
     */
    public static final String PRODUCTID_TYPE_5CFH = "SL4D10";

    public static final String PRODUCTID_TYPE_5CFH_NET = "SL4D11";

    public static final String PRODUCTID_TYPE_3CFH = "SL4D12";

    public static final String PRODUCTID_TYPE_3CFH_NET = "SL4D13";

    public static final String PRODUCTID_TYPE_7S = "SL4D14";


    public static final String PRODUCTID_TYPE_7S_NET = "SL4D15";

    /**
     * 3.终身顶级 2.有使用期限 1.共享 0
     */
    private String licence;
    /**
     * 0仅可手动开门，1仅可自动开门，2可手动及自动开门
     */
    private String is_auto_open;
    /**
     * SL开头门锁分类顺序SL*D** *商业锁 1为门禁设备 2为五代锁
     */
    private String devicetype;
    /**
     * 设备在线情况 0为不在线，1为在线
     */
    private String enable;
    /**
     * 设备索引
     */
    private String dev_index;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * 产品图片
     */
    private String logotype;
    /**
     * 产品名称
     */
    private String name;
    /**
     * 产品id
     */
    private String deviceid;
    /**
     * 产品版本号
     */
    private String version;
    /**
     * 锁具当前状态，0关闭，1断开,2未连接
     */
    private String online;
    /**
     * 当前设备使用期限
     */
    private String info;
    /**
     * 产品编号
     */
    private String productid;
    /**
     * 是否需要分享 0不分享，1分享
     */
    private String share;

    /**
     * 设备权限
     */
    private String authority;

    /**
     * 是否带时间的锁
     */
    public static boolean isHasTime(String product) {


        // Mixes equals and equalsIgnoreCase: the four 5X/7X ids and the two 8X ids must match case
        // exactly, while SL2D10, SL2D11, SL2D03, SL2D04, SL4D05 and SL4D08 also match in lower
        // case, so "sl2d10" gives true but "sl2d20" false. A null product throws
        // NullPointerException.
        return product.equals(LOCK_TYPE_5X_NET) || product.equals(LOCK_TYPE_7X_NET) || product.equals(LOCK_TYPE_5X)
                || product.equals(LOCK_TYPE_7X) || product.equalsIgnoreCase(LOCK_FP_2C_PRODUCTID) || product.equalsIgnoreCase(LOCK_FP_NET_2C_PRODUCTID)
                || product.equalsIgnoreCase(PRODUCTID_TYPE_BLUELOCK_CODE) || product.equalsIgnoreCase(PRODUCTID_TYPE_WEBLOCK_CODE)  ||product.equalsIgnoreCase(LOCK_TYPE_NEW_3X)
                ||product.equalsIgnoreCase(LOCK_TYPE_NEW_3X_NET)  ||product.equals(PRODUCTID_TYPE_8X_NET)  ||product.equals(PRODUCTID_TYPE_8X_LOCAL);

    }

    public String getAuthority() {
        return authority;
    }

    public String getLicence() {
        return licence;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getEnable() {
        return enable;
    }

    public String getDev_index() {
        return dev_index;
    }

    public String getMac() {
        // Lowercases on every read, so a stored "AA:BB" comes back as "aa:bb"; setMac stores the
        // value unchanged, and a null mac makes this throw.
        return mac.toLowerCase();
    }

    public String getLogotype() {
        return logotype;
    }

    public String getName() {
        return name;
    }

    public String getDeviceid() {
        // Uppercases on every read, the opposite of getMac, so "ab12" comes back as "AB12"; a null
        // deviceid throws.
        return deviceid.toUpperCase();
    }

    public String getVersion() {
        return version;
    }

    public String getOnline() {
        return online;
    }

    public String getInfo() {
        return info;
    }

    public String getProductid() {
        // Returned exactly as stored, so the case-sensitive checks below need the upper-case
        // spelling of the constants.
        return productid;
    }

    public String getShare() {
        return share;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * 判断是否是密码锁
     *
     * @return
     */
    public boolean isCodeLock() {
        // Tests the same four ids as is2XLock: SL2D03, SL2D04, SL2D33 and SL2D34.
        return getProductid().equals(PRODUCTID_TYPE_BLUELOCK_CODE) || getProductid().equals(PRODUCTID_TYPE_WEBLOCK_CODE)
                || getProductid().equals(PRODUCTID_TYPE_8X_LOCAL)  || getProductid().equals(PRODUCTID_TYPE_8X_NET) ;
    }

    public boolean isIcTimeNetLock() {
        // The only instance check that uses equalsIgnoreCase, so "sl2d03" counts here but not in
        // isCodeLock.
        return getProductid().equalsIgnoreCase(PRODUCTID_TYPE_BLUELOCK_CODE) || getProductid().equalsIgnoreCase(PRODUCTID_TYPE_WEBLOCK_CODE);
    }

    public boolean is6XLock() {
        // SL2D07 and SL2D09; SL2D09 also passes isNetLock, so a device can be both.
        return getProductid().equals(PRODUCTID_TYPE_IC_SEC_2B_CODE) || getProductid().equals(PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL);
    }

    public boolean isNetGateban() {
        // Gateban ids SL1D02 to SL1D04; SL1D01 passes isGateban but not this check.
        return getProductid().equals(PRODUCTID_TYPE_NET_GATEBAN) || getProductid().equals(PRODUCTID_TYPE_NET_GATEBAN_CODE)
                || getProductid().equals(PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE);
    }

    public boolean isCodeGateban() {
        // A subset of isNetGateban: SL1D03 and SL1D04, without SL1D02.
        return getProductid().equals(PRODUCTID_TYPE_NET_GATEBAN_CODE) || getProductid().equals(PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE);
    }

    /**
     * 判断是否是网络锁
     *
     * @return
     */
    public boolean isNetLock() {
        // Nine ids; none of the SL4D ids from 10 upward are among them, so SL4D11, for example,
        // returns false here.
        return getProductid().equals(PRODUCTID_TYPE_NET_GATELOCK)
                || getProductid().equals(PRODUCTID_TYPE_WEBLOCK_CODE)
                || getProductid().equals(LOCK_FP_NET_2C_PRODUCTID)
                || getProductid().equals(LOCK_TYPE_5X_NET)
                || getProductid().equals(LOCK_TYPE_7X_NET)
                || getProductid().equals(PRODUCTID_TYPE_IC_NET_2B_CODE)
                || getProductid().equals(PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL)
                || getProductid().equals(LOCK_TYPE_NEW_3X_NET)
                || getProductid().equals(PRODUCTID_TYPE_8X_NET);
    }

    public boolean isNewBleNoSim() {
        // Puts the constant first in each equals call, so a null productid gives false instead of
        // throwing; it tests the same six ids as the static isNewBleModleNoSim.
        return PRODUCTID_TYPE_5CFH.equals(this.getProductid()) || PRODUCTID_TYPE_5CFH_NET.equals(this.getProductid()) || PRODUCTID_TYPE_3CFH.equals(this.getProductid())
                || PRODUCTID_TYPE_3CFH_NET.equals(this.getProductid()) || PRODUCTID_TYPE_7S.equals(getProductid()) || PRODUCTID_TYPE_7S_NET.equals(getProductid());
    }

    /**
     * 判断是否是指纹锁
     *
     * @return
     */
    public boolean isFingerLock() {
        // Seven ids; includes LOCK_TYPE_7X_NB but none of the other NB ids.
        return getProductid().equals(LOCK_TYPE_7X_NET) || getProductid().equals(LOCK_TYPE_7X) || getProductid().equals(LOCK_FP_2C_PRODUCTID)
                || getProductid().equals(LOCK_FP_NET_2C_PRODUCTID) || getProductid().equals(LOCK_TYPE_7X_NB) || getProductid().equals(PRODUCTID_TYPE_7S)
                ||getProductid().equals(PRODUCTID_TYPE_7S_NET);
    }

    /**
     * 判断是否需要修改长度
     *
     * @return
     */
    public boolean isNeedChangeVersion() {
        // True only for SL2D10 and SL2D11, which also pass is4XLock and isHasTime.
        return getProductid().equals(LOCK_FP_2C_PRODUCTID) || getProductid().equals(LOCK_FP_NET_2C_PRODUCTID);
    }

    public boolean isOpenRecordLock() {
        // Tests the same twelve ids as isHasTime but all case-sensitively, so "sl2d10" is false
        // here and true there.
        return getProductid().equals(LOCK_TYPE_5X_NET) || getProductid().equals(LOCK_TYPE_5X)
                || getProductid().equals(LOCK_TYPE_7X) || getProductid().equals(LOCK_TYPE_7X_NET)
                || getProductid().equals(PRODUCTID_TYPE_BLUELOCK_CODE) || getProductid().equals(PRODUCTID_TYPE_WEBLOCK_CODE)
                || getProductid().equals(LOCK_FP_2C_PRODUCTID) || getProductid().equals(LOCK_FP_NET_2C_PRODUCTID)
                || getProductid().equals(PRODUCTID_TYPE_8X_NET)  || getProductid().equals(PRODUCTID_TYPE_8X_LOCAL)
                || getProductid().equals(LOCK_TYPE_NEW_3X)  ||  getProductid().equals(LOCK_TYPE_NEW_3X_NET);
    }

    public boolean is3XLock() {
        // SL2D05 and SL2D08; this check and isNew3XLock share no id.
        return getProductid().equals(PRODUCTID_TYPE_IC_2B_CODE) || getProductid().equals(PRODUCTID_TYPE_IC_NET_2B_CODE);
    }

    public boolean is4XLock() {
        // Six ids, all of which also pass isHasTime and isOpenRecordLock.
        return getProductid().equals(LOCK_TYPE_5X_NET) || getProductid().equals(LOCK_TYPE_5X) || getProductid().equals(LOCK_TYPE_7X) ||
                getProductid().equals(LOCK_TYPE_7X_NET) || getProductid().equals(LOCK_FP_2C_PRODUCTID) || getProductid().equals(LOCK_FP_NET_2C_PRODUCTID);
    }

    public boolean is2XLock() {
        return getProductid().equals(PRODUCTID_TYPE_BLUELOCK_CODE) || getProductid().equals(PRODUCTID_TYPE_WEBLOCK_CODE) || getProductid().equals(PRODUCTID_TYPE_8X_LOCAL)  || getProductid().equals(PRODUCTID_TYPE_8X_NET);
    }

    public boolean isGateban() {
        // A prefix test, so any id starting with SL1D returns true, for example "SL1D99", whether
        // or not a constant names it.
        if (getProductid().startsWith("SL1D")) {
            return true;
        }
        return false;
    }

    public boolean isNew3XLock() {
        return getProductid().equals(LOCK_TYPE_NEW_3X) || getProductid().equals(LOCK_TYPE_NEW_3X_NET);
    }

    public boolean isNewBleModle() {
        // Checks productid for null or empty first, so the later getProductid().equals calls never
        // see null; it accepts the six SL4D1x ids plus the five NB ids, eleven in all.
        return !TextUtils.isEmpty(productid) && (PRODUCTID_TYPE_5CFH.equals(productid) || PRODUCTID_TYPE_5CFH_NET.equals(productid) || PRODUCTID_TYPE_3CFH.equals(productid)
                || PRODUCTID_TYPE_3CFH_NET.equals(productid) || PRODUCTID_TYPE_7S.equals(productid) || PRODUCTID_TYPE_7S_NET.equals(productid)
                || getProductid().equals(LOCK_TYPE_3K_NB)
                || getProductid().equals(LOCK_TYPE_5X_NB)
                || getProductid().equals(LOCK_TYPE_7X_NB)
                || getProductid().equals(LOCK_TYPE_5K_CMNB) || getProductid().equals(LOCK_TYPE_3K_CMNB));
    }

    public boolean isNBModle() {
        // Guarded against empty input like isNewBleModle, and every id it accepts is also accepted
        // there.
        return !TextUtils.isEmpty(productid) && (getProductid().equals(LOCK_TYPE_7X_NB)
                || getProductid().equals(LOCK_TYPE_5X_NB)
                || getProductid().equals(LOCK_TYPE_3K_NB)
                || getProductid().equals(LOCK_TYPE_5K_CMNB) || getProductid().equals(LOCK_TYPE_3K_CMNB));
    }

    public static boolean isNewBleModle(String productid) {
        // Tests the same eleven ids on a given string, so callers can classify an id without a
        // bean; null or empty gives false.
        return !TextUtils.isEmpty(productid) && (PRODUCTID_TYPE_5CFH_NET.equals(productid) || PRODUCTID_TYPE_5CFH.equals(productid) || PRODUCTID_TYPE_3CFH.equals(productid)
                || PRODUCTID_TYPE_3CFH_NET.equals(productid) || PRODUCTID_TYPE_7S.equals(productid) || PRODUCTID_TYPE_7S_NET.equals(productid)
                || productid.equals(LOCK_TYPE_3K_NB)
                || productid.equals(LOCK_TYPE_5X_NB)
                || productid.equals(LOCK_TYPE_7X_NB)
                || productid.equals(LOCK_TYPE_5K_CMNB) || productid.equals(LOCK_TYPE_3K_CMNB));

    }

    public static boolean isNewBleModleNoSim(String productid) {
        // Only the six SL4D1x ids, so an NB id such as SL4D40 is true for isNewBleModle but false
        // here.
        return !TextUtils.isEmpty(productid) && (PRODUCTID_TYPE_5CFH_NET.equals(productid) || PRODUCTID_TYPE_5CFH.equals(productid) || PRODUCTID_TYPE_3CFH.equals(productid)
                || PRODUCTID_TYPE_3CFH_NET.equals(productid) || PRODUCTID_TYPE_7S.equals(productid) || PRODUCTID_TYPE_7S_NET.equals(productid));
    }
}
