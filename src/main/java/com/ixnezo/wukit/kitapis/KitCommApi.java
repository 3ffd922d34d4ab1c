/*
 * Handle-based entry points for the actions every device shares: adding and deleting users,
 * listing handles, and per-handle versions of BaseDev's getters and commands. Callers name a
 * device by the handle the library assigns to it, and int results are result codes.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.kits.BaseKit;

import java.util.ArrayList;

public interface KitCommApi {
    int addDev(String username, String password);
    int delDev(int handle);
    int delDev(String username);
    ArrayList<Integer> getAllDevHandles();
    int[] getAllUsers();
    BaseKit.DevType getDevType(int handle);
    String getNickName(int handle);
    int getLastErr(int handle);
    long getSn(int handle);
    ClibModuleVersion getVersionInfo(int handle);
    boolean isOnline(int handle);
    boolean isSamePasswd(int handle, String password);
    int logout(int handle);
    int modPasswd(int handle, String passwd);
    /**
     * Unlike modPasswd, this logs in again with the new password, as KitUser.modPasswdLogin does.
     */
    int modPasswdLogin(int handle, String passwd);
    int reboot(int handle);
    int rename(int handle, String name);
    int update(int handle, String version);
    int versionCheck(int handle, int force);
}
