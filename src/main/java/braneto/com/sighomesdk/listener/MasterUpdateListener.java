/*
 * Two-method callback: integer progress reports and a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface MasterUpdateListener {
    void masterUpdateProgress(int progress);
    void result(SIGLockResp resp);
}
