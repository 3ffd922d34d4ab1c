/*
 * Wraps one LockStatusBean describing a lock: online flag, back-lock and door-open states,
 * battery, version and an upgrade flag, all as strings. The constants give the string values for
 * the door and back-lock states, and isMustUpdate turns the upgrade flag into a boolean.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import android.text.TextUtils;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GateLockStatusResult extends BaseResult {

    private LockStatusBean lock_status;

    public LockStatusBean getLock_status() {
        return lock_status;
    }

    public void setLock_status(LockStatusBean lock_status) {
        this.lock_status = lock_status;
    }

    public static class LockStatusBean {

        /**
         * 开关门  0 关闭 1 打开
         */
        public static final String DOOR_OPENING_FALSE = "0";
        /**
         * Door and back-lock states are string codes, so compare with equals on the constant, e.g.
         * DOOR_OPENING_TRUE.equals(getDoor_opening()), which also tolerates a null field.
         */
        public static final String DOOR_OPENING_TRUE = "1";
        /**
         * 反锁状态 0 没有反锁 1 已经反锁
         */
        public static final String BACK_LOCKING_TRUE = "1";
        public static final String BACK_LOCKING_FALSE = "0";
        private String online;
        private String back_locking;
        private String door_opening;
        /**
         * battery and version stay unparsed strings; this class does no range or format checks on
         * them.
         */
        private String battery;
        private String version;
        private String upgrade;

        /**
         * True only when upgrade is exactly "1": null or "" is caught by TextUtils.isEmpty and
         * gives false, and "0", " 1" or "01" also give false.
         */
        public boolean isMustUpdate() {
            return !TextUtils.isEmpty(upgrade) && upgrade.equals("1");
        }

        public String getOnline() {
            return online;
        }

        public String getBack_locking() {
            return back_locking;
        }

        public String getDoor_opening() {
            return door_opening;
        }

        public String getBattery() {
            return battery;
        }

        public String getVersion() {
            return version;
        }

        public String getUpgrade() {
            return upgrade;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setBack_locking(String back_locking) {
            this.back_locking = back_locking;
        }

        public void setDoor_opening(String door_opening) {
            this.door_opening = door_opening;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUpgrade(String upgrade) {
            this.upgrade = upgrade;
        }
    }
}
