/*
 * Callback that receives a SIGLockResp and a version string.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ReadMasterListener {
    void result(SIGLockResp resp, String version);
}
