/*
 * Single-method callback through which a SIGLockResp result arrives.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ResetLockListener {
    void result(SIGLockResp resp);
}
