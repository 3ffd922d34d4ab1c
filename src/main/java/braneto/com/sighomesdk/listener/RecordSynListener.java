/*
 * Two-method callback: readedRecordData takes one OpenRecordsBean per call, and result takes a
 * SIGLockResp.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface RecordSynListener {
    void readedRecordData(OpenRecordsBean record);
    void result(SIGLockResp resp);
}
