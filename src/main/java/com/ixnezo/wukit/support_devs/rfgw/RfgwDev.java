/*
 * Gateway device that keeps its RfgwInfo and a list of slave devices built from that info's slave
 * digests. Bind, unbind, query and rename calls go straight to the native library, and
 * KitRs.clibRsMap maps their result codes. Slave lookups and slave common info are served from the
 * local list. setDevInfo swaps in new info and rebuilds the list, so the list follows the latest
 * accepted info.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;
import com.ixnezo.wukit.clibinterface.ClibRfGwInfo;
import com.ixnezo.wukit.dev.BaseRfDev;
import com.ixnezo.wukit.dev.BaseUdpDev;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;
import com.ixnezo.wukit.kits.KitRs;
import com.ixnezo.wukit.support_devs.RfSlaveDigest;
import com.ixnezo.wukit.utils.KitShareData;

import java.util.ArrayList;

public class RfgwDev extends BaseUdpDev implements RfgwApi {
    protected RfgwInfo rfgwDevInfo;

    /**
     * Only updateRfSlave() changes this list: it clears it and then re-adds slaves from the
     * digests.
     */
    private ArrayList<BaseRfDev> rfSlaves;

    public RfgwDev(RfgwInfo info) {
        super(info);
        rfSlaves = new ArrayList<BaseRfDev>();
        rfgwDevInfo = info;
    }

    /**
     * Linear search by handle; returns null when the handle is not in the current list.
     */
    public BaseRfDev findSlave(int handle) {
        for (BaseRfDev dev : rfSlaves) {
            if (dev.getHandle() == handle) return dev;
        }
        return null;
    }


    @Override
    public RfgwInfo getDevInfo() {
        return rfgwDevInfo;
    }

    public ArrayList<Integer> getSlaveHandles() {
        ArrayList<Integer> ret = new ArrayList<Integer>();
        for (BaseRfDev dev : rfSlaves) {
            ret.add(dev.getHandle());
        }
        return ret;
    }

    @Override
    public int rfgwBindSlave(long rfSlaveUid) {
        return KitRs.clibRsMap(CLib.ClRFGWJionAction(getHandle(), rfSlaveUid));
    }

    @Override
    public int rfgwChangeSlaveName(int rfSlavehandle, String name) {
        // Only the slave handle is passed to the native call, not the gateway handle.
        return KitRs.clibRsMap(CLib.ClRFChangeSlaveName(rfSlavehandle, name));
    }

    @Override
    public ClibRfGwInfo rfgwGetInfo() {
        return rfgwDevInfo.rfgwInfo;
    }

    @Override
    public ClibRfDevCommInfo rfgwGetSlaveCommInfo(int rfSlaveHandle) {
        BaseRfDev dev = findSlave(rfSlaveHandle);
        if (dev == null) return null;
        return dev.getRfCommInfo();
    }

    @Override
    public int rfgwQuerySlaveList() {
        return KitRs.clibRsMap(CLib.ClRFGWQueryList(getHandle()));
    }

    @Override
    public int rfgwQuerySlaveStat(int[] slaveHandle) {
        return KitRs.clibRsMap(CLib.ClRFGWDevWorkQuery(getHandle(),slaveHandle));
    }

    @Override
    public int rfgwQueryUpgrade() {
        return KitRs.clibRsMap(CLib.ClRFGWUpQuery(getHandle()));
    }

    @Override
    public int rfgwUnbindSlave(int[] rfslaveHandle) {
        return  KitRs.clibRsMap(CLib.ClRFGWDevDel(getHandle(), rfslaveHandle));
    }

    @Override
    public int rfgwUnbindSlaveAll() {
        return KitRs.clibRsMap(CLib.ClRFGWDevDelAll(getHandle()));
    }

    @Override
    public void setDevInfo(BaseWifiDevInfo info) {
        // Info of any other type is ignored entirely. The field must be set before updateRfSlave
        // runs, because that method reads slaveDigests from it.
        if (info instanceof RfgwInfo) {
            super.setDevInfo(info);
            rfgwDevInfo = (RfgwInfo) info;
            updateRfSlave();
        }
    }


    public int updateRfSlave(int uid) {
        BaseRfDev dev = findSlave(uid);
        // Returns -5 when the slave is not in the cached list; otherwise returns the slave's own
        // updateData result.
        if (dev == null) return -5;
        return dev.updateData();
    }

    public RfgwDev updateRfSlave() {
        // Clearing first means that null digests, or a shared helper that is not a
        // KitRfgwTypeHelper, leave the gateway with no slaves.
        rfSlaves.clear();
        if (rfgwDevInfo.slaveDigests == null) return this;
        if (!(KitShareData.devTypeHelper instanceof KitRfgwTypeHelper)) return this;
        KitRfgwTypeHelper kithelper = (KitRfgwTypeHelper) KitShareData.devTypeHelper;
        for (RfSlaveDigest digest : rfgwDevInfo.slaveDigests) {
            // Digests whose dev and ext types are both 0xff are still passed to generateRfDev, as
            // are supported pairs. Unsupported pairs are skipped, and so are slaves the helper
            // fails to build (null).
            if (KitShareData.devTypeHelper.isUnkownType(digest.dev_type, digest.ext_type) ||
                    KitShareData.devTypeHelper.isSupportType(digest.dev_type, digest.ext_type)) {
                BaseRfDev rfSlavesDev = kithelper.generateRfDev(getHandle(), digest.handle, (int) digest.dev_type, digest.ext_type);
                if (rfSlavesDev != null) {
                    rfSlaves.add(rfSlavesDev);
                }
            }
        }
        return this;
    }
}
