/*
 * Common data of a Wi-Fi device; BaseWifiDev reads its handle, sn, nickname, passwd and is_online
 * from here.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibCommonDevInfo {
    public int handle;
    public long sn;
    public String nickname;
    public String passwd;
    public boolean is_online;
    public int sub_type;
    public byte ext_type;
}
