/*
 * Holds one BLE GATT client connection and relays its events to two listeners. connect resolves
 * the adapter on first use, closes any earlier connection and starts a direct connection. The
 * callback then requests service discovery once connected and passes discovery, write results and
 * notifications to the ConnectListener, and disconnection to the DisconnectListener. With no
 * connection, writeCharacteristic returns false and close returns at once.
 */
package braneto.com.sighome.sigapartment.service.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

public class GattConnector {


    /** The link is up and its services are known; then each write's status and each notification. */
    public interface ConnectListener {
        void onServicesDiscovered(BluetoothGatt gatt);

        void onWrite(BluetoothGattCharacteristic characteristic, int status);

        void onChanged(BluetoothGattCharacteristic characteristic);
    }

    /**
     * Called on disconnect with the gatt still open; the connector keeps its reference, so close
     * must still be called to release it.
     */
    public interface DisconnectListener {
        void onDisconnect(BluetoothGatt gatt);
    }

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCallback gattCallback;

    private String deviceAddress;

    private BluetoothManager bluetoothManager;
    private Context context;

    private final static String TAG = "a";

    public GattConnector(Context context, final ConnectListener connectListener, final DisconnectListener disconnectListener) {
        this.context = context;
        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // The status argument is not checked; only the connected and disconnected states
                // act, and connecting or disconnecting states are ignored.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    disconnectListener.onDisconnect(gatt);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // The discovery status is not passed on, so the listener is called whether or not
                // discovery succeeded and has to check the gatt's services itself.
                connectListener.onServicesDiscovered(gatt);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                connectListener.onWrite(characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                connectListener.onChanged(characteristic);
            }
        };
    }

    public void close() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }


    /**
     * True only means the write was started; its status arrives later through
     * ConnectListener.onWrite.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null) {
            return false;
        }

        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    public boolean connect(final String address) {
        // The adapter is fetched lazily from the system BluetoothManager on the first connect and
        // kept for later calls.
        if (bluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address string rather
        // than returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // Closing the previous client first means the connector holds at most one GATT connection.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.

        bluetoothGatt = device.connectGatt(context, false, gattCallback);
        Log.d(TAG, "Trying to create a new connection.");
        deviceAddress = address;

        // True means the attempt was started; whether the connection succeeds is reported later
        // through the callback.
        return true;
    }


    /**
     * Null before connect and after close.
     */
    public BluetoothGatt getGatt() {
        return bluetoothGatt;
    }
}
