/*
 * Callback that receives a SIGLockResp together with a MAC string.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface GetMacListener {
    void result(SIGLockResp resp, String mac);
}
