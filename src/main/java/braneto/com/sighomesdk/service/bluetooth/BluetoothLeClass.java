/*
 * Wraps one BluetoothGatt client for a single remote address. connect opens or reuses that client,
 * and the private callback starts service discovery once connected. The callback forwards
 * connection, discovery, read, write, notification and descriptor events to whichever of the four
 * listeners are set. Reads, writes and CCCD writes enter mQueue through enqueue, and each read,
 * write or descriptor callback calls next to start the following operation. mBusy, guarded by
 * mQueue's lock, tells enqueue whether an operation is outstanding; a disconnect event or close
 * resets both.
 */
package braneto.com.sighomesdk.service.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The GATT link to one lock: connect, discover services, read, write and notify, with the results
 * handed to the four listeners below.
 * Android runs one GATT operation at a time, while the actions write several fragments in a row,
 * so reads, writes and descriptor writes wait in a queue; each one goes out when the previous
 * one's callback has arrived (a write takes the value the characteristic held when it was queued).
 */
public class BluetoothLeClass {
    private static final String TAG = "BluetoothLeClass";
    /** The Client Characteristic Configuration descriptor, written to turn notifications on. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Called from the callback as soon as the state becomes connected, before service discovery is
     * requested.
     */
    public interface OnConnectListener {
        void onConnect(BluetoothGatt gatt);
    }

    /**
     * status is passed through unchanged from onConnectionStateChange; the queue has already been
     * emptied when this runs.
     */
    public interface OnDisconnectListener {
        void onDisconnect(BluetoothGatt gatt, int status);
    }

    /**
     * Only called when discovery succeeded; otherwise just a warning is logged.
     */
    public interface OnServiceDiscoverListener {
        void onServiceDiscover(BluetoothGatt gatt);
    }

    /**
     * Each method mirrors a GATT callback; the overload without status is fed by
     * onCharacteristicChanged, not by a write.
     */
    public interface OnDataAvailableListener {
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /** A notification: the characteristic changed on the lock's side. */
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    }

    /**
     * Each listener may stay null; every forwarding point checks for null and then skips the call.
     */
    private OnConnectListener mOnConnectListener;
    private OnDisconnectListener mOnDisconnectListener;
    private OnServiceDiscoverListener mOnServiceDiscoverListener;
    private OnDataAvailableListener mOnDataAvailableListener;

    private final Context mContext;
    /**
     * Set by initialize; while null, connect refuses every address.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Remembered even after close, so the same lock can be reopened by address.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Null before the first connect and after close; next reads it once per operation and drops
     * operations while it is null.
     */
    private BluetoothGatt mBluetoothGatt;

    /** One queued GATT operation: a read (value null), a write, or a descriptor write. */
    private static class Op {
        /**
         * Null for a descriptor write; next checks descriptor first.
         */
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;
        /**
         * Captured when queued so later setValue calls on the shared characteristic cannot change
         * it; null for reads.
         */
        byte[] value;
        /**
         * False both for reads and for descriptor writes; next separates those two by whether
         * descriptor is set.
         */
        boolean write;
        /**
         * Saved with the value because the characteristic object is shared and its write type
         * could change before the op runs.
         */
        int writeType;
    }

    /**
     * Also serves as the lock object for itself and for mBusy.
     */
    private final LinkedList<Op> mQueue = new LinkedList<Op>();
    /**
     * True from the moment an operation is started until the queue is found empty; only touched
     * inside synchronized (mQueue).
     */
    private boolean mBusy = false;

    /**
     * No Bluetooth work happens here; initialize must run before connect can succeed.
     */
    public BluetoothLeClass(Context c) {
        mContext = c;
    }

    public void setOnConnectListener(OnConnectListener l) {
        mOnConnectListener = l;
    }

    public void setOnDisconnectListener(OnDisconnectListener l) {
        mOnDisconnectListener = l;
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener l) {
        mOnServiceDiscoverListener = l;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener l) {
        mOnDataAvailableListener = l;
    }

    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    public String getmBluetoothDeviceAddress() {
        return mBluetoothDeviceAddress;
    }

    /**
     * The callback that connectGatt registers for this instance; it is the only source of the
     * events that move the queue.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (mOnConnectListener != null) {
                    mOnConnectListener.onConnect(gatt);
                }
                // Discovery follows every connection; services are available to the discover
                // listener only after it completes.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Queued operations get no callbacks once the link is gone. If mBusy stayed true,
                // enqueue after a reconnect would add operations but never start them.
                synchronized (mQueue) {
                    mQueue.clear();
                    mBusy = false;
                }
                if (mOnDisconnectListener != null) {
                    mOnDisconnectListener.onDisconnect(gatt, status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A successful discovery with no listener set falls to the else branch and is only
            // logged.
            if (status == BluetoothGatt.GATT_SUCCESS && mOnServiceDiscoverListener != null) {
                mOnServiceDiscoverListener.onServiceDiscover(gatt);
            } else {
                Log.w(TAG, "onServicesDiscovered status " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
            }
            // The read has completed, so the next queued operation may start; skipping this would
            // stall the queue with mBusy true.
            next();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic, status);
            }
            // Advances the queue after each write. Example: three fragments queued back to back go
            // out one by one, each after the previous write's callback.
            next();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are unsolicited, so they do not call next and do not free the queue.
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onDescriptorWrite(gatt, descriptor, status);
            }
            // The CCCD write counts as a queued operation, so its callback also advances the
            // queue.
            next();
        }
    };

    /**
     * Returns false when the system has no Bluetooth service or adapter; connect then keeps
     * returning false.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        mBluetoothAdapter = manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    /**
     * Connects to the address (upper-case MAC). The same address with a GATT still open
     * reconnects it; otherwise a new GATT client is opened.
     */
    public boolean connect(final String address) {
        // A null address or a missing adapter fails without touching any state.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Reuses the existing client only for the same address; the result is whether the
        // reconnect request was accepted.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect is false, so this is a direct connection attempt; events arrive on
        // mGattCallback.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        // Stored after connectGatt, even when that returned null.
        mBluetoothDeviceAddress = address;
        return mBluetoothGatt != null;
    }

    /**
     * Only requests the disconnect; the queue is emptied when the disconnected state arrives in
     * the callback.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Frees the GATT client; the address stays, so connect(getmBluetoothDeviceAddress()) opens a
     * new link to the same lock.
     */
    public void close() {
        // Emptied first because after close no further callbacks arrive to drain the queue or
        // clear mBusy.
        synchronized (mQueue) {
            mQueue.clear();
            mBusy = false;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            // Nulling it makes the next connect open a new client, and makes next drop any
            // operation queued afterwards.
            mBluetoothGatt = null;
        }
    }

    /**
     * A read op leaves value null and write false, so next issues readCharacteristic.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        Op op = new Op();
        op.characteristic = characteristic;
        enqueue(op);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Op op = new Op();
        op.characteristic = characteristic;
        // Snapshot of the current value. Example: setValue(A), write, setValue(B), write queues A
        // then B; next restores each value before its own write.
        op.value = characteristic.getValue();
        op.write = true;
        op.writeType = characteristic.getWriteType();
        enqueue(op);
    }

    /**
     * Turns notifications on or off locally and writes the characteristic's CCCD on the lock;
     * the descriptor write is answered through OnDataAvailableListener.onDescriptorWrite.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // With no client or characteristic nothing is queued, so no descriptor callback will
        // follow.
        if (mBluetoothGatt == null || characteristic == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        // Without a CCCD descriptor only the local setting changes and no descriptor write is
        // queued.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor != null) {
            Op op = new Op();
            op.descriptor = descriptor;
            op.value = enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            enqueue(op);
        }
    }

    /**
     * Adding the op and testing mBusy under one lock means only one caller can move mBusy from
     * false to true and start next.
     */
    private void enqueue(Op op) {
        synchronized (mQueue) {
            mQueue.add(op);
            // An operation is in flight; its callback will call next and reach this op later.
            if (mBusy) {
                return;
            }
            mBusy = true;
        }
        // Called outside the lock; next takes the lock itself for each poll.
        next();
    }

    /** Starts the next queued operation; one that the stack refuses is skipped. */
    private void next() {
        // Loops only past operations that could not start, so at most one started operation is
        // outstanding when it returns.
        while (true) {
            Op op;
            // Read once per op; if it is null, the op is dropped and the loop moves on.
            BluetoothGatt gatt = mBluetoothGatt;
            synchronized (mQueue) {
                op = mQueue.poll();
                // mBusy ends false only when the queue is empty, which lets the next enqueue start
                // work again.
                mBusy = op != null;
                if (op == null) {
                    return;
                }
            }
            if (gatt == null) {
                continue;
            }
            boolean started;
            // Descriptor ops are tested first because they also carry a value but have write
            // false.
            if (op.descriptor != null) {
                op.descriptor.setValue(op.value);
                started = gatt.writeDescriptor(op.descriptor);
            } else if (op.write) {
                op.characteristic.setValue(op.value);
                op.characteristic.setWriteType(op.writeType);
                started = gatt.writeCharacteristic(op.characteristic);
            } else {
                started = gatt.readCharacteristic(op.characteristic);
            }
            // Started: return and wait for the GATT callback, which calls next again.
            if (started) {
                return;
            }
            // A refused op gets no callback, so it is dropped and the loop tries the next one
            // instead of leaving the queue stuck.
            Log.w(TAG, "GATT operation refused");
        }
    }
}
