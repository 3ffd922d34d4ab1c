/*
 * Callback that receives a GateLockStatusResult on success or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;

/**
 * 门锁当前状态
 */

public interface GateLockStatusListener {
    void onGateLockStatus(GateLockStatusResult result);
    void onError(String message);
}
