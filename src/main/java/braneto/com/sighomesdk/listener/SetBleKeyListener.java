/*
 * Callback with a no-argument connected notice and a result carrying MAC, imei, imsi, elec,
 * version and isNBInit.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetBleKeyListener {
    void connectedDevice();
    void result(SIGLockResp resp, String mac, String imei, String imsi, String elec, String version, int isNBInit);
}
