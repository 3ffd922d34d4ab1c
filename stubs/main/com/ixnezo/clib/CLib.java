/*
 * Stand-in for the kit's native library (loaded through JNI on a phone), which reaches air plugs
 * over Wi-Fi and the vendor's server. This machine has neither: this plain Java class keeps the
 * state of the air plugs it is told about (addPlug) and answers the kit as the library does, with
 * an int status (0 OK, 2 NOT_FOUND, -2 NOT_INIT, -3 NOT_SUPPORT, -4 NOT_LOGIN, -5 PARAM_INVALID) and
 * with events posted to the handler given to setHander (what 5588; Bundle "event", "obj_handle",
 * "err_no"): 4 after a login or a change of state, 11 for a failed login (err 1 unknown serial,
 * 3 wrong password), 1 after a logout, 901 when the LAN list changes, 12xx for control results and
 * code matching. Other devices (lights, blankets, RF gateways, panels) are not here: their calls
 * answer NOT_SUPPORT.
 */
package com.ixnezo.clib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOffParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibAirplugCurveCtrl;
import com.ixnezo.wukit.clibinterface.ClibAirplugMatchState;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibCommonDevInfo;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibEplugInfo;
import com.ixnezo.wukit.clibinterface.ClibLanDevInfo;
import com.ixnezo.wukit.clibinterface.ClibLedInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeStat;
import com.ixnezo.wukit.clibinterface.ClibLedeTimer;
import com.ixnezo.wukit.clibinterface.ClibLimit;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibRcPairStat;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.clibinterface.ClibUser;
import com.ixnezo.wukit.devdata.BaseRfDevinfo;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.support_devs.wukong.AirplugInfo;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class CLib {
    private static final int OK = 0, NOT_FOUND = 2, NOT_INIT = -2, NOT_SUPPORT = -3, NOT_LOGIN = -4, PARAM = -5;
    private static final int AIRPLUG_SUB_TYPE = 16;
    private static final int CONFIG_JOIN_TIME = 2000;
    private static final int PROBE_PERIOD = 1000;
    private static final int MATCH_STEP_DELAY = 1000;

    /** An air plug: what it is, where it is and what it is set to. */
    private static class Plug {
        long sn;
        String passwd;
        String nickname;
        boolean onLan;
        int lanHandle;
        long configFrom;
        boolean apConfig;
        long joinedAt;
        boolean onoff;
        byte mode, temp = 26, wind, windDirect, childLock;
        int elecBase;
        long onSince;
        int peakPrice, valleyPrice;
        short peakBegin, peakEnd, valleyBegin, valleyEnd;
        int ledPower, onColor, offColor;
        boolean smartOn, smartOff, smartSleep;
        ClibAirconSmartOnParam onParam;
        ClibAirconSmartOffParam offParam;
        ClibAirconSmartSleepParam sleepParam;
        ArrayList<ClibPeriodTimer> timers = new ArrayList<ClibPeriodTimer>();
        boolean matching;
        int matchStep, matchError;

        /** Counts one unit for each minute the plug has been on. */
        int elec() {
            return elecBase + (onoff ? (int) ((SystemClock.elapsedRealtime() - onSince) / 60000) : 0);
        }
    }

    /** A login: a handle for a serial number and password, and the plug once logged in. */
    private static class User {
        int handle;
        String username;
        String passwd;
        boolean login;
        int lastErr;
        Plug plug;
    }

    private static Handler handler;
    private static boolean inited;
    private static boolean probing;
    private static int nextHandle;
    private static long apDestSn;
    private static ArrayList<Plug> plugs = new ArrayList<Plug>();
    private static Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private static ArrayList<Runnable> pending = new ArrayList<Runnable>();

    // ---- for the host: the plugs this stand-in knows ----

    /**
     * Tells the library about an air plug. One on the LAN is found by the probe and can be logged
     * in to; one off it joins the LAN when smart config runs.
     */
    public static synchronized void addPlug(long sn, String passwd, boolean onLan) {
        Plug p = new Plug();
        p.sn = sn;
        p.passwd = passwd;
        plugs.add(p);
        if (onLan) joinLan(p, 0);
    }

    // ---- start and events ----

    public static synchronized void setHander(Handler h) {
        cancelPending();
        handler = h;
    }

    /** Starts the library afresh: no users, no plugs. */
    public static synchronized int ClInit(int zone, int flags, byte[] uuid, String serverIp, String dir, int appType) {
        cancelPending();
        plugs.clear();
        users.clear();
        nextHandle = 0;
        probing = false;
        inited = true;
        return OK;
    }

    public static synchronized ClibLimit ClGetClibLimit() {
        return inited ? new ClibLimit() : null;
    }

    /** Wall-clock time, as the kit's smart config measures it. */
    private static long now() {
        return System.currentTimeMillis();
    }

    private static void cancelPending() {
        for (Runnable r : pending) if (handler != null) handler.removeCallbacks(r);
        pending.clear();
    }

    private static void post(int event, int handle, int err) {
        if (handler == null) return;
        Message msg = handler.obtainMessage(5588);
        Bundle b = new Bundle();
        b.putInt("event", event);
        b.putInt("obj_handle", handle);
        b.putInt("err_no", err);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    private static void later(final Runnable r, int delay) {
        if (handler == null) return;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (CLib.class) {
                    pending.remove(this);
                    r.run();
                }
            }
        };
        pending.add(run);
        handler.postDelayed(run, delay);
    }

    // ---- users ----

    private static User newUser(String username, String passwd) {
        User u = new User();
        u.handle = ++nextHandle;
        u.username = username;
        u.passwd = passwd;
        users.put(u.handle, u);
        return u;
    }

    private static Plug findPlug(String username) {
        for (Plug p : plugs) {
            if (String.valueOf(p.sn).equals(username)) return p;
        }
        return null;
    }

    /** Reaches the plug named by the username; answers 4, or 11 with 1 (no such plug) or 3 (password). */
    private static void login(User u) {
        Plug p = findPlug(u.username);
        u.login = false;
        if (p == null || !p.onLan) {
            u.lastErr = 1;
            post(11, u.handle, 1);
        } else if (!p.passwd.equals(u.passwd)) {
            u.lastErr = 3;
            post(11, u.handle, 3);
        } else {
            u.lastErr = 0;
            u.login = true;
            u.plug = p;
            post(4, u.handle, 0);
        }
    }

    public static synchronized int ClUserLoginV2(ClibUser user) {
        if (!inited) return NOT_INIT;
        if (user == null || user.username == null || user.passwd == null) return PARAM;
        User u = newUser(user.username, user.passwd);
        user.user_handle = u.handle;
        login(u);
        return OK;
    }

    public static synchronized int ClUserLogin(UserInfo info, String username, String passwd, int flags) {
        if (!inited) return NOT_INIT;
        if (info == null || username == null || passwd == null) return PARAM;
        User u = newUser(username, passwd);
        info.UserHandle = u.handle;
        login(u);
        return OK;
    }

    public static synchronized int ClUserRelogin(int handle) {
        User u = users.get(handle);
        if (u == null) return NOT_FOUND;
        login(u);
        return OK;
    }

    public static synchronized int ClUserModifyLogin(int handle, String passwd, int flags) {
        User u = users.get(handle);
        if (u == null) return NOT_FOUND;
        if (passwd == null) return PARAM;
        u.passwd = passwd;
        login(u);
        return OK;
    }

    public static synchronized int ClUserLogout(int handle) {
        User u = users.get(handle);
        if (u == null) return NOT_FOUND;
        u.login = false;
        post(1, handle, 0);
        return OK;
    }

    public static synchronized ClibUser ClSdkGetUserInfo(int handle) {
        User u = users.get(handle);
        if (u == null) return null;
        ClibUser info = new ClibUser();
        info.user_handle = u.handle;
        info.username = u.username;
        info.passwd = u.passwd;
        info.is_login = u.login;
        info.last_err = u.lastErr;
        info.sub_type = u.plug != null ? AIRPLUG_SUB_TYPE : 0xff;
        info.ext_type = u.plug != null ? 1 : 0xff;
        return info;
    }

    /** The logged-in plug behind handle, or null with the status in err[0]. */
    private static Plug plug(int handle, int[] err) {
        User u = users.get(handle);
        err[0] = u == null ? NOT_FOUND : (u.login ? OK : NOT_LOGIN);
        return err[0] == OK ? u.plug : null;
    }

    /** The plug a user has reached, logged in now or not. */
    private static Plug reached(int handle) {
        User u = users.get(handle);
        return u == null ? null : u.plug;
    }

    /** Posts the result and, on success, 4 so the kit reads the new state. */
    private static int answer(int handle, int okEvent) {
        post(okEvent, handle, 0);
        post(4, handle, 0);
        return OK;
    }

    public static synchronized AirplugInfo ClSdkGetDevAirplug(int handle, BitSet flags) {
        Plug p = reached(handle);
        if (p == null) return null;
        AirplugInfo info = new AirplugInfo();
        ClibCommonDevInfo c = new ClibCommonDevInfo();
        c.handle = handle;
        c.sn = p.sn;
        c.nickname = p.nickname != null ? p.nickname : String.valueOf(p.sn);
        c.passwd = p.passwd;
        c.is_online = users.get(handle).login;
        c.sub_type = AIRPLUG_SUB_TYPE;
        c.ext_type = 1;
        info.commonInfo = c;
        // Bits as KitBaseDevType.INFO_BIT: 1 timer, 2 elec, 3 led, 4 smart, 5 air plug.
        if (flags.get(1)) {
            ClibTimerInfo t = new ClibTimerInfo();
            t.is_support_period_timer = true;
            t.timers = new ClibBaseTimer[p.timers.size()];
            for (int i = 0; i < t.timers.length; i++) t.timers[i] = copy(p.timers.get(i));
            info.timer_info = t;
        }
        if (flags.get(2)) {
            ClibElecInfo e = new ClibElecInfo();
            e.peak_price = p.peakPrice;
            e.valley_price = p.valleyPrice;
            e.peak_begin = p.peakBegin;
            e.peak_end = p.peakEnd;
            e.valley_begin = p.valleyBegin;
            e.valley_end = p.valleyEnd;
            e.total_elec = p.elec();
            info.elec_info = e;
        }
        if (flags.get(3)) {
            ClibLedInfo l = new ClibLedInfo();
            l.is_support_led_color = true;
            l.led_power = p.ledPower;
            l.on_color = p.onColor;
            l.off_color = p.offColor;
            info.led_info = l;
        }
        if (flags.get(4)) {
            ClibSmartInfo s = new ClibSmartInfo();
            s.on_enable = p.smartOn;
            s.off_enable = p.smartOff;
            s.sleep_enable = p.smartSleep;
            s.on_param = p.onParam;
            s.off_param = p.offParam;
            s.sleep_param = p.sleepParam;
            info.smart_info = s;
        }
        if (flags.get(5)) {
            ClibAirPlugInfo a = new ClibAirPlugInfo();
            a.onoff = p.onoff;
            a.mode = p.mode;
            a.temp = p.temp;
            a.wind = p.wind;
            a.wind_direct = p.windDirect;
            a.child_lock = p.childLock;
            a.is_support_child_lock = true;
            a.ajust_info = new ClibAirPlugInfo.AjustInfo();
            info.airPlugInfo = a;
        }
        return info;
    }

    public static synchronized BaseUdpDevInfo ClSdkGetUdpDev(int handle, BitSet flags, String className) {
        return null;
    }

    public static synchronized BaseRfDevinfo ClSdkGetRfSlaveInfo(int masterHandle, int slaveHandle, String className, BitSet flags) {
        return null;
    }

    public static synchronized ClibModuleVersion ClGetModuleVersion(int handle) {
        return null;
    }

    // ---- managing a device ----

    public static synchronized int ClSetNickName(int handle, String name) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (name == null || name.length() == 0) return PARAM;
        p.nickname = name;
        return answer(handle, 1214);
    }

    public static synchronized int ClUserModifyPassword(int handle, String passwd) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (passwd == null || passwd.length() == 0) return PARAM;
        p.passwd = passwd;
        users.get(handle).passwd = passwd;
        post(4, handle, 0);
        return OK;
    }

    /** The plug drops off and comes back. */
    public static synchronized int ClDevReboot(int handle) {
        int[] err = new int[1];
        if (plug(handle, err) == null) return err[0];
        post(2, handle, 0);
        post(3, handle, 0);
        return OK;
    }

    /** No firmware can be had here. */
    public static synchronized int ClDevUpgrade(int handle, String version) {
        return NOT_SUPPORT;
    }

    public static synchronized int ClDevVersionCheck(int handle, int force) {
        return NOT_SUPPORT;
    }

    // ---- air plug control ----

    public static synchronized int ClSaAirCtrlPower(int handle, boolean on) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (on != p.onoff) {
            if (on) p.onSince = SystemClock.elapsedRealtime();
            else p.elecBase = p.elec();
            p.onoff = on;
        }
        return answer(handle, 1202);
    }

    /** Modes 0 (auto) to 4 (heat). */
    public static synchronized int ClSaAirCtrlMode(int handle, byte mode) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (mode < 0 || mode > 4) return PARAM;
        p.mode = mode;
        return answer(handle, 1202);
    }

    /** 16 to 30 degrees. */
    public static synchronized int ClSaAirCtrlTemp(int handle, byte temp) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (temp < 16 || temp > 30) return PARAM;
        p.temp = temp;
        return answer(handle, 1202);
    }

    /** Gears 0 (auto) to 3. */
    public static synchronized int ClSaAirCtrlWind(int handle, byte wind) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (wind < 0 || wind > 3) return PARAM;
        p.wind = wind;
        return answer(handle, 1202);
    }

    public static synchronized int ClSaAirCtrlWindDirect(int handle, byte direct) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (direct < 0 || direct > 3) return PARAM;
        p.windDirect = direct;
        return answer(handle, 1202);
    }

    public static synchronized int ClSaSetChildLockStat(int handle, byte stat) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        p.childLock = stat;
        return answer(handle, 1202);
    }

    public static synchronized int ClSaAirRestIrCodeId(int handle, int codeId) {
        int[] err = new int[1];
        if (plug(handle, err) == null) return err[0];
        return codeId <= 0 ? PARAM : answer(handle, 1202);
    }

    // Adjustments, curves and temperature control: the plugs here have none.
    public static synchronized int ClSaSetFanSpeedOpposite(int handle, boolean enable) { return NOT_SUPPORT; }
    public static synchronized int ClSaSetFanStat(int handle, byte stat) { return NOT_SUPPORT; }
    public static synchronized int ClAcModifyMatchOnoffStatus(int handle, boolean enable) { return NOT_SUPPORT; }
    public static synchronized int ClCommUdpSetEnvTempAdjustValue(int handle, short adjust) { return NOT_SUPPORT; }
    public static synchronized int ClCommUdpSetElecAjustValue(int handle, short adjust) { return NOT_SUPPORT; }
    public static synchronized int ClAcSetTempCurve(int handle, ClibAirplugCurveCtrl ctrl) { return NOT_SUPPORT; }
    public static synchronized int ClAcSetTempCtrlV2(int handle, ClibAirplugTempCtrl ctrl) { return NOT_SUPPORT; }

    // ---- IR code matching: ready (1209), two steps (1211), matched (1213) ----

    public static synchronized int ClStartCodeMatch(int handle, boolean needWaitCode, int category) {
        int[] err = new int[1];
        final Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (p.matching) return 1;
        p.matching = true;
        p.matchStep = 0;
        p.matchError = 0;
        post(1209, handle, 0);
        matchStep(p, handle);
        return OK;
    }

    private static void matchStep(final Plug p, final int handle) {
        later(new Runnable() {
            @Override
            public void run() {
                if (!p.matching) return;
                if (p.matchStep < 2) {
                    p.matchStep++;
                    post(1211, handle, 0);
                    matchStep(p, handle);
                } else {
                    p.matching = false;
                    post(1213, handle, 0);
                }
            }
        }, MATCH_STEP_DELAY);
    }

    public static synchronized int ClStopCodeMatch(int handle) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (p.matching) {
            p.matching = false;
            post(1212, handle, 0);
        }
        return OK;
    }

    public static synchronized ClibAirplugMatchState ClGetCodeMatchStateV2(int handle) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return null;
        ClibAirplugMatchState s = new ClibAirplugMatchState();
        s.cur_step = p.matchStep;
        s.max_step = 2;
        s.error = p.matchError;
        return s;
    }

    public static synchronized CodeMatchState ClGetCodeMatchState(int handle) {
        return null;
    }

    // ---- electricity ----

    public static synchronized int ClSaAirSetPeakPrice(int handle, int price) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (price < 0) return PARAM;
        p.peakPrice = price;
        return answer(handle, 1204);
    }

    public static synchronized int ClSaAirSetValleyPrice(int handle, int price) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (price < 0) return PARAM;
        p.valleyPrice = price;
        return answer(handle, 1204);
    }

    public static synchronized int ClSaAirSetNormalPrice(int handle, int price) {
        return NOT_SUPPORT;
    }

    private static boolean isDayMinute(short m) {
        return m >= 0 && m < 24 * 60;
    }

    /** Minutes of the day, 0 to 1439. */
    public static synchronized int ClSaAirSetPeakTime(int handle, short begin, short end) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (!isDayMinute(begin) || !isDayMinute(end)) return PARAM;
        p.peakBegin = begin;
        p.peakEnd = end;
        return answer(handle, 1205);
    }

    public static synchronized int ClSaAirSetValleyTime(int handle, short begin, short end) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (!isDayMinute(begin) || !isDayMinute(end)) return PARAM;
        p.valleyBegin = begin;
        p.valleyEnd = end;
        return answer(handle, 1205);
    }

    public static synchronized int ClRefreshElecInfo(int handle) {
        int[] err = new int[1];
        if (plug(handle, err) == null) return err[0];
        post(4, handle, 0);
        return OK;
    }

    public static synchronized int ClElecClear(int handle, int type) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        p.elecBase = 0;
        p.onSince = SystemClock.elapsedRealtime();
        post(4, handle, 0);
        return OK;
    }

    // ---- LED ----

    /** 0 always on, 1 always off, 2 smart. */
    public static synchronized int ClSaAirCtrlLedPower(int handle, int power) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (power < 0 || power > 2) return PARAM;
        p.ledPower = power;
        return answer(handle, 1206);
    }

    /** led 0 is the colour while on, 1 while off; colours 0 to 7. */
    public static synchronized int ClSaAirSetLedColor(int handle, int led, int color) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (led < 0 || led > 1 || color < 0 || color > 7) return PARAM;
        if (led == 0) p.onColor = color;
        else p.offColor = color;
        return answer(handle, 1216);
    }

    // ---- smart on, off and sleep ----

    private static int smart(int handle, int what, boolean enable, Object param) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        switch (what) {
            case 0: p.smartOn = enable; break;
            case 1: p.smartOff = enable; break;
            case 2: p.smartSleep = enable; break;
            case 3: if (param == null) return PARAM; p.onParam = (ClibAirconSmartOnParam) param; break;
            case 4: if (param == null) return PARAM; p.offParam = (ClibAirconSmartOffParam) param; break;
            default: if (param == null) return PARAM; p.sleepParam = (ClibAirconSmartSleepParam) param; break;
        }
        return answer(handle, 1208);
    }

    public static synchronized int ClSaAirSetSmartPowerON(int handle, boolean enable) { return smart(handle, 0, enable, null); }
    public static synchronized int ClSaAirSetSmartPowerOFF(int handle, boolean enable) { return smart(handle, 1, enable, null); }
    public static synchronized int ClSaAirSetSmartSleep(int handle, boolean enable) { return smart(handle, 2, enable, null); }
    public static synchronized int ClSaAirSetSmartOnParam(int handle, ClibAirconSmartOnParam param) { return smart(handle, 3, false, param); }
    public static synchronized int ClSaAirSetSmartPowerOffParam(int handle, ClibAirconSmartOffParam param) { return smart(handle, 4, false, param); }
    public static synchronized int ClSaAirSetSmartSleepParam(int handle, ClibAirconSmartSleepParam param) { return smart(handle, 5, false, param); }

    // The older API's settings are not kept here.
    public static synchronized int ClSaAirSetSmartOnDetail(int handle, AirPlugSmartOn on) { return NOT_SUPPORT; }
    public static synchronized int ClSaAirSetSmartPowerOFFDetail(int handle, AirPlugSmartOff off) { return NOT_SUPPORT; }
    public static synchronized int ClSaAirSetSmartSleepDetail(int handle, AirPlugSmartSleep sleep) { return NOT_SUPPORT; }
    public static synchronized int ClSaAirModifyTimer(int handle, AirplugTimer timer) { return NOT_SUPPORT; }

    // ---- timers: the plugs here keep period timers ----

    private static ClibPeriodTimer copy(ClibPeriodTimer t) {
        ClibPeriodTimer c = new ClibPeriodTimer();
        c.id = t.id;
        c.enable = t.enable;
        c.onoff = t.onoff;
        c.week = t.week;
        c.hour = t.hour;
        c.minute = t.minute;
        c.duration = t.duration;
        return c;
    }

    private static ClibPeriodTimer findTimer(Plug p, byte id) {
        for (ClibPeriodTimer t : p.timers) if (t.id == id) return t;
        return null;
    }

    /** id 0 adds a timer under the next free id; another id replaces that timer. */
    public static synchronized int ClSaAirModifyPeriodTimerV2(int handle, ClibPeriodTimer timer) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        if (timer == null || timer.hour < 0 || timer.hour > 23 || timer.minute < 0 || timer.minute > 59
                || timer.duration <= 0 || timer.duration > 24 * 60) return PARAM;
        ClibPeriodTimer t = copy(timer);
        if (t.id == 0) {
            byte id = 1;
            while (findTimer(p, id) != null) id++;
            t.id = id;
        } else {
            ClibPeriodTimer old = findTimer(p, t.id);
            if (old == null) return NOT_FOUND;
            p.timers.remove(old);
        }
        p.timers.add(t);
        return answer(handle, 1203);
    }

    public static synchronized int ClCommUdpExtPeriodTimerSetV2(int handle, ClibPeriodTimer timer) { return NOT_SUPPORT; }
    public static synchronized int ClSaAirModifyTimerV2(int handle, ClibBaseTimer timer) { return NOT_SUPPORT; }
    public static synchronized int ClSaAirDeleteTimer(int handle, byte id) { return NOT_SUPPORT; }

    public static synchronized int ClSaAirDelPeriodTimer(int handle, byte id) {
        int[] err = new int[1];
        Plug p = plug(handle, err);
        if (p == null) return err[0];
        ClibPeriodTimer t = findTimer(p, id);
        if (t == null) return NOT_FOUND;
        p.timers.remove(t);
        return answer(handle, 1207);
    }

    public static synchronized int ClRefreshAirPlugTimer(int handle) {
        return ClRefreshElecInfo(handle);
    }

    // ---- LAN probe and smart config ----

    private static void joinLan(Plug p, long joinedAt) {
        p.onLan = true;
        p.lanHandle = ++nextHandle;
        p.joinedAt = joinedAt;
        if (probing) post(901, 0, 0);
    }

    /**
     * Each probe round, plugs being configured that have had CONFIG_JOIN_TIME join the LAN (in the
     * phone-hotspot mode telling their serial first, 907), then the list is reported (901).
     */
    private static void probe() {
        if (!probing) return;
        for (Plug p : plugs) {
            if (p.onLan || p.configFrom == 0 || now() - p.configFrom < CONFIG_JOIN_TIME) continue;
            if (p.apConfig) {
                apDestSn = p.sn;
                post(907, 0, 0);
            }
            joinLan(p, p.configFrom + CONFIG_JOIN_TIME);
        }
        post(901, 0, 0);
        later(new Runnable() {
            @Override
            public void run() {
                probe();
            }
        }, PROBE_PERIOD);
    }

    public static synchronized int ClStartProbeDevices() {
        if (!probing) {
            probing = true;
            probe();
        }
        return OK;
    }

    public static synchronized int ClStopProbeDevices() {
        probing = false;
        return OK;
    }

    public static synchronized ClibLanDevInfo[] ClGetProbeListV2() {
        ArrayList<ClibLanDevInfo> list = new ArrayList<ClibLanDevInfo>();
        for (Plug p : plugs) {
            if (!p.onLan) continue;
            ClibLanDevInfo d = new ClibLanDevInfo();
            d.handle = p.lanHandle;
            d.dev_sn = p.sn;
            d.dev_type = AIRPLUG_SUB_TYPE;
            d.ext_type = 1;
            d.sm_success_time = p.joinedAt == 0 ? 0 : 1 + (int) ((now() - p.joinedAt) / 1000);
            list.add(d);
        }
        return list.toArray(new ClibLanDevInfo[list.size()]);
    }

    public static synchronized LanDevInfo[] ClGetProbeList() {
        ClibLanDevInfo[] devs = ClGetProbeListV2();
        LanDevInfo[] list = new LanDevInfo[devs.length];
        for (int i = 0; i < devs.length; i++) {
            list[i] = new LanDevInfo();
            list[i].dev_sn = devs[i].dev_sn;
            list[i].dev_type = devs[i].dev_type;
            list[i].ext_type = devs[i].ext_type;
            list[i].sm_success_time = devs[i].sm_success_time;
        }
        return list;
    }

    /** Plugs off the LAN take up the network from now on. */
    private static int startConfig(String ssid, boolean ap) {
        if (!inited) return NOT_INIT;
        if (ssid == null) return PARAM;
        for (Plug p : plugs) {
            if (p.onLan) continue;
            p.configFrom = now();
            p.apConfig = ap;
        }
        return OK;
    }

    public static synchronized int ClStartSmartMboardcastConfig(String ssid, String passwd) { return startConfig(ssid, false); }
    public static synchronized int ClStartSmartConfig(String ssid, String passwd) { return startConfig(ssid, false); }
    public static synchronized int ClStartSmartSocketConfig(String ssid, String passwd) { return startConfig(ssid, false); }
    public static synchronized int ClStartSmartPhoneWlanConfig(String ssid, String passwd, int authType) { return startConfig(ssid, true); }

    public static synchronized int ClStartSmartMboardcastConfigRaw(byte[] ssid, String passwd) {
        return startConfig(ssid == null ? null : new String(ssid), false);
    }

    public static synchronized void ClStopSmartConfig() {
        for (Plug p : plugs) p.configFrom = 0;
    }

    public static synchronized long ClGetApSmartConfigDestSn() {
        return apDestSn;
    }

    // ---- colours ----

    /** r, g, b 0 to 255 into h 0 to 359, s and l 0 to 100. */
    public static synchronized int ClColorRGB2HSL(int r, int g, int b, int[] outHsl) {
        if (outHsl == null || outHsl.length < 3 || r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) return PARAM;
        float rf = r / 255f, gf = g / 255f, bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf)), min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2, d = max - min, h = 0, s = 0;
        if (d > 0) {
            s = d / (1 - Math.abs(2 * l - 1));
            if (max == rf) h = 60 * (((gf - bf) / d) % 6);
            else if (max == gf) h = 60 * ((bf - rf) / d + 2);
            else h = 60 * ((rf - gf) / d + 4);
            if (h < 0) h += 360;
        }
        outHsl[0] = Math.round(h) % 360;
        outHsl[1] = Math.round(s * 100);
        outHsl[2] = Math.round(l * 100);
        return OK;
    }

    /** h 0 to 360, s and l 0 to 1, into 0xRRGGBB. */
    public static synchronized int ClColorHSL2RGB(float h, float s, float l) {
        float c = (1 - Math.abs(2 * l - 1)) * s, x = c * (1 - Math.abs((h / 60) % 2 - 1)), m = l - c / 2;
        float[] rgb;
        int sector = (int) (h / 60) % 6;
        switch (sector) {
            case 0: rgb = new float[]{c, x, 0}; break;
            case 1: rgb = new float[]{x, c, 0}; break;
            case 2: rgb = new float[]{0, c, x}; break;
            case 3: rgb = new float[]{0, x, c}; break;
            case 4: rgb = new float[]{x, 0, c}; break;
            default: rgb = new float[]{c, 0, x}; break;
        }
        int value = 0;
        for (float v : rgb) value = (value << 8) | Math.round((v + m) * 255);
        return value;
    }

    // ---- devices that are not here ----

    public static synchronized int ClAcCtrKey(int handle, byte key) { return NOT_SUPPORT; }
    public static synchronized int ClAcDeleteKey(int handle, byte key) { return NOT_SUPPORT; }
    public static synchronized int ClAcRefreshKeyInfo(int handle) { return NOT_SUPPORT; }
    public static synchronized int ClAcSetKeyInfo(int handle, byte key, String name) { return NOT_SUPPORT; }
    public static synchronized int ClAcSetPanelType(int handle, byte type) { return NOT_SUPPORT; }
    public static synchronized int ClAcStartLearnKey(int handle, byte key) { return NOT_SUPPORT; }
    public static synchronized int ClAcStopLearnKey(int handle, byte key) { return NOT_SUPPORT; }
    public static synchronized int ClLedeSetTimer(int handle, ClibLedeTimer timer) { return NOT_SUPPORT; }
    public static synchronized int ClLedeDelTimer(int handle, int id) { return NOT_SUPPORT; }
    public static synchronized int ClLedeCtrlStat(int handle, ClibLedeStat stat) { return NOT_SUPPORT; }
    public static synchronized ClibLedeInfo ClLedeGetInfo(int handle) { return null; }
    public static synchronized int ClEplugCtrlPower(int handle, boolean on) { return NOT_SUPPORT; }
    public static synchronized ClibEplugInfo ClEplugGetInfo(int handle) { return null; }
    public static synchronized ClibRcPairStat ClRcGetPairStat(int handle) { return null; }
    public static synchronized int ClRcStartPair(int handle, byte rcId, int timeout) { return NOT_SUPPORT; }
    public static synchronized int ClRcStopPair(int handle, byte rcId) { return NOT_SUPPORT; }
    public static synchronized int ClRFChangeSlaveName(int handle, String name) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWJionAction(int handle, long uid) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWQueryList(int handle) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWDevWorkQuery(int handle, int[] slaves) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWUpQuery(int handle) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWDevDel(int handle, int[] slaves) { return NOT_SUPPORT; }
    public static synchronized int ClRFGWDevDelAll(int handle) { return NOT_SUPPORT; }
    public static synchronized int ClBlanketSetOnOff(int handle, byte side, byte onoff) { return NOT_SUPPORT; }
    public static synchronized int ClBlanketSetTemp(int handle, byte side, byte temp) { return NOT_SUPPORT; }
    public static synchronized int CLBlanketSetTimer(int handle, byte side, byte hour) { return NOT_SUPPORT; }
    public static synchronized int ClBlanketSetHalfHourCurve(int handle, byte side, byte[] curve) { return NOT_SUPPORT; }
    public static synchronized int ClBlanketSetHourCurve(int handle, byte side, byte[] curve) { return NOT_SUPPORT; }
    public static synchronized int CLBlanketSetCurveEnable(int handle, byte side, byte enable) { return NOT_SUPPORT; }
    public static synchronized int ClBlanketQueryInfo(int handle, byte side) { return NOT_SUPPORT; }

    // Phone accounts live on the vendor's server, which is not here.
    public static synchronized int ClUserRegister(String phone, int flags) { return NOT_SUPPORT; }
    public static synchronized int ClUserResetPasswd(String phone, int flags) { return NOT_SUPPORT; }
    public static synchronized int ClUserSendVcode(String phone, String nickname, String passwd, int flags) { return NOT_SUPPORT; }
    public static synchronized OperResult ClUserAddDev(int handle, String sn, String passwd) { return null; }
    public static synchronized int ClUserDelDev(int handle) { return NOT_SUPPORT; }
}
