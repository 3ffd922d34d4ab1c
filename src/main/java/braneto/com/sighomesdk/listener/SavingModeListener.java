/*
 * One-method callback that is handed a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SavingModeListener {
    void result(SIGLockResp resp);
}
