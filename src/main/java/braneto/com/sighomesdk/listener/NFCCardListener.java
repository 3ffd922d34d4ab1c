/*
 * Single-method callback whose one method takes a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface NFCCardListener {
    void result(SIGLockResp resp);
}
