/*
 * Keeps the third argument of the latest write result as sn and broadcasts it with a given mac
 * under a fixed action; before any result arrives, sn is null.
 */
package braneto.com.sighome.sigapartment.service.handler;

import android.content.Intent;

import braneto.com.sighome.sigapartment.BaseApplication;

public class MacBroadcaster implements WriteCallback {
    private String sn;

    @Override
    public void onWriteResult(int errCode, String macAddress, String sn) {
        this.sn = sn;
    }

    public void broadcastMac(String mac) {
        Intent intent = new Intent();
        intent.setAction("sigapartment_gateban_get_mac_action");
        intent.putExtra("mac", mac);
        intent.putExtra("sn", sn);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
