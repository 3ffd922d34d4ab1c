/*
 * One-method callback that is handed a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetOpenTimeListener {
    void result(SIGLockResp resp);
}
