/*
 * Kit-level API for RF gateways and their slaves. Each gateway operation resolves the handle to an
 * RfgwDev through getRfgwDev and forwards the call. On a failed lookup, int-returning calls hand
 * back the lookup's error code and object-returning calls return null. Slave, version, update and
 * serial-number queries look devices up in the shared user manager, and getSn and getLastErr add
 * RF-specific handling on top of the inherited behaviour.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.clibinterface.ClibCommonDevInfo;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;
import com.ixnezo.wukit.clibinterface.ClibRfGwInfo;
import com.ixnezo.wukit.dev.BaseDev;
import com.ixnezo.wukit.dev.BaseRfDev;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kits.CommUdpKit;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.IntParam;
import com.ixnezo.wukit.utils.KitShareData;

import java.util.ArrayList;

public abstract class BaseRfKit extends CommUdpKit implements KitRfgwApi {

    /**
     * Maps a gateway-family ext type: 37 gives DEV_RF_SLF, 1 gives DEV_RFGW, and any other value
     * gives DEV_UNKNOWN.
     */
    private DevType rfTypeMap(byte devType) {
        DevType ret = DevType.DEV_UNKNOWN;
        switch (devType) {
            case 37:
                ret = DevType.DEV_RF_SLF;
                break;
            case 1:
                ret = DevType.DEV_RFGW;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Resets errcode to 0, then returns the gateway, or null with errcode set to -5 when no Wi-Fi
     * device has the handle and -2 when the device exists but is not an RfgwDev. errcode is only
     * meaningful after a null result.
     */
    private RfgwDev getRfgwDev(int handle, IntParam errcode) {
        int rs = 0;
        errcode.setValue(rs);
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev == null) {
            rs = -5;
        } else if (dev instanceof RfgwDev) {
            return (RfgwDev) dev;
        } else {
            rs = -2;
        }
        errcode.setValue(rs);
        return null;
    }

    @Override
    public ArrayList<Integer> getAllDevHandles() {
        return KitShareData.userManager.getAllDevHandle();
    }

    @Override
    public DevType getDevType(int handle) {
        // An unknown handle and a device outside sub type 30 both yield DEV_UNKNOWN.
        DevType ret = DevType.DEV_UNKNOWN;
        BaseWifiDev dev = KitShareData.userManager.findWifiDev(handle);
        if (dev != null) {
            ClibCommonDevInfo com = dev.getDevInfo().commonInfo;
            // sub type 30 is the rf gateway family
            if (com.sub_type == 30) {
                ret = rfTypeMap(com.ext_type);
            }
        }
        return ret;
    }

    /**
     * Answers from the gateway's cached slave list, so a slave missing from its last updateRfSlave
     * pass returns null; the lookup error code is discarded.
     */
    public BaseRfDev getRfSlave(int masterHandle, int slaveHandle) {
        IntParam errcode = new IntParam(0);
        RfgwDev rfgw = getRfgwDev(masterHandle, errcode);
        if (rfgw == null) return null;
        return rfgw.findSlave(slaveHandle);
    }


    @Override
    public long getSn(int uid) {
        // A zero result from the inherited lookup is treated as missing and replaced by the serial
        // stored on the device found for uid, if one exists.
        long sn = super.getSn(uid);
        if (sn == 0) {
            BaseDev dev = KitShareData.userManager.findBaseDev(uid);
            if (dev != null) sn = dev.getSn();
        }
        return sn;
    }

    @Override
    public ClibModuleVersion getVersionInfo(int handle) {
        BaseDev dev = KitShareData.userManager.findBaseDev(handle);
        if (dev == null) return null;
        return dev.getVersionInfo();
    }

    /**
     * True only for handles registered as RF slaves in the user manager; gateways and unknown
     * handles give false.
     */
    public boolean isSlave(int handle) {
        BaseRfDev dev = KitShareData.userManager.findRfSlave(handle);
        return dev != null;
    }

    public int rfGetMasterHandle(int rfSlaveHandle) {
        BaseRfDev dev = KitShareData.userManager.findRfSlave(rfSlaveHandle);
        // -5 is returned for an unknown slave handle; otherwise the slave's stored master handle
        // is returned.
        if (dev == null) return -5;
        return dev.getMasterHandle();
    }

    /**
     * Returns a fresh list of handles from the gateway's cache, or null when masterHandle is not a
     * gateway.
     */
    public ArrayList<Integer> getAllSlaves(int masterHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev rfgw = getRfgwDev(masterHandle, errcode);
        if (rfgw == null) return null;
        return rfgw.getSlaveHandles();
    }

    @Override
    public int getLastErr(int handle) {
        BaseDev dev = KitShareData.userManager.findBaseDev(handle);
        // RF slaves always report 0 here without consulting the inherited error lookup. Every
        // other device, including an unknown handle (null fails instanceof), goes to super.
        if (dev instanceof BaseRfDev) return 0;
        return super.getLastErr(handle);
    }

    @Override
    public int rfgwBindSlave(int masterHandle, long rfSlaveUid) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(masterHandle, errcode);
        // Returns -5 or -2 from getRfgwDev when the master is missing or not a gateway; the other
        // int-returning rfgw calls below repeat this pattern.
        if (gw == null) return errcode.getValue();
        return gw.rfgwBindSlave(rfSlaveUid);
    }

    @Override
    public int rfgwChangeSlaveName(int masterHandle, int rfSlavehandle, String name) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(masterHandle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwChangeSlaveName(rfSlavehandle, name);
    }

    @Override
    public ClibRfGwInfo rfgwGetInfo(int masterHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(masterHandle, errcode);
        // Returns the gateway info already held on the device instead of querying the native side.
        if (gw == null) return null;
        return gw.rfgwGetInfo();
    }

    @Override
    public ClibRfDevCommInfo rfgwGetSlaveCommInfo(int masterHandle, int rfSlaveHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(masterHandle, errcode);
        if (gw == null) return null;
        // Null covers both a bad master handle and a slave that is not in the gateway's cache.
        return gw.rfgwGetSlaveCommInfo(rfSlaveHandle);
    }

    @Override
    public int rfgwQuerySlaveList(int masterHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(masterHandle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwQuerySlaveList();
    }

    @Override
    public int rfgwQuerySlaveStat(int handle, int[] slaveHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(handle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwQuerySlaveStat(slaveHandle);
    }

    @Override
    public int rfgwQueryUpgrade(int handle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(handle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwQueryUpgrade();
    }

    @Override
    public int rfgwUnbindSlave(int handle, int[] rfSlaveHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(handle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwUnbindSlave(rfSlaveHandle);
    }

    @Override
    public int rfgwUnbindSlaveAll(int rfMasterHandle) {
        IntParam errcode = IntParam.valueOf(0);
        RfgwDev gw = getRfgwDev(rfMasterHandle, errcode);
        if (gw == null) return errcode.getValue();
        return gw.rfgwUnbindSlaveAll();
    }


    @Override
    public int update(int handle, String path) {
        // Works on any device kind found by handle, not only gateways, and returns -5 when none is
        // found; versionCheck follows the same rule.
        BaseDev gw = KitShareData.userManager.findBaseDev(handle);
        if (gw == null) return -5;
        return gw.update(path);
    }

    @Override
    public int versionCheck(int handle, int i) {
        BaseDev gw = KitShareData.userManager.findBaseDev(handle);
        if (gw == null) return -5;
        return gw.versionCheck(i);
    }

}
