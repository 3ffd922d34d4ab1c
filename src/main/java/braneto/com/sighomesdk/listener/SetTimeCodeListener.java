/*
 * Single-method callback that receives a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetTimeCodeListener {
    void result(SIGLockResp resp);
}
