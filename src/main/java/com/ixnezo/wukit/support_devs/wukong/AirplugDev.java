/*
 * Wraps one air-conditioner plug device: each control call passes the device handle in
 * devInfo.commonInfo to a CLib native function and converts the native result with
 * KitRs.clibRsMap. The getters return the plug, electricity, LED, smart and timer sub-structures
 * of the AirplugInfo held in airplugDevInfo. setDevInfo updates both the base class and that
 * field. Several setters first check a capability flag in those structures and skip the native
 * call when it is off. Timer calls choose between periodic and plain native timer functions based
 * on timer_info flags.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOffParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibAirplugCurveCtrl;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibLedInfo;
import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devapi.DevElecApi;
import com.ixnezo.wukit.devapi.DevLedApi;
import com.ixnezo.wukit.devapi.DevSmartApi;
import com.ixnezo.wukit.devapi.DevTimerApi;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;
import com.ixnezo.wukit.kits.KitRs;

// Methods return -2 when the device does not support the requested feature.
public class AirplugDev extends BaseWifiDev implements DevElecApi,DevLedApi,DevSmartApi,DevTimerApi,AirplugApi
{
    /**
     * Holds the AirplugInfo given to the constructor or setDevInfo, which also go to the base
     * class. Every getter and capability check reads from this field.
     */
    protected AirplugInfo airplugDevInfo=null;

    public AirplugDev(AirplugInfo info)
    {
        super(info);
        // Assigned after super(info) so that the base and this typed field start from the same
        // info object.
        airplugDevInfo=info;
    }

    @Override
    public ClibAirPlugInfo acGetInfo()
    {
        // Returns the stored reference itself, not a copy, so the capability checks below see
        // whatever the held AirplugInfo currently contains.
        return airplugDevInfo.airPlugInfo;
    }

    @Override
    public int acJustifyFanGear(boolean enable)
    {
        // Only the general adjust flag is checked here. The fan-state and power adjust methods
        // below also require a matching ajust_info flag.
        if(!acGetInfo().is_support_param_ajust)
        {
            return -2;
        }
        else
        {
            int rs=CLib.ClSaSetFanSpeedOpposite(devInfo.commonInfo.handle,enable);
            return KitRs.clibRsMap(rs);
        }

    }

    @Override
    public int acJustifyFantat(byte stat)
    {
        ClibAirPlugInfo info=acGetInfo();
        // Both flags must be true. For example, is_support_param_ajust true with is_same_fan false
        // falls through to -2 without calling native code.
        if(info.is_support_param_ajust && info.ajust_info.is_same_fan)
        {
            int rs=CLib.ClSaSetFanStat(devInfo.commonInfo.handle,stat);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acJustifyPower(boolean enable)
    {
        ClibAirPlugInfo info=acGetInfo();
        // Same double check as the fan-state adjust, but with the is_same_onoff_code flag in
        // ajust_info.
        if(info.is_support_param_ajust && info.ajust_info.is_same_onoff_code)
        {
            int rs=CLib.ClAcModifyMatchOnoffStatus(devInfo.commonInfo.handle,enable);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acJustifyRootTemp(short adjust)
    {
        // Gated by a flag separate from is_support_param_ajust, so room-temperature adjust can be
        // allowed while the other adjustments return -2.
        if(acGetInfo().is_support_room_temp_ajust)
        {
            int rs=CLib.ClCommUdpSetEnvTempAdjustValue(devInfo.commonInfo.handle,adjust);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acResetIrCodeId(int codeId)
    {
        // No capability check is made. The code id is forwarded as given and the native result is
        // mapped.
        int rs=CLib.ClSaAirRestIrCodeId(devInfo.commonInfo.handle,codeId);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acSetChildLock(byte stat)
    {
        if(acGetInfo().is_support_child_lock)
        {
            int rs=CLib.ClSaSetChildLockStat(devInfo.commonInfo.handle,stat);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acSetCurveCtrl(ClibAirplugCurveCtrl ctrl)
    {
        if(acGetInfo().is_support_temp_curve)
        {
            int rs=CLib.ClAcSetTempCurve(devInfo.commonInfo.handle,ctrl);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acSetMode(byte mode)
    {
        // Mode, power, temperature and wind setters are unconditional. Any range checking of the
        // byte values is left to the native side.
        int rs=CLib.ClSaAirCtrlMode(devInfo.commonInfo.handle,mode);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acSetPower(boolean on)
    {
        int rs=CLib.ClSaAirCtrlPower(devInfo.commonInfo.handle,on);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acSetTemp(byte temp)
    {
        int rs=CLib.ClSaAirCtrlTemp(devInfo.commonInfo.handle,temp);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acSetTempCtrl(ClibAirplugTempCtrl ctrl)
    {
        if(acGetInfo().is_support_temp_ac_ctrl)
        {
            int rs=CLib.ClAcSetTempCtrlV2(devInfo.commonInfo.handle,ctrl);
            return KitRs.clibRsMap(rs);
        }
        return -2;
    }

    @Override
    public int acSetWindDirection(byte direct)
    {
        int rs=CLib.ClSaAirCtrlWindDirect(devInfo.commonInfo.handle,direct);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acSetWindGear(byte gear)
    {
        int rs=CLib.ClSaAirCtrlWind(devInfo.commonInfo.handle,gear);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acStartCodeMatch(int codeId)
    {
        // The second argument is always false here. Only the caller's codeId varies.
        int rs=CLib.ClStartCodeMatch(devInfo.commonInfo.handle,false,codeId);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int acStopCodeMatch()
    {
        int rs=CLib.ClStopCodeMatch(devInfo.commonInfo.handle);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int elecClear()
    {
        int rs=CLib.ClElecClear(devInfo.commonInfo.handle,0);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public ClibElecInfo elecGetInfo()
    {
        return airplugDevInfo.elec_info;
    }

    @Override
    public int elecJustify(short adjust)
    {
        // Gated by the flag in elec_info, not by the plug info used by the ac methods.
        if(!elecGetInfo().is_support_elec_ajust)
        {
            return -2;
        }
        else
        {
            int rs=CLib.ClCommUdpSetElecAjustValue(devInfo.commonInfo.handle,adjust);
            return KitRs.clibRsMap(rs);
        }
    }

    @Override
    public int elecRefresh()
    {
        int rs=CLib.ClRefreshElecInfo(devInfo.commonInfo.handle);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int elecSetPeakPrice(int price)
    {
        int rs=CLib.ClSaAirSetPeakPrice(devInfo.commonInfo.handle,price);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int elecSetPeakTime(short begin, short end)
    {
        // begin and end are forwarded without any ordering or range check on the Java side. The
        // valley-time setter works the same way.
        int rs=CLib.ClSaAirSetPeakTime(devInfo.commonInfo.handle,begin,end);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int elecSetValleyPrice(int price)
    {
        int rs=CLib.ClSaAirSetValleyPrice(devInfo.commonInfo.handle,price);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int elecSetValleyTime(short begin, short end)
    {
        int rs=CLib.ClSaAirSetValleyTime(devInfo.commonInfo.handle,begin,end);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public AirplugInfo getDevInfo()
    {
        return airplugDevInfo;
    }

    @Override
    public ClibLedInfo ledGetInfo()
    {
        return airplugDevInfo.led_info;
    }

    @Override
    public int ledSetColor(int lid, int rgb)
    {
        // Only colour setting is gated. ledSetPower forwards its int isOn without any capability
        // check.
        if(ledGetInfo().is_support_led_color)
        {
            int rs=CLib.ClSaAirSetLedColor(devInfo.commonInfo.handle,lid,rgb);
            return KitRs.clibRsMap(rs);
        }
        else
        {
            return -2;
        }

    }

    @Override
    public int ledSetPower(int isOn)
    {
        int rs=CLib.ClSaAirCtrlLedPower(devInfo.commonInfo.handle,isOn);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public void setDevInfo(BaseWifiDevInfo info)
    {
        // Info of any other type is ignored silently, so the base and airplugDevInfo both keep the
        // previous object and stay consistent.
        if(info instanceof AirplugInfo )
        {
            // The base is updated first and the typed field second. Both then refer to the new
            // info.
            super.setDevInfo(info);
            airplugDevInfo =(AirplugInfo)info;
        }
    }

    @Override
    public ClibSmartInfo smartGetInfo() {
        return airplugDevInfo.smart_info;
    }

    @Override
    public int smartSetPowerOffEnable(boolean enable)
    {
        // Each smart-mode enable and parameter setter forwards its argument unconditionally.
        // Enabling a mode and setting its parameters are separate calls.
        int rs=CLib.ClSaAirSetSmartPowerOFF(devInfo.commonInfo.handle,enable);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int smartSetPowerOffParam(ClibAirconSmartOffParam param) {
        int rs=CLib.ClSaAirSetSmartPowerOffParam(devInfo.commonInfo.handle,param);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int smartSetPowerOnEnable(boolean enable)
    {
        int rs=CLib.ClSaAirSetSmartPowerON(devInfo.commonInfo.handle,enable);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int smartSetPowerOnParam(ClibAirconSmartOnParam param) {
        int rs=CLib.ClSaAirSetSmartOnParam(devInfo.commonInfo.handle,param);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int smartSetSleepEnable(boolean enable)
    {
        int rs=CLib.ClSaAirSetSmartSleep(devInfo.commonInfo.handle,enable);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int smartSetSleepParam(ClibAirconSmartSleepParam param) {
        int rs=CLib.ClSaAirSetSmartSleepParam(devInfo.commonInfo.handle,param);
        return KitRs.clibRsMap(rs);
    }


    @Override
    public int timerDelete(byte timerId) {
        int rs;
        // The native delete function is chosen by the period flag. For example, true goes to
        // ClSaAirDelPeriodTimer and false to ClSaAirDeleteTimer. Both results go through the same
        // mapping.
        if(airplugDevInfo.timer_info.is_support_period_timer)
        {
            rs=CLib.ClSaAirDelPeriodTimer(devInfo.commonInfo.handle,timerId);
        }
        else
        {
            rs=CLib.ClSaAirDeleteTimer(devInfo.commonInfo.handle,timerId);
        }

        return KitRs.clibRsMap(rs);

    }

    @Override
    public ClibTimerInfo timerGetInfo() {
        return airplugDevInfo.timer_info;
    }

    @Override
    public int timerRefresh() {
        // A single refresh call covers all timers, whichever timer kind the device supports.
        int rs=CLib.ClRefreshAirPlugTimer(devInfo.commonInfo.handle);
        return KitRs.clibRsMap(rs);
    }

    @Override
    public int timerSet(ClibBaseTimer timerInfo)
    {
        int rs;
        // Outcomes are: period and extended period supported with a ClibPeriodTimer argument uses
        // the extended V2 setter; period without extended support uses the period V2 modify;
        // period supported but a plain ClibBaseTimer returns -2; no period support uses the plain
        // modify for any argument type.
        if(timerGetInfo().is_support_period_timer)
        {
            if(timerInfo instanceof ClibPeriodTimer)
            {
                ClibPeriodTimer timer=(ClibPeriodTimer) timerInfo;
                // The extended flag is only consulted inside the period branch, so it has no
                // effect when is_support_period_timer is false.
                if(timerGetInfo().is_support_ext_period_timer)
                {
                    rs=CLib.ClCommUdpExtPeriodTimerSetV2(devInfo.commonInfo.handle,timer);
                }
                else
                {
                    rs=CLib.ClSaAirModifyPeriodTimerV2(devInfo.commonInfo.handle,timer);
                }
            }
            else
            {
                // Returned directly instead of through clibRsMap, so a subtype mismatch looks the
                // same as an unsupported feature.
                return -2;
            }
        }
        else
        {
            // The argument is passed as ClibBaseTimer even when it is a ClibPeriodTimer, because
            // the device lacks period support.
            rs=CLib.ClSaAirModifyTimerV2(devInfo.commonInfo.handle,timerInfo);
        }

        return KitRs.clibRsMap(rs);

    }
}
