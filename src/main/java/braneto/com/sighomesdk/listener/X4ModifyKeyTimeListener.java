/*
 * Single-method callback that is handed a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface X4ModifyKeyTimeListener {
    void result(SIGLockResp resp);
}
