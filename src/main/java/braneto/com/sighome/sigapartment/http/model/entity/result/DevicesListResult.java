/*
 * Describes a list of apartments, each with an id, name, type and devices, plus string constants
 * for device types, product ids, permissions, house types, online states and share answers. Each
 * device overrides two SDK checks: isGateban, decided by product id, and isNetLock, which for
 * eight lock product ids consults the static NBLOCK_MODE map before falling back to the online
 * flag. NBLOCK_MODE is one map shared by every instance and thread, and this class only reads it,
 * so whatever fills it decides the result for those devices.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * Many constants reuse the same string: "0" stands for manual opening, admin permission, a normal
 * house, offline status and share refusal, and "1" for several others, so which constant applies
 * depends on the field being compared, not on the value alone.
 */
public class DevicesListResult extends BaseResult {
    /**
     * 0 普通开锁方式
     */
    public static final String DEVICE_MANUAL_OPEN = "0";
    /**
     * 1 自动开锁方式
     */
    public static final String DEVICE_AUTO_OPEN = "1";
    /** 0 管理员 */
    public static final String DEVICE_PERMISSION_ADMIN = "0";
    /** 1 授权用户 */
    public static final String DEVICE_PERMISSION_COMMON = "1";
    /** 3 访客 */
    public static final String DEVICE_PERMISSION_VISTER = "3";
    /** 空调 */
    public static final String DEVICE_TYPE_AIRCONDITIONER = "11";
    /** 电表 */
    public static final String DEVICE_TYPE_AMMETER = "10";
    /** 门锁 */
    public static final String DEVICE_TYPE_GATELOCK = "7";
    /** 网关 */
    public static final String DEVICE_TYPE_GATEWAY = "8";
    /** 路由 */
    public static final String DEVICE_TYPE_ROUTER = "6";
    /** 水表 */
    public static final String DEVICE_TYPE_WATER = "12";
    /** 大门 */
    public static final String HOUSE_TYPE_BIGGATE = "1";
    /** 园区户号*/
    public static final String HOUSE_TYPE_CONSUMPTION = "2";
    /** 公用设施*/
    public static final String HOUSE_TYPE_PUBLIC = "3";
    /** 会议室*/
    public static final String HOUSE_TYPE_CONFERENCE = "4";
    /** 普通住宅*/
    public static final String HOUSE_TYPE_NORMAL = "0";
    /**
     * 经典-成品成型锁
     */
    public static final String PRODUCTID_TYPE_GATELOCK = "SL2D01";
    /**
     * 经典-入门级蓝牙方案锁
     */
    public static final String PRODUCTID_TYPE_BLUELOCK_CODE = "SL2D03";
    /**
     * 本机户号电表
     */
    public static final String PRODUCTID_TYPE_AMMETER = "SA1BPB";
    /**
     * This product id starts with SG, so isGateban below treats it as no gateban; only SL1D ids
     * and the sluice id pass that check.
     */
    public static final String PRODUCTID_TYPE_CONCENTRATOR_AMMETER = "SG2BPB";
    /**
     * 集中器-本机户号
     */
    public static final String PRODUCTID_TYPE_CONCENTRATOR = "SG1BPB";
    /**
     * 冷水表
     */
    public static final String PRODUCTID_TYPE_COLD_WATERMETER = "SW1BJD";
    /**
     * 热水表
     */
    public static final String PRODUCTID_TYPE_HOT_WATERMETER = "SW2BJD";
    /** 空调 */
    public static final String PRODUCTID_TYPE_AIRCONDITION = "SAC001";
    /**
     * 经典-网络方案门锁
     */
    public static final String PRODUCTID_TYPE_NET_GATELOCK = "SL2D02";
    /**
     * 经典-门磁
     */
    public static final String PRODUCTID_TYPE_GATEBAN = "SL1D01";
    /**
     * 经典-路由
     */
    public static final String PRODUCTID_TYPE_LOCK_GATAWAY = "SR4A01";
    /** 蓝牙网关 */
    public static final String PRODUCTID_TYPE_BLUE_GATAWAY = "SR4A02";
    /**
     * 经典-网络门磁
     */
    public static final String PRODUCTID_TYPE_NET_GATEBAN = "SL1D02";
    /**
     * 经典-网络门磁 带密码
     */
    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE = "SL1D04";
    /**
     * 经典-网络门磁,带线
     */
    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE = "SL1D03";
    /**
     * 经典-网络双备份
     */
    public static final String PRODUCTID_TYPE_WEBLOCK_CODE = "SL2D04";
    /**
     * 经典-IC双备份
     */
    public static final String PRODUCTID_TYPE_IC_SEC_2B_CODE = "SL2D07";
    /**
     * 经典-IC
     */
    public static final String PRODUCTID_TYPE_IC_2B_CODE = "SL2D05";
    /**
     * 经典-带密码IC
     */
    public static final String PRODUCTID_TYPE_IC_PW_2B_CODE = "SL2D06";
    /**
     * 经典-网络IC
     */
    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE = "SL2D08";
    /**
     * 经典-网络门锁-标准版
     */
    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL = "SL2D09";
    /**
     * DB2代-网络门锁-标准版
     */
    public static final String LOCK_FP_NET_2C_PRODUCTID = "SL2D11";
    /**
     * DB2代-门锁-标准版
     */
    public static final String LOCK_FP_2C_PRODUCTID = "SL2D10";
    /**
     * 7代门锁-标准版
     */
    public static final String LOCK_TYPE_7X = "SL2D20";
    /**
     * 7代网络门锁-标准版
     */
    public static final String LOCK_TYPE_7X_NET = "SL2D21";
    /**
     * 5.0DB2门锁-标准版
     */
    public static final String LOCK_TYPE_5X = "SL2D22";
    /**
     * 5.0DB2网络门锁-标准版
     */
    public static final String LOCK_TYPE_5X_NET = "SL2D23";
    /**
     * 8代门锁-标准版
     */
    public static final String PRODUCTID_TYPE_8X_LOCAL = "SL2D33";
    /**
     * 8代网络门锁-标准版
     */
    public static final String PRODUCTID_TYPE_8X_NET = "SL2D34";
    /**
     * 新3代网络门锁-标准
     */
    public static final String LOCK_TYPE_NEW_3X_NET = "SL4D08";
    /**
     * 新3代门锁  标准
     */
    public static final String LOCK_TYPE_NEW_3X = "SL4D05";
    /** 在线 */
    public static final String DEVICE_STATUS_ONLINE = "1";
    /** 离线 */
    public static final String DEVICE_STATUS_OFFLINE = "0";

    /** 设备还没有开启app开门功能 */
    public static final String DEVICE_STATUS_NONE = "2";
    /** 共享信息同意 */
    public static final String SHARE_AGREE = "1";
    /** 共享信息拒绝 */
    public static final String SHARE_REFUSE = "0";
    /**
     * 网络锁: 设备id -> 是否按网络锁处理
     */
    public static Map<String, Boolean> NBLOCK_MODE = new HashMap<>();

    /**
     * Top-level list of apartments; it stays null when never set, so callers iterating it should
     * check for null first.
     */
    private List<ApartmentsBean> apartments;

    public List<ApartmentsBean> getApartments() {
        return apartments;
    }

    public void setApartments(List<ApartmentsBean> apartments) {
        this.apartments = apartments;
    }

    /**
     * Implements Serializable, as does its nested DevicesBean, so an apartment with its device
     * list can go through Java serialization.
     */
    public static class ApartmentsBean implements Serializable {

        private String apart_id;
        private String apart_name;

        /**
         * Kept as a raw string; this class does not compare it with the HOUSE_TYPE constants
         * itself.
         */
        private String type;
        private List<DevicesBean> devices;

        public String getApart_id() {
            return apart_id;
        }

        public String getApart_name() {
            return apart_name;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setApart_id(String apart_id) {
            this.apart_id = apart_id;
        }

        public void setApart_name(String apart_name) {
            this.apart_name = apart_name;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Extends the SDK device class and changes only the gateban and net-lock checks;
         * getProductid, getDeviceid and getOnline come from that superclass.
         */
        public static class DevicesBean extends braneto.com.sighomesdk.entity.DevicesBean implements Serializable {

            /** NB 网关 */
            public static final String PRODUCTID_TYPE_NBGATEWAY = "SR5D01";
            /** 蓝牙水闸 */
            public static final String PRODUCTID_TYPE_SLUICE = "SR4A10";

            /**
             * Counts as a gateban when the product id starts with SL1D or equals the sluice id
             * SR4A10: SL1D04 gives true, SR4A10 gives true, SL2D01 gives false. getProductid() is
             * dereferenced directly, so it must be non-null before this is called.
             */
            @Override
            public boolean isGateban() {
                return getProductid().startsWith("SL1D") || getProductid().equals(PRODUCTID_TYPE_SLUICE);
            }

            /**
             * For the eight listed SL4D product ids, an entry in NBLOCK_MODE decides the answer
             * and, without one, the online flag does; any other product id gets the superclass's
             * answer unchanged.
             */
            @Override
            public boolean isNetLock() {

                // 这些产品按 NBLOCK_MODE 记录或在线状态判断是否为网络锁
                if (getProductid().equals("SL4D42") || getProductid().equals("SL4D41") || getProductid().equals("SL4D40") ||
                        getProductid().equals("SL4D43") || getProductid().equals("SL4D44") || getProductid().equals("SL4D11")
                        || getProductid().equals("SL4D13") || getProductid().equals("SL4D15")) {

                    // An entry keyed by this device id wins over the online flag, so storing false
                    // marks the lock as not networked even while it reports online.
                    if (DevicesListResult.NBLOCK_MODE.containsKey(getDeviceid())) {
                        // The stored Boolean is unboxed here, so a present key needs a non-null
                        // value.
                        if (DevicesListResult.NBLOCK_MODE.get(getDeviceid())) {
                            return true;
                        }
                        return false;
                    } else {
                        // With no entry, every online value other than "0" counts as a net lock:
                        // "1" gives true, and so does "2" (app opening not enabled), while "0"
                        // gives false. getOnline() must be non-null here.
                        return !getOnline().equals(DevicesListResult.DEVICE_STATUS_OFFLINE);
                    }
                }
                // Product ids outside the list, such as SL2D34, fall through to the SDK rule.
                return super.isNetLock();
            }
        }
    }
}
