/*
 * One-method callback through which a SIGLockResp result is delivered.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SynLockTimeListener {
    void result(SIGLockResp resp);
}
