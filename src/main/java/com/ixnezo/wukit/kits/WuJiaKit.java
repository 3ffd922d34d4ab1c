/*
 * Serves as one entry point that forwards nc key, lede, timer, elec and eplug calls to the device
 * registered under an index. Each public method fetches the device through a private lookup that
 * tests it against the required interface or class. The method then forwards the call and returns
 * the device's result. When a lookup fails it returns null and writes NOT_FOUND or NOT_SUPPORT
 * into an IntParam holder. Methods that return an int pass that code back, while methods that
 * return an info object give null. The two colour converters call the native library directly and
 * need no device.
 */
package com.ixnezo.wukit.kits;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;
import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibEplugInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeStat;
import com.ixnezo.wukit.clibinterface.ClibLedeTimer;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devapi.DevElecApi;
import com.ixnezo.wukit.devapi.DevTimerApi;
import com.ixnezo.wukit.support_devs.KitWuJiaTypeHelper;
import com.ixnezo.wukit.support_devs.lede.KitLedeApi;
import com.ixnezo.wukit.support_devs.lede.LedeDev;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;
import com.ixnezo.wukit.support_devs.wukong.KitNcAirplugApi;
import com.ixnezo.wukit.support_devs.wukong.NcAirplugApi;
import com.ixnezo.wukit.support_devs.wuneng.EplugDev;
import com.ixnezo.wukit.support_devs.wuneng.KitEplugApi;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.IntParam;
import com.ixnezo.wukit.utils.KitShareData;

/**
 * Besides these three interfaces, it inherits AirplugKit's behaviour. The private constructor
 * makes getInstance the way to obtain the object.
 */
public class WuJiaKit extends AirplugKit implements KitLedeApi, KitNcAirplugApi,
        KitEplugApi{
    private static WuJiaKit instance = null;
    private WuJiaKit()
    {
        // Building the instance replaces the shared devTypeHelper in KitShareData, so the first
        // getInstance call has an effect beyond creating this object.
        KitShareData.devTypeHelper = KitWuJiaTypeHelper.getInstance();
    }
    public static WuJiaKit getInstance()
    {
        // The instance is created on the first call. Later calls return the same object and do not
        // set devTypeHelper again.
        if(null == instance)
        {
            instance = new WuJiaKit();
        }
        return instance;
    }

    /**
     * Resolves the index to a device that implements DevTimerApi and returns it with outEc left at
     * OK. It returns null with NOT_FOUND when the user manager knows no device at that index, or
     * NOT_SUPPORT when the device lacks the interface. Each other private lookup in this class
     * follows the same contract for its own type.
     */
    private DevTimerApi getTimerObj(int llIndex, IntParam outEc)
    {
        // This is never assigned, because success returns from inside the loop. Reaching the end
        // therefore always means failure, with dev still null.
        DevTimerApi dev = null;
        int ec = KitRs.OK;
        outEc.setValue(KitRs.OK);
        // The do/while(false) block gives break a way out to the shared failure exit below, which
        // records ec in outEc.
        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if(wifiDev == null)
            {
                ec = KitRs.NOT_FOUND;
                break;
            }
            if (wifiDev instanceof DevTimerApi) {
                return ((DevTimerApi)wifiDev);
            }
            ec = KitRs.NOT_SUPPORT;
        }while(false);
        outEc.setValue(ec);
        return dev;
    }

    /**
     * Same contract as getTimerObj, but it tests against the concrete EplugDev class rather than
     * an interface.
     */
    private EplugDev getEplugDev(int llIndex, IntParam outEc)
    {
        EplugDev dev = null;
        int ec = KitRs.OK;
        outEc.setValue(KitRs.OK);
        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if(wifiDev == null)
            {
                ec = KitRs.NOT_FOUND;
                break;
            }
            // Casting through Object lets the instanceof test and the cast compile whatever the
            // static relationship between BaseWifiDev and EplugDev is. At run time it is an
            // ordinary type test.
            if ((Object) wifiDev instanceof EplugDev) {
                return ((EplugDev) (Object) wifiDev);
            }
            ec = KitRs.NOT_SUPPORT;
        }while(false);
        outEc.setValue(ec);
        return dev;
    }

    /**
     * Same contract, for NcAirplugApi. All six ac methods and ncGetInof below use it.
     */
    private NcAirplugApi getNcAirplugDev(int llIndex, IntParam outEc)
    {
        NcAirplugApi dev = null;
        int ec = KitRs.OK;
        outEc.setValue(KitRs.OK);
        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if(wifiDev == null)
            {
                ec = KitRs.NOT_FOUND;
                break;
            }
            if (wifiDev instanceof NcAirplugApi) {
                return ((NcAirplugApi)wifiDev);
            }
            ec = KitRs.NOT_SUPPORT;
        }while(false);
        outEc.setValue(ec);
        return dev;
    }

    /**
     * Forwards to the device's ncCtrlKey and returns its code. On a failed lookup it returns
     * NOT_FOUND or NOT_SUPPORT without calling the device. The ac methods after it repeat this
     * shape, each calling a different nc method.
     */
    @Override
    public int acCtrlKey(int llIndex, byte keyIdx) {
        int ec = KitRs.OK;
        do {
            // The OK seed does not matter, because getNcAirplugDev overwrites the holder before
            // anything reads it.
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                // A null dev always comes with NOT_FOUND or NOT_SUPPORT in outEc, so ec is never
                // OK on this path.
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncCtrlKey(keyIdx);
        } while (false);
        return ec;
    }

    @Override
    public int acDelKey(int llIndex, byte keyIdx) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncDelKey(keyIdx);
        } while (false);
        return ec;
    }

    @Override
    public int acRefreshKeyInfo(int llIndex) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncRefreshKeyInfo();
        } while (false);
        return ec;
    }

    /**
     * The name reaches the device exactly as given, because nothing at this layer checks it for
     * null or length.
     */
    @Override
    public int acSetKeyName(int llIndex, byte keyIdx, String name) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncSetKeyName(keyIdx, name);
        } while (false);
        return ec;
    }

    @Override
    public int acSetPanelType(int llIndex, byte type) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncSetPanelType(type);
        } while (false);
        return ec;
    }

    @Override
    public int acStartLearnKey(int llIndex, byte keyIdx) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncStartLearnKey(keyIdx);
        } while (false);
        return ec;
    }

    @Override
    public int acStopLearnKey(int llIndex, byte keyIdx) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ncStopLearnKey(keyIdx);
        } while (false);
        return ec;
    }

    /**
     * Returns null both when the lookup fails and when the device itself returns null. outEc is
     * not read, so a null result does not say whether the device was missing or unsupported.
     */
    @Override
    public ClibAirconNcKeyInfo ncGetInof(int llIndex) {
        ClibAirconNcKeyInfo info = null;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            NcAirplugApi dev = getNcAirplugDev(llIndex, outEc);
            if (dev == null) {
                break;
            }
            info = dev.ncGetInfo();
        } while (false);
        return info;
    }

    /**
     * Same contract, tested against the concrete LedeDev class through the same Object detour as
     * getEplugDev.
     */
    private LedeDev getLedeDev(int llIndex, IntParam outEc)
    {
        LedeDev dev = null;
        int ec = KitRs.OK;
        outEc.setValue(KitRs.OK);
        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if(wifiDev == null)
            {
                ec = KitRs.NOT_FOUND;
                break;
            }
            if ((Object) wifiDev instanceof LedeDev) {
                return ((LedeDev) (Object) wifiDev);
            }
            ec = KitRs.NOT_SUPPORT;
        }while(false);
        outEc.setValue(ec);
        return dev;
    }

    /**
     * Hands cfg to the LedeDev unchanged. A failed lookup returns its code without reaching the
     * device.
     */
    public int ledeSetTimer(int llIndex, ClibLedeTimer cfg) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            LedeDev dev = getLedeDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ledeSetTimer(cfg);
        } while (false);
        return ec;
    }

    /**
     * The timerId is passed on without any range check at this layer.
     */
    public int ledeDelTimer(int llIndex, int timerId) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            LedeDev dev = getLedeDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ledeDelTimer(timerId);
        } while (false);
        return ec;
    }

    /**
     * Same shape: the code comes from ledeSetStat on success, or from the lookup on failure.
     */
    public int ledeSetStat(int llIndex, ClibLedeStat stat) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            LedeDev dev = getLedeDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.ledeSetStat(stat);
        } while (false);
        return ec;
    }

    /**
     * Null means the lookup failed or the device returned null. The two cases are not told apart.
     */
    public ClibLedeInfo ledeGetInfo(int llIndex) {
        ClibLedeInfo info = null;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            LedeDev dev = getLedeDev(llIndex, outEc);
            if (dev == null) {
                break;
            }
            info = dev.ledeGetInfo();
        } while (false);
        return info;
    }

    /**
     * Needs no device. The caller's array goes to the native call as given, and the native status
     * is mapped by clibRsMap. For example, 0 becomes OK, -5 becomes PARAM_INVALID, and any
     * unlisted status becomes FAIL.
     */
    public int ledeRgb2Hsl(int r, int g, int b, int[] outHsl) {
        return KitRs.clibRsMap(CLib.ClColorRGB2HSL(r, g, b, outHsl));
    }

    /**
     * Needs no device. Unlike ledeRgb2Hsl there is no out parameter: the native return is the
     * colour, 0xRRGGBB, and is passed on as it is.
     */
    public int ledeHsl2Rgb(float h, float s, float l) {
        return CLib.ClColorHSL2RGB(h, s, l);
    }

    /**
     * Timer calls accept any device that implements DevTimerApi rather than one concrete class, so
     * every device type with that interface qualifies.
     */
    @Override
    public int timerRefresh(int llIndex) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevTimerApi dev = getTimerObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.timerRefresh();
        } while (false);
        return ec;
    }

    /**
     * Forwards cfg unchanged and returns timerSet's code, or the lookup code when no suitable
     * device exists.
     */
    @Override
    public int timerSet(int llIndex, ClibBaseTimer cfg) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevTimerApi dev = getTimerObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.timerSet(cfg);
        } while (false);
        return ec;
    }

    /**
     * The id is a byte, so only values from -128 to 127 can be passed. The device's timerDelete
     * decides which ids it accepts.
     */
    @Override
    public int timerDelete(int llIndex, byte id) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevTimerApi dev = getTimerObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.timerDelete(id);
        } while (false);
        return ec;
    }

    /**
     * Null on a failed lookup, otherwise whatever the device's timerGetInfo returns.
     */
    @Override
    public ClibTimerInfo timerGetInfo(int llIndex) {
        ClibTimerInfo info = null;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevTimerApi dev = getTimerObj(llIndex, outEc);
            if (dev == null) {
                break;
            }
            info = dev.timerGetInfo();
        } while (false);
        return info;
    }

    /**
     * Same contract as getTimerObj, for DevElecApi.
     */
    private DevElecApi getElecObj(int llIndex, IntParam outEc)
    {
        DevElecApi dev = null;
        int ec = KitRs.OK;
        outEc.setValue(KitRs.OK);
        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if(wifiDev == null)
            {
                ec = KitRs.NOT_FOUND;
                break;
            }
            if (wifiDev instanceof DevElecApi) {
                return ((DevElecApi)wifiDev);
            }
            ec = KitRs.NOT_SUPPORT;
        }while(false);
        outEc.setValue(ec);
        return dev;
    }
    /**
     * The price is forwarded unchanged, and no bound is checked before the device sees it.
     */
    @Override
    public int elecSetPeakPrice(int llIndex, int price) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecSetPeakPrice(price);
        } while (false);
        return ec;
    }

    @Override
    public int elecSetValleyPrice(int llIndex, int price) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecSetValleyPrice(price);
        } while (false);
        return ec;
    }

    /**
     * The bgnMin and endMin pair is handed on unchecked. This layer neither orders nor bounds the
     * two values.
     */
    @Override
    public int elecSetPeakTime(int llIndex, short bgnMin, short endMin) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecSetPeakTime(bgnMin, endMin);
        } while (false);
        return ec;
    }

    @Override
    public int elecSetValleyTime(int llIndex, short bgnMin, short endMin) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecSetValleyTime(bgnMin, endMin);
        } while (false);
        return ec;
    }

    /**
     * Returns elecRefresh's code directly, so whatever the device reports is what the caller sees.
     */
    @Override
    public int elecRefresh(int llIndex) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecRefresh();
        } while (false);
        return ec;
    }

    /**
     * Same shape as elecRefresh, forwarding to elecClear.
     */
    @Override
    public int elecClear(int llIndex) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.elecClear();
        } while (false);
        return ec;
    }

    /**
     * Null on a failed lookup. The lookup's code is not reported.
     */
    @Override
    public ClibElecInfo elecGetInfo(int llIndex) {
        ClibElecInfo info = null;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            DevElecApi dev = getElecObj(llIndex, outEc);
            if (dev == null) {
                break;
            }
            info = dev.elecGetInfo();
        } while (false);
        return info;
    }


    /**
     * Both true and false go to the same epSetPower call, which returns the device's result code.
     */
    public int epSetPower(int llIndex, boolean on) {
        int ec = KitRs.OK;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            EplugDev dev = getEplugDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }
            ec = dev.epSetPower(on);
        } while (false);
        return ec;
    }

    /**
     * Null when the index is unknown or the device is not an EplugDev, as well as when the device
     * itself returns null.
     */
    public ClibEplugInfo epGetInfo(int llIndex) {
        ClibEplugInfo info = null;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);
            EplugDev dev = getEplugDev(llIndex, outEc);
            if (dev == null) {
                break;
            }
            info = dev.epGetInfo();
        } while (false);
        return info;
    }

}
