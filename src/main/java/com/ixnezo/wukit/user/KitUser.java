package com.ixnezo.wukit.user;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibUser;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kits.KitRs;

/**
 * One login (a device's serial number and password) and the device built once it is logged in.
 */
public class KitUser {
    public ClibUser userInfo;
    public BaseWifiDev dev;

    public KitUser(ClibUser userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Logs in again with a new password, kept for later logins.
     */
    public int modPasswdLogin(String passwd) {
        userInfo.passwd = passwd;
        return KitRs.clibRsMap(CLib.ClUserModifyLogin(userInfo.user_handle, passwd, 0));
    }
}
