/*
 * Callback that receives a SIGLockResp and a list of OpenRecordsBean entries in a single call.
 */
package braneto.com.sighomesdk.listener;

import java.util.List;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OpenRecordListener {
    void result(SIGLockResp resp, List<OpenRecordsBean> records);
}
