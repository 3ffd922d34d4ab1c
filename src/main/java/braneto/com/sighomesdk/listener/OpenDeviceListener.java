/*
 * Callback that receives a SIGLockResp plus version and elec strings.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OpenDeviceListener {
    void result(SIGLockResp resp, String version, String elec);
}
