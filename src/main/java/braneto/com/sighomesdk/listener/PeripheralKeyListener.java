/*
 * Callback with a no-argument connectedDevice notice and a result carrying MAC and version.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface PeripheralKeyListener {
    void connectedDevice();
    void result(SIGLockResp resp, String mac, String version);
}
