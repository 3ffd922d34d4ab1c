/*
 * Callback that receives a SIGLockResp alongside a LockStatusBean describing the lock's status.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.LockStatusBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface LockElecListener {
    void result(SIGLockResp resp, LockStatusBean status);
}
