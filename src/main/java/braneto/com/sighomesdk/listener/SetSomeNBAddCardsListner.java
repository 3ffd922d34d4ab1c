/*
 * Callback with configSuccess taking a remindSize count, and a SIGLockResp result.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetSomeNBAddCardsListner {
    void configSuccess(int remindSize);
    void result(SIGLockResp resp);
}
