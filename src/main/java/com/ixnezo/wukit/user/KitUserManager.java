package com.ixnezo.wukit.user;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibLanDevInfo;
import com.ixnezo.wukit.clibinterface.ClibUser;
import com.ixnezo.wukit.dev.BaseDev;
import com.ixnezo.wukit.dev.BaseRfDev;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.support_devs.rfgw.RfgwDev;
import com.ixnezo.wukit.utils.KitShareData;

import java.util.ArrayList;

/**
 * The kit's users and their devices, and the devices last seen on the LAN. A user's device is
 * built by the type helper when the library reports the user logged in with a supported type.
 */
public class KitUserManager {
    private static KitUserManager _instance;
    private ArrayList<KitUser> users = new ArrayList<KitUser>();
    private ArrayList<KitLanDev> probeDevs = new ArrayList<KitLanDev>();

    public static KitUserManager getInstance() {
        if (_instance == null) {
            _instance = new KitUserManager();
        }
        return _instance;
    }

    /**
     * 0 for a new user, -3 when the username is already listed.
     */
    public synchronized int addUser(String username, String password) {
        if (findUser(username) != null) {
            return -3;
        }
        ClibUser info = new ClibUser();
        info.username = username;
        info.passwd = password;
        users.add(new KitUser(info));
        return 0;
    }

    public synchronized int delUser(int handle) {
        KitUser user = findUser(handle);
        if (user == null) {
            return -5;
        }
        users.remove(user);
        return 0;
    }

    public synchronized KitUser findUser(String username) {
        for (KitUser user : users) {
            if (user.userInfo.username != null && user.userInfo.username.equals(username)) return user;
        }
        return null;
    }

    public synchronized KitUser findUser(int handle) {
        for (KitUser user : users) {
            if (user.userInfo.user_handle == handle) return user;
        }
        return null;
    }

    public synchronized int[] getAllUserHandle() {
        int[] handles = new int[users.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = users.get(i).userInfo.user_handle;
        }
        return handles;
    }

    public synchronized BaseWifiDev findWifiDev(int handle) {
        for (KitUser user : users) {
            if (user.dev != null && user.dev.isMyHandle(handle)) return user.dev;
        }
        return null;
    }

    public synchronized BaseWifiDev findWifiDev(long sn) {
        for (KitUser user : users) {
            if (user.dev != null && user.dev.getSn() == sn) return user.dev;
        }
        return null;
    }

    public synchronized BaseRfDev findRfSlave(int handle) {
        for (KitUser user : users) {
            if (user.dev instanceof RfgwDev) {
                BaseRfDev slave = ((RfgwDev) user.dev).findSlave(handle);
                if (slave != null) return slave;
            }
        }
        return null;
    }

    /**
     * A Wi-Fi device first, else an RF slave behind one.
     */
    public synchronized BaseDev findBaseDev(int handle) {
        BaseDev dev = findWifiDev(handle);
        return dev != null ? dev : findRfSlave(handle);
    }

    /**
     * Every Wi-Fi device's handle, each gateway followed by its slaves.
     */
    public synchronized ArrayList<Integer> getAllDevHandle() {
        ArrayList<Integer> handles = new ArrayList<Integer>();
        for (KitUser user : users) {
            if (user.dev == null) continue;
            handles.add(user.dev.getHandle());
            if (user.dev instanceof RfgwDev) handles.addAll(((RfgwDev) user.dev).getSlaveHandles());
        }
        return handles;
    }

    public synchronized ArrayList<KitLanDev> getProbeDevs() {
        return new ArrayList<KitLanDev>(probeDevs);
    }

    public synchronized void updateProbeDevs() {
        probeDevs.clear();
        ClibLanDevInfo[] devs = CLib.ClGetProbeListV2();
        if (devs == null) return;
        for (ClibLanDevInfo dev : devs) {
            probeDevs.add(new KitLanDev(dev));
        }
    }

    /**
     * Takes the library's copy of the user; once it has logged in, builds its device or refreshes
     * the device's info (logged out, the device stays, offline). -5 for an unknown user, -2 for a device type the kit does not
     * support, else 0.
     */
    public synchronized int updateUser(int handle) {
        KitUser user = findUser(handle);
        ClibUser info = CLib.ClSdkGetUserInfo(handle);
        if (user == null || info == null) {
            return -5;
        }
        user.userInfo = info;
        if (!info.is_login && user.dev == null) {
            return 0;
        }
        if (!KitShareData.devTypeHelper.isSupportType(info.sub_type, info.ext_type)) {
            return -2;
        }
        if (user.dev == null) {
            user.dev = KitShareData.devTypeHelper.generateDev(handle, info.sub_type, info.ext_type);
        } else {
            user.dev.setDevInfo(KitShareData.devTypeHelper.getDevInfo(handle, info.sub_type, info.ext_type));
        }
        return 0;
    }
}
