/*
 * Reads the lock's version characteristic and reports the outcome, together with the device id.
 * executeAction ignores the characteristic passed in and instead reads characteristic 902 of
 * service 5a2d. The read outcome arrives in result and is posted as BLECMD_READ_VERSION, with info
 * stored under "extra_version" and the device id under "sn". The action never reconnects, and it
 * ignores notifications and dynamic keys.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;

import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class ReadVersionAction implements CmdInterface {
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    private String mDeviceid;

    public ReadVersionAction(String did) {
        mDeviceid = did;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE,
                              BluetoothGattCharacteristic mBleCatCha) {
        mBleGatservice = mBLE.getmBluetoothGatt().getService(
                UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID
                .fromString("d44bc439-abfd-45a2-b575-925416129902"));
        mBLE.readCharacteristic(mVersionBleCatCha);
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void result(int result, String info, String extra) {


        // The result code becomes the message object, and info is treated as the version text.
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_READ_VERSION, result);

        Bundle bundle = new Bundle();

        bundle.putString("sn", mDeviceid);
        bundle.putString("extra_version", info);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void setNoReconnect() {

    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

}
