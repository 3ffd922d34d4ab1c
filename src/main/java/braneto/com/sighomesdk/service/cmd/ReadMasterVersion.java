/*
 * Reads the lock's version over BLE and reports it to SIGLockApi's result handler as
 * BLE_MASTER_VERSION. executeAction looks up a fixed service and characteristic and issues a read.
 * setDynamicKey treats the bytes it receives as the version, posts them with obj 0, and writes an
 * all-zero command frame. If the service or the characteristic is missing, an empty version is
 * posted with obj 255 and the same frame is written at once. The command never asks for a
 * reconnect and ignores notifications and results.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 读取蓝牙锁版本号
 */
public class ReadMasterVersion implements CmdInterface {

    /**
     * Stored so that setDynamicKey, which receives no BLE objects, can still write; setDynamicKey
     * must therefore run after executeAction.
     */
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothLeClass mBLE;
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mBLE = ble;
        mBleCatCha = bluetoothGattCharacteristic;
        mBleGatservice = ble.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        // A missing service short-circuits to null, so a missing service and a missing
        // characteristic both take the fallback branch.
        mVersionBleCatCha = mBleGatservice == null ? null : mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129907"));
        if(mVersionBleCatCha != null){
            ble.readCharacteristic(mVersionBleCatCha);
        }else{
            Message msg = SIGLockApi.getInstance().mResultHandler
                    .obtainMessage(SdkConfig.BLE_MASTER_VERSION);
            Bundle bundle = new Bundle();
            bundle.putString("extra_version","");
            msg.setData(bundle);
            // 255 in obj marks the failure, alongside an empty version string.
            msg.obj = 255;
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
            byte[] limit = new byte[16];
            byte[] as;
            // limit is always 16 bytes, so times is 1 and the loop sends one 20-byte frame. It
            // holds a header with length 15 and no multi-fragment flag, command id 0 with false as
            // the second argument, a fragment id, index 0, and then 16 zero bytes.
            int times = limit.length % 16 == 0 ? limit.length / 16 : (limit.length / 16) + 1;
            for (int i = 0; i < times; i++) {
                byte[] value = null;
                if (i == times - 1) {
                    as = Arrays.copyOfRange(limit, i * 16, limit.length);
                } else {
                    as = Arrays.copyOfRange(limit, i * 16, i * 16 + 16);
                }

                value = new byte[as.length + 4];

                //第一项为头部信息
                value[0] = BlueboothUtils.getHeaderByte(0, as.length - 1, times > 1);
                //第二项为命令id
                value[1] = BlueboothUtils.getCmdidByte(0, false);
                //第三项为序号id
                value[2] = (byte) BlueboothUtils.getFragmentid();
                value[3] = (byte) i;
                System.arraycopy(as, 0, value, 4, as.length);
                bluetoothGattCharacteristic.setValue(value);

                ble.writeCharacteristic(bluetoothGattCharacteristic);
            }
        }
    }

    @Override
    public boolean isReConnect() {
        // Always false, so this command is never retried.
        return false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLE_MASTER_VERSION);
        msg.obj = 0x00;
        Bundle bundle = new Bundle();
        // StringUtils.byteToString turns the received bytes into the version string sent under
        // extra_version; obj 0 marks success.
        bundle.putString("extra_version",StringUtils.byteToString(dynamicKey));
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

        byte[] as;
        byte[] limit = new byte[16];
        // Sends the same single all-zero frame as the fallback branch, written through the fields
        // saved by executeAction.
        int times = limit.length % 16 == 0 ? limit.length / 16 : (limit.length / 16) + 1;
        for (int i = 0; i < times; i++) {
            byte[] value = null;
            if (i == times - 1) {
                as = Arrays.copyOfRange(limit, i * 16, limit.length);
            } else {
                as = Arrays.copyOfRange(limit, i * 16, i * 16 + 16);
            }

            value = new byte[as.length + 4];

            //第一项为头部信息
            value[0] = BlueboothUtils.getHeaderByte(0, as.length - 1, times > 1);
            //第二项为命令id
            value[1] = BlueboothUtils.getCmdidByte(0, false);
            //第三项为序号id
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;
            System.arraycopy(as, 0, value, 4, as.length);
            mBleCatCha.setValue(value);

            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void notifyResult(byte[] value) {
    }

    @Override
    public void result(int resultCode, String resultDesc, String action) {
    }

    @Override
    public void setNoReconnect() {
    }

}
