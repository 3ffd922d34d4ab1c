/*
 * Reports a device MAC address to the app without any BLE traffic: executeAction and the other
 * interface methods do nothing, and isReConnect returns false. notifyMacAddress posts a
 * BLECMD_GET_MAC message to the SDK result handler, with the address under "mac" in the bundle.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class GetMacAction implements CmdInterface {

    private String mSnunm = "";


    public GetMacAction(String sunmun){
        this.mSnunm = sunmun;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic cha) {

    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public void result(int status, String msg, String desc) {

    }

    public void notifyMacAddress(String mac) {
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_GET_MAC);
        // obj becomes an autoboxed Integer 0, in the same slot where other commands here put their
        // integer status.
        msg.obj = 0;
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void setNoReconnect() {

    }

}
