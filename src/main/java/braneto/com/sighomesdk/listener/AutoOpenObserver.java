package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/** Told of each open the service makes by itself (auto-open). */
public interface AutoOpenObserver {
    void result(SIGLockResp resp, DevicesBean device, String version, String elec);
}
