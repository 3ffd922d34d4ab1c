/*
 * After a write to a lock succeeds, sends the server a blacklist update for one key. When the
 * server answers with errcode "0", calls BaseApplication.removeKeyItem for that user and key. An
 * unsuccessful write, a failed request or any other errcode leaves the local list unchanged.
 */
package braneto.com.sighome.sigapartment.service.handler;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.callback.PortkeyBlackUploadView;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.api.PortkeyBlackUploadCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PortkeyBlackUploadPresenter;
import braneto.com.sighomesdk.entity.req.KeyListBean;

public class PortkeyBlackUploader implements PortkeyBlackUploadView, WriteCallback {
    private PortkeyBlackUploadCallback uploader;
    private String userId;
    private String keyMac;
    private String mac;
    private int type;
    private boolean uploaded = false;

    public PortkeyBlackUploader(String mac, String userId, KeyListBean.SetListBean setListBean) {
        keyMac = setListBean.getKey_mac();
        this.mac = mac;
        this.userId = userId;
        // Status "1" gives type 1 and any other status gives type 2; onWriteResult then sends type
        // 1 as "0" and type 2 as "1".
        this.type = setListBean.getStatus().equals("1") ? 1 : 2;

        // The presenter reports back through onSuccess or onFailed on this object.
        this.uploader = new PortkeyBlackUploadPresenter(this);
    }

    @Override
    public void onWriteResult(int errCode, String version2, String battery) {
        if (errCode == 0) {
            PortkeyBlackUploadRequest request = new PortkeyBlackUploadRequest();
            request.setMac(mac);
            request.setType(type == 1 ? "0" : "1");

            List<String> keys = new ArrayList<>();
            keys.add(keyMac);
            request.setKey_mac_list(keys);

            uploader.send(request);
        }
    }

    @Override
    public void onFailed(String errMsg) {

    }

    @Override
    public void onSuccess(SimpleResult result) {
        // Only errcode "0" removes the key.
        if (result.getErrcode().equals("0")) {
            BaseApplication.removeKeyItem(userId, keyMac);
        }
    }
}
