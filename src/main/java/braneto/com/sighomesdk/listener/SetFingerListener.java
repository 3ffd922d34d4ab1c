/*
 * Callback with a no-argument startConfigFinger notice and a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetFingerListener {
    void startConfigFinger();
    void result(SIGLockResp resp);
}
