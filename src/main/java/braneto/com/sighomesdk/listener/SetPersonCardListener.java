/*
 * Callback with a startConfigCard notice and a result carrying the iccard string.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetPersonCardListener {
    void startConfigCard();
    void result(SIGLockResp resp, String iccard);
}
