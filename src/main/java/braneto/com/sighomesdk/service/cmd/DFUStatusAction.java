/*
 * Asks a device to switch into firmware-update mode. executeAction looks up the DFU service and
 * its write characteristic on the current GATT connection, ignores the characteristic passed in,
 * and writes a fixed two-byte value. Every other CmdInterface method is empty, and isReConnect
 * returns false.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class DFUStatusAction implements CmdInterface {

    public static final String SERVICE_DFU_UUID = "0000fe59-0000-1000-8000-00805f9b34fb";
    public static final String UUID_DFU_WRITE = "8ec90003-f315-4f60-9fb8-838830daea50";

    private BluetoothGattService mDFUService;
    private BluetoothGattCharacteristic mDFUCatCha;

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic cha) {
        // getService returns null when the device does not expose this service UUID. That leaves
        // mDFUCatCha null, so a missing service and a missing characteristic both take the same
        // disconnect path below.
        mDFUService = mBLE.getmBluetoothGatt().getService(UUID.fromString(SERVICE_DFU_UUID));
        mDFUCatCha = null;
        if (mDFUService != null)
            mDFUCatCha = mDFUService.getCharacteristic(UUID.fromString(UUID_DFU_WRITE));
        // Without the DFU write characteristic nothing is sent; the link is dropped, so the
        // disconnect reports the command as it does for any DFU switch.
        if (mDFUCatCha == null) {
            mBLE.disconnect();
            return;
        }
        byte[] data = new byte[2];
        data[0] = 1;
        data[1] = 1;
        mDFUCatCha.setValue(data);
        mBLE.writeCharacteristic(mDFUCatCha);
    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void result(int status, String msg, String desc) {

    }

    @Override
    public void setNoReconnect() {

    }

}
