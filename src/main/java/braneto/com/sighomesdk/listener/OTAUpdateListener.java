/*
 * Two-method callback with integer progress values and a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OTAUpdateListener {
    void otaUpdateProgress(int progress);
    void result(SIGLockResp resp);
}
