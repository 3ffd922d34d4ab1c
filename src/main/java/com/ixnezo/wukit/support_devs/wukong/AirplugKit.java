/*
 * Exposes airplug control, electricity, LED, smart-mode and timer operations through one
 * process-wide object keyed by integer device handles. Most operations resolve the handle through
 * KitUserManager via getAirplugDev. If the lookup fails they return that helper's error code, or
 * null for the info getters; otherwise they forward the arguments unchanged to the matching
 * AirplugDev method and return its result. Creating the instance also installs
 * KitAirplugTypeHelper as the shared device type helper in KitShareData. Code matching and
 * acGetInfo are the exceptions: matching runs through a named event processor held by
 * ClibEventDispachter, and createEventClass wires event mappers for the same 1200 to 1299 event
 * range.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOffParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibAirplugCurveCtrl;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibLedInfo;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kitapis.KitElecApi;
import com.ixnezo.wukit.kitapis.KitLedApi;
import com.ixnezo.wukit.kitapis.KitSmartApi;
import com.ixnezo.wukit.kitapis.KitTimerApi;
import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.kits.clibevent.AirplugEventMapper;
import com.ixnezo.wukit.kits.clibevent.AirplugMatchProc;
import com.ixnezo.wukit.kits.clibevent.ClibEventApi;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.kits.clibevent.ClibEventPump;
import com.ixnezo.wukit.kits.clibevent.CtrlEventMapper;
import com.ixnezo.wukit.kits.clibevent.SmartEventMapper;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.IntParam;
import com.ixnezo.wukit.utils.KitShareData;

public class AirplugKit extends BaseKit implements KitElecApi, KitLedApi, KitSmartApi, KitTimerApi, KitAirplugApi {
    /**
     * Holds the single instance, created on the first getInstance call and reused afterwards.
     */
    private static AirplugKit _instance = null;

    /**
     * Besides BaseKit's setup, it overwrites the shared KitShareData.devTypeHelper, so after the
     * first getInstance call the shared helper is KitAirplugTypeHelper until something else
     * reassigns it.
     */
    protected AirplugKit() {
        super();
        KitShareData.devTypeHelper = KitAirplugTypeHelper.getInstance();
    }

    /**
     * Creates the instance lazily with a plain null check and returns the same object on every
     * later call.
     */
    public static AirplugKit getInstance() {
        if (_instance == null) {
            _instance = new AirplugKit();
        }
        return _instance;
    }

    // Looks up the device; on failure respCode gets -5 (no device) or -2 (not an airplug)
    private AirplugDev getAirplugDev(int handle, IntParam respCode) {
        // respCode is zeroed up front so a successful lookup leaves 0 in it; the callers below
        // read it only when the returned device is null.
        int iCode = 0;
        AirplugDev ml = null;
        respCode.setValue(iCode);
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev == null) {
            iCode = -5;
        } else if (dev instanceof AirplugDev) {
            ml = (AirplugDev) dev;
        } else {
            iCode = -2;
        }
        // Written again after the branches because iCode may have changed; a non-null return
        // always pairs with 0 and a null return with -5 or -2.
        respCode.setValue(iCode);
        return ml;
    }

    /**
     * Same pattern as the setters below: look up the device, return -5 or -2 on failure, otherwise
     * forward the argument and return the device's own result code.
     */
    @Override
    public int acJustifyFanGear(int handle, boolean enable) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acJustifyFanGear(enable);
    }

    /**
     * The wind value is passed through as a raw byte with no range check here.
     */
    @Override
    public int acJustifyFanStat(int handle, byte wind) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acJustifyFantat(wind);
    }

    @Override
    public int acJustifyPower(int handle, boolean power) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acJustifyPower(power);
    }

    /**
     * The short temperature is forwarded unchanged, without range checks.
     */
    @Override
    public int acJustifyRoomTemp(int handle, short temp) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acJustifyRootTemp(temp);
    }

    @Override
    public int acResetIrCodeId(int handle, int code_id) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acResetIrCodeId(code_id);
    }

    @Override
    public int acSetChildLock(int handle, byte enable) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetChildLock(enable);
    }

    /**
     * The curve control object is passed by reference without a null check, so a null here reaches
     * AirplugDev as is.
     */
    @Override
    public int acSetCurveCtrl(int handle, ClibAirplugCurveCtrl curveCtrl) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetCurveCtrl(curveCtrl);
    }

    @Override
    public int acSetMode(int handle, byte mode) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetMode(mode);
    }

    @Override
    public int acSetPower(int handle, boolean power) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetPower(power);
    }

    @Override
    public int acSetTemp(int handle, byte temp) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetTemp(temp);
    }

    @Override
    public int acSetTempCtrl(int handle, ClibAirplugTempCtrl tempCtrl) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetTempCtrl(tempCtrl);
    }

    @Override
    public int acSetWindDirection(int handle, byte wd) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetWindDirection(wd);
    }

    @Override
    public int acSetWindGear(int handle, byte wind) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.acSetWindGear(wind);
    }

    /**
     * Only one code-match session can exist at a time across all devices. The processor is found
     * by the fixed name airplugCodeMatch, so a running match for any handle makes this return -3.
     * The device lookup runs first, so a bad handle yields -5 or -2 before that check.
     */
    @Override
    public int acStartCodeMatch(int handle, int code_id) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        ClibEventApi proc = ClibEventDispachter.getInstance().findEventProc("airplugCodeMatch");
        if (proc != null) {
            return -3;
        }
        // The processor keeps the handle so acStopCodeMatch can refuse to stop another device's
        // match. It gets the 1200 to 1299 event range and is registered before startMatch, so it
        // is in place when matching begins.
        AirplugMatchProc airplugMatchProc = new AirplugMatchProc("airplugCodeMatch", handle);
        airplugMatchProc.addEventRange(1200, 1299);
        ClibEventDispachter.getInstance().addEvenProc(airplugMatchProc);
        airplugMatchProc.startMatch(code_id);
        return 0;
    }

    /**
     * Does no device lookup. Returns -5 both when no match session is registered and when the
     * running session belongs to a different handle, and returns 0 after asking the processor to
     * stop.
     */
    @Override
    public int acStopCodeMatch(int handle) {
        ClibEventApi evt = ClibEventDispachter.getInstance().findEventProc("airplugCodeMatch");
        if (evt == null) {
            return -5;
        }
        // The cast expects the processor under this name to be the AirplugMatchProc that
        // acStartCodeMatch registers.
        AirplugMatchProc airplugMatchProc = (AirplugMatchProc) evt;
        if (handle != airplugMatchProc.getDevHandle())
            return -5;
        airplugMatchProc.stopMatch();
        return 0;
    }

    /**
     * Bypasses getAirplugDev and returns no error code. Null means the handle is unknown, the
     * device is not an AirplugDev, or it has no info yet; otherwise the airPlugInfo field of the
     * device's current info object is returned directly.
     */
    @Override
    public ClibAirPlugInfo acGetInfo(int handle) {
        ClibAirPlugInfo info = null;
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev != null) {
            if (dev instanceof AirplugDev) {
                AirplugInfo devInfo = ((AirplugDev) dev).getDevInfo();
                if (devInfo != null) {
                    return devInfo.airPlugInfo;
                }
            }
        }
        return info;
    }

    /**
     * BaseKit's mappers are added first, then three mappers for airplug, control and smart events.
     * All are bound to 1200 to 1299, the same range the code-match processor listens on.
     */
    @Override
    public void createEventClass() {
        super.createEventClass();
        ClibEventPump pump = ClibEventPump.getInstance();
        pump.addEventMapper(new AirplugEventMapper(1200, 1299));
        pump.addEventMapper(new CtrlEventMapper(1200, 1299));
        pump.addEventMapper(new SmartEventMapper(1200, 1299));
    }

    @Override
    public int elecClear(int handle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecClear();
    }

    /**
     * Info getters drop respCode and return null on a failed lookup, so callers cannot tell a
     * missing device from a wrong device type.
     */
    @Override
    public ClibElecInfo elecGetInfo(int handle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return null;
        return ml.elecGetInfo();
    }

    @Override
    public int elecJustify(int handle, short month) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecJustify(month);
    }

    @Override
    public int elecRefresh(int devHandle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(devHandle, respCode);
        return ml == null ? respCode.getValue() : ml.elecRefresh();
    }

    @Override
    public int elecSetPeakPrice(int handle, int price) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecSetPeakPrice(price);
    }

    /**
     * start_time and end_time are forwarded as given; this method does not check their order or
     * range.
     */
    @Override
    public int elecSetPeakTime(int handle, short start_time, short end_time) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecSetPeakTime(start_time, end_time);
    }

    @Override
    public int elecSetValleyPrice(int handle, int price) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecSetValleyPrice(price);
    }

    @Override
    public int elecSetValleyTime(int handle, short start_time, short end_time) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.elecSetValleyTime(start_time, end_time);
    }

    @Override
    public ClibLedInfo ledGetInfo(int handle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return null;
        return ml.ledGetInfo();
    }

    /**
     * Both ints are forwarded unchanged in the order led, value.
     */
    @Override
    public int ledSetColor(int handle, int led, int value) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.ledSetColor(led, value);
    }

    @Override
    public int ledSetPower(int handle, int power) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.ledSetPower(power);
    }

    /**
     * Returns null when the lookup fails, like the other info getters.
     */
    @Override
    public ClibSmartInfo smartGetInfo(int handle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return null;
        return ml.smartGetInfo();
    }

    /**
     * Each smart enable and param setter follows the lookup-then-forward pattern; param objects
     * are neither copied nor validated here.
     */
    @Override
    public int smartSetPowerOffEnable(int handle, boolean enable) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetPowerOffEnable(enable);
    }

    @Override
    public int smartSetPowerOffParam(int handle, ClibAirconSmartOffParam param) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetPowerOffParam(param);
    }

    @Override
    public int smartSetPowerOnEnable(int handle, boolean enable) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetPowerOnEnable(enable);
    }

    @Override
    public int smartSetPowerOnParam(int handle, ClibAirconSmartOnParam param) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetPowerOnParam(param);
    }

    @Override
    public int smartSetSleepEnable(int handle, boolean enable) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetSleepEnable(enable);
    }

    @Override
    public int smartSetSleepParam(int handle, ClibAirconSmartSleepParam param) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(handle, respCode);
        if (ml == null) return respCode.getValue();
        return ml.smartSetSleepParam(param);
    }

    /**
     * The timer methods name the handle devHandle but use the same lookup; timerId is forwarded
     * unchanged.
     */
    @Override
    public int timerDelete(int devHandle, byte timerId) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(devHandle, respCode);
        return ml == null ? respCode.getValue() : ml.timerDelete(timerId);
    }

    /**
     * Returns null on lookup failure, as the other info getters do.
     */
    @Override
    public ClibTimerInfo timerGetInfo(int devHandle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(devHandle, respCode);
        return ml == null ? null : ml.timerGetInfo();
    }

    @Override
    public int timerRefresh(int devHandle) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(devHandle, respCode);
        return ml == null ? respCode.getValue() : ml.timerRefresh();
    }

    /**
     * timerParam reaches the device unchanged, including null.
     */
    @Override
    public int timerSet(int devHandle, ClibBaseTimer timerParam) {
        IntParam respCode = IntParam.valueOf(0);
        AirplugDev ml = getAirplugDev(devHandle, respCode);
        return ml == null ? respCode.getValue() : ml.timerSet(timerParam);
    }
}
