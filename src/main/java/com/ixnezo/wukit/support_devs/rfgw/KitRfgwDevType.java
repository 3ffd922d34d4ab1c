/*
 * Device type for RF gateways. It narrows the UDP info to RfgwInfo, requests slave-type data
 * through an extra info bit, and builds an RfgwDev whose slave list is filled straight away.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.support_devs.KitBaseUdpDevType;

import java.util.BitSet;

public class KitRfgwDevType extends KitBaseUdpDevType {


    public KitRfgwDevType(int[] sub, int[][] ext) {
        super(sub, ext);
    }

    @Override
    public RfgwInfo getDevInfo(int uid) {
        BaseUdpDevInfo dev = super.getDevInfo(uid);
        // Null, or any info type other than RfgwInfo, from the native call yields null, which in
        // turn makes generateDev return null.
        if (dev instanceof RfgwInfo)
            return (RfgwInfo) dev;
        return null;
    }
    @Override
    public BaseWifiDev generateDev(int uid) {
        RfgwInfo info = getDevInfo(uid);
        // updateRfSlave returns the same device, so the gateway is handed out with its slaves
        // already built.
        if (info != null) return new RfgwDev(info).updateRfSlave();
        return null;
    }


    @Override
    public String getInfoClassName() {
        return "rfgw/RfgwInfo";
    }

    @Override
    public BitSet getInfoFlag() {
        BitSet flag = super.getInfoFlag();
        // Adds INFO_BIT_SLAVES_TYPE (ordinal 10) to the three UDP bits set by the parent.
        flag.set(INFO_BIT.INFO_BIT_SLAVES_TYPE.ordinal());
        return flag;
    }
}
