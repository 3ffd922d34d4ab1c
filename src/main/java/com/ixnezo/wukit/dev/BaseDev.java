package com.ixnezo.wukit.dev;

import com.ixnezo.wukit.clibinterface.ClibModuleVersion;

/**
 * A device the kit knows by handle: a Wi-Fi device or an RF slave behind one.
 */
public abstract class BaseDev {
    public abstract byte connectType();
    public abstract int getHandle();
    public abstract String getNickName();
    public abstract long getSn();
    public abstract ClibModuleVersion getVersionInfo();
    public abstract boolean isMyHandle(int handle);
    public abstract boolean isOnline();
    public abstract boolean isSamePasswd(String password);
    public abstract int logout();
    public abstract int modPasswd(String newPasswd);
    public abstract int reboot();
    public abstract int rename(String name);
    public abstract int update(String dstVersion);
    public abstract int versionCheck(int force);
}
