package com.quintic.libota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * Stand-in for Quintic libota's BluetoothLeInterface (not served here): the link otaManager
 * writes the image through, bound to a device's GATT by bleInterfaceInit.
 */
public class BluetoothLeInterface {
    private BluetoothGatt gatt;

    public boolean bleInterfaceInit(BluetoothGatt gatt) {
        this.gatt = gatt;
        return gatt != null;
    }

    /** Writes one piece of the image; false when the device has no OTA data characteristic. */
    boolean write(byte[] piece) {
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null
                : service.getCharacteristic(bleGlobalVariables.UUID_OTA_DATA_CHARACTERISTIC);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(piece);
        return gatt.writeCharacteristic(characteristic);
    }
}
