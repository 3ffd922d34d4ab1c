/*
 * Implements BaseDev for a device logged in over Wi-Fi, reading identity and status from the
 * cached BaseWifiDevInfo and sending each command to CLib with the device handle. The getters all
 * read devInfo.commonInfo, so both must be set before any call. setDevInfo swaps in fresh info
 * without rebuilding the device object. The command methods pass CLib's result through
 * KitRs.clibRsMap, so callers see kit result codes.
 */
package com.ixnezo.wukit.dev;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;
import com.ixnezo.wukit.kits.KitRs;

/**
 * A device logged in on its own over Wi-Fi; its handle is its user's handle.
 */
public class BaseWifiDev extends BaseDev {
    /**
     * The cached library data; KitUserManager.updateUser replaces it through setDevInfo whenever
     * the user is updated after the device was built.
     */
    protected BaseWifiDevInfo devInfo;

    public BaseWifiDev(BaseWifiDevInfo info) {
        // Assigned directly: subclasses' setDevInfo read fields that are set only after this.
        devInfo = info;
    }

    public BaseWifiDevInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(BaseWifiDevInfo info) {
        devInfo = info;
    }

    @Override
    public byte connectType() {
        // 0 is the connect type of a device logged in over Wi-Fi.
        return 0;
    }

    @Override
    public int getHandle() {
        // Throws NullPointerException if devInfo or its commonInfo is null; every getter here has
        // the same precondition.
        return devInfo.commonInfo.handle;
    }

    @Override
    public String getNickName() {
        return devInfo.commonInfo.nickname;
    }

    @Override
    public long getSn() {
        return devInfo.commonInfo.sn;
    }

    @Override
    public ClibModuleVersion getVersionInfo() {
        // The library's version object is returned as it comes, without going through KitRs.
        return CLib.ClGetModuleVersion(getHandle());
    }

    @Override
    public boolean isMyHandle(int handle) {
        // This compares against the cached handle, which is what lets KitUserManager.findWifiDev
        // find this device by a handle that the library reports.
        return getHandle() == handle;
    }

    @Override
    public boolean isOnline() {
        return devInfo.commonInfo.is_online;
    }

    @Override
    public boolean isSamePasswd(String password) {
        // A null password never matches, even when the stored passwd is also null. The comparison
        // is exact and case-sensitive.
        return password != null && password.equals(devInfo.commonInfo.passwd);
    }

    @Override
    public int logout() {
        // Logs out the library user behind this handle; KitRs.clibRsMap turns the library result
        // into a kit code.
        return KitRs.clibRsMap(CLib.ClUserLogout(getHandle()));
    }

    @Override
    public int modPasswd(String newPasswd) {
        // Only the device's password is changed; the cached commonInfo.passwd stays as it was
        // until devInfo is replaced, so isSamePasswd still compares against the old value.
        return KitRs.clibRsMap(CLib.ClUserModifyPassword(getHandle(), newPasswd));
    }

    @Override
    public int reboot() {
        return KitRs.clibRsMap(CLib.ClDevReboot(getHandle()));
    }

    @Override
    public int rename(String name) {
        return KitRs.clibRsMap(CLib.ClSetNickName(getHandle(), name));
    }

    @Override
    public int update(String dstVersion) {
        return KitRs.clibRsMap(CLib.ClDevUpgrade(getHandle(), dstVersion));
    }

    @Override
    public int versionCheck(int force) {
        return KitRs.clibRsMap(CLib.ClDevVersionCheck(getHandle(), force));
    }
}
