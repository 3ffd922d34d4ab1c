/*
 * Single-method callback whose only argument is a SIGLockResp.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetAutoRSSIListener {
    void result(SIGLockResp resp);
}
