/*
 * Single-method callback that receives one SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface AlarmSetListener {
    void result(SIGLockResp resp);
}
