/*
 * Drives one code-match run for a single Airplug device and turns its native events into pumped
 * SDK events. startMatch first adds a relay rule to the dispatcher's filter for the device handle
 * over events 1200 to 1299, so those events reach procEvent through the filter rather than through
 * the dispatcher's processor list. It then starts matching on the device. procEvent forwards
 * progress as a percentage and passes some events on unchanged. On completion or failure,
 * cleanResource removes this processor and its relay rule. Processors are identified by name, so
 * two instances with one name count as the same processor.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.clib.CLib;
import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.clibinterface.ClibAirplugMatchState;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.support_devs.wukong.AirplugDev;
import com.ixnezo.wukit.user.KitUserManager;

import java.util.ArrayList;

/**
 * @brief  特定用于air plug对码的事件处理器
 */
public class AirplugMatchProc implements ClibEventApi {
    private String myName;
    private ArrayList<ClibEventRange> clibEventRanges;
    /**
     * Native handle of the device. startMatch and stopMatch look the device up by it on each call,
     * and do nothing if it is gone or is not an AirplugDev.
     */
    private int devHandle;

    public AirplugMatchProc(String myName, int hDev) {
        this.clibEventRanges = new ArrayList<>();
        this.myName = myName;
        this.devHandle = hDev;
    }

    /**
     * Replaces err with an SDK error code taken from the native match state. For example, state
     * error 2 gives -10, and an unlisted error such as 7 gives -1. If no state is returned, the
     * incoming err is pumped unchanged. The device is stopped before the failure is pumped, and
     * the relay rule is dropped last.
     */
    private void doMatchFail(int event, int objHandle, int err, long eventId) {
        ClibAirplugMatchState matchState = CLib.ClGetCodeMatchStateV2(objHandle);

        if (matchState != null) {
            // 把对码错误码转换为sdk错误码
            switch (matchState.error) {
                case 1:
                case 3:
                case 16:
                    err = -9;
                    break;
                case 2:
                    err = -10;
                    break;
                case 5:
                    err = -11;
                    break;
                default:
                    err = -1;
                    break;
            }
        }
        stopMatch();
        ClibEventPump.getInstance().pumpMsg(event, objHandle, err, eventId);
        cleanResource();
    }

    private void doMatchStat(int event, int objHandle, int err, long eventId) {
        ClibAirplugMatchState matchState = CLib.ClGetCodeMatchStateV2(objHandle);
        if (matchState == null) {
            return;
        }
        if (matchState.max_step == 0) {
            return;
        }
        // Example: cur_step 2 of max_step 3 gives 0.666..., which is pumped as 66 because the int
        // cast truncates. The max_step check above prevents division by zero.
        float per = ((float) matchState.cur_step) / ((float) matchState.max_step);
        ClibEventPump.getInstance().pumpMsg(event, objHandle, (int) (per * 100), eventId);
    }


    @Override
    public void addEventRange(int low, int high) {
        clibEventRanges.add(new ClibEventRange(low, high));
    }

    protected void cleanResource() {
        ClibEventDispachter.getInstance().removeEventProc(this);
        ClibEventDispachter.getInstance().removeRule(ClibEventFilter.ACT_RELAY, this);
    }

    public int getDevHandle() {
        return this.devHandle;
    }

    @Override
    public String getProcName() {
        return this.myName;
    }

    @Override
    public boolean isCareEvent(int event) {
        // Only consulted when this object is in the dispatcher's processor list. Events relayed by
        // the filter call procEvent directly, without this check.
        for (ClibEventRange item : clibEventRanges) {
            if (item.isInRange(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isIndpThread() {
        return false;
    }

    @Override
    public boolean isSame(ClibEventApi proc) {
        return this.myName.equals(proc.getProcName());
    }

    @Override
    public void procEvent(int event, int objHandle, int err, long eventId) {
        LogHelp.logDebug("xxxddd match event " + event);

        // Events not listed are ignored. 1213 and the three failure codes end the run by removing
        // this processor and its relay rule.
        switch (event) {
            case 1211:
                doMatchStat(event, objHandle, err, eventId);
                break;
            case 1209:
                ClibEventPump.getInstance().pumpMsg(event, objHandle, err, eventId);
                break;
            case 1213:
                ClibEventPump.getInstance().pumpMsg(event, objHandle, err, eventId);
                cleanResource();
                break;
            case 1257:
            case 1258:
            case 1259:
                doMatchFail(event, objHandle, err, eventId);
                break;
            default:
                break;
        }
    }

    @Override
    public void quitEventProc() {
    }

    /**
     * @brief  开始对码
     */
    public void startMatch(int category) {
        BaseWifiDev baseWifiDev = KitUserManager.getInstance().findWifiDev(this.devHandle);
        if (baseWifiDev == null || !(baseWifiDev instanceof AirplugDev)) {
            return;
        }
        AirplugDev dev = (AirplugDev) baseWifiDev;
        // The rule is added before matching starts, so that early events from the device are
        // relayed here. Relay rules are shared per action, so this handle and range join any
        // already registered.
        ClibEventDispachter.getInstance().addFiltRule(ClibEventFilter.ACT_RELAY, this.devHandle, 1200, 1299, this);
        dev.acStartCodeMatch(category);
    }

    /**
     * @brief  停止对码
     */
    public void stopMatch() {
        BaseWifiDev baseWifiDev = KitUserManager.getInstance().findWifiDev(this.devHandle);
        if (baseWifiDev == null || !(baseWifiDev instanceof AirplugDev)) {
            return;
        }
        AirplugDev dev = (AirplugDev) baseWifiDev;
        dev.acStopCodeMatch();
    }
}
