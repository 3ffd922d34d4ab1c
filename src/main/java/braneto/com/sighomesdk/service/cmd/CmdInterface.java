package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;

import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

/**
 * One lock command run by BluetoothService: the service connects, finds the characteristics and
 * hands each step of the link to the current action.
 */
public interface CmdInterface {

    /**
     * Writes the command on the given characteristic (old protocol ...9901, new protocol
     * 87f00002, or the record characteristic ...9905).
     */
    void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic);

    /**
     * Whether the service reconnects when the link drops before the action has ended.
     */
    boolean isReConnect();

    /**
     * A new-protocol reply (a notification) or an old-protocol record notification.
     */
    void notifyResult(byte[] data);

    /**
     * An old-protocol result: the GATT write status, or a code the service sets (-2 cut off,
     * 255 unsupported), with the version and battery read so far.
     */
    void result(int code, String version, String elec);

    /**
     * The value read from the dynamic-key, record or master-version characteristic.
     */
    void setDynamicKey(byte[] key);

    /**
     * Ends the action: the next disconnect no longer reconnects.
     */
    void setNoReconnect();
}
