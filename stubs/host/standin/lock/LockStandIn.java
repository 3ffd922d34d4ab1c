/*
 * Stand-in for a Bluetooth door lock and for a portable key ("SIGEasyKey"), devices this machine
 * lacks. It answers the lock SDK (braneto.com.sighomesdk) through Robolectric's Bluetooth shadows:
 * it advertises to the adapter's LE scans under its name with a settable signal strength, accepts
 * GATT links to its MAC, exposes the old-protocol (00005a2d / d44bc439-...99xx), new-protocol
 * (87f0000x), DFU (fe59) and Quintic OTA services, and computes every answer from what the app writes, with
 * the frame layouts of BlueboothUtils and OpenResponse: old-protocol commands are answered by the
 * GATT write status, new-protocol commands by a reply notification on 87f00003. It holds its keys,
 * battery, version, clock, code keys, cards, fingers and open records; an open must carry its
 * Bluetooth key (decrypted with the link's dynamic key) or is refused with 128, the code the SDK
 * maps to an invalid key. Firmware updates move through their steps: the master update's blocks
 * are checked and the image applied, Quintic OTA pieces are taken, and a DFU request restarts the
 * lock as "DfuTarg", a legacy Nordic DFU bootloader (00001530 service) that takes an image through
 * its control point and packet characteristics and restarts the lock on it. Each image names its
 * version in its first line, the file name it was built under ("SL2D01-1.0.5.bin\n"); the lock
 * runs that version once the image is applied. After a command the lock drops the link once the
 * app falls silent.
 * Not the real firmware: no radio timing, no flash, no enrolment hardware (a finger or card is
 * "presented" as soon as it is asked for).
 */
package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import braneto.com.sighomesdk.config.SdkConfig;
import com.quintic.libota.bleGlobalVariables;

public class LockStandIn {

    // The lock of the seed data (the server stand-in's stubs/server/seed.json, apartment 1101):
    // the keys the app downloads from the server open this lock. The Bluetooth key is 16
    // characters: the SDK sends the key's bytes as one 16-byte block (a longer key takes two
    // old-protocol writes, and the SDK takes the first write's status as the open's result).
    public static final String SEED_DEVICE_ID = "SL2D01A0000001";
    public static final String SEED_PRODUCT_ID = "SL2D01";
    public static final String SEED_MAC = "C4:7F:51:00:00:01";
    public static final String SEED_BLE_KEY = "6A1F3C5E7B9D0F21";
    public static final String SEED_AES_KEY = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";
    /** The portable key of the seed data. */
    public static final String SEED_PORTKEY_MAC = "D8:A9:8B:00:00:01";
    /** The Bluetooth code lock (SL2D03) of the seed data, in the same apartment. */
    public static final String SEED_CODE_LOCK_ID = "SL2D03A0000001";
    public static final String SEED_CODE_LOCK_MAC = "C4:7F:51:00:00:05";
    public static final String SEED_CODE_LOCK_BLE_KEY = "3C9E5A1F7D2B8E40";
    public static final String SEED_CODE_LOCK_AES_KEY = "A1B2C3D4E5F60718293A4B5C6D7E8F90";

    public static final String PORTABLE_KEY_NAME = "SIGEasyKey";
    public static final String BOOTLOADER_NAME = "DfuTarg";

    static final UUID OLD_SERVICE = UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb");
    static final UUID CMD = UUID.fromString("d44bc439-abfd-45a2-b575-925416129901");
    static final UUID VERSION = UUID.fromString("d44bc439-abfd-45a2-b575-925416129902");
    static final UUID BATTERY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129903");
    static final UUID DYNAMIC_KEY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129904");
    static final UUID RECORDS = UUID.fromString("d44bc439-abfd-45a2-b575-925416129905");
    static final UUID NO_RESPONSE = UUID.fromString("d44bc439-abfd-45a2-b575-925416129906");
    static final UUID MASTER_VERSION = UUID.fromString("d44bc439-abfd-45a2-b575-925416129907");
    static final UUID NEW_SERVICE = UUID.fromString("87f00001-725e-482d-89bd-9b34cd3e1f78");
    static final UUID NEW_WRITE = UUID.fromString("87f00002-725e-482d-89bd-9b34cd3e1f78");
    static final UUID NEW_NOTIFY = UUID.fromString("87f00003-725e-482d-89bd-9b34cd3e1f78");
    static final UUID DFU_SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    static final UUID DFU_CONTROL = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");
    static final UUID LEGACY_DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_DFU_VERSION = UUID.fromString("00001534-1212-efde-1523-785feabcd123");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Codes the lock answers with (the SDK's ErrStringUtils texts). */
    public static final int OK = 0;
    public static final int INVALID_KEY = 128;
    public static final int CODE_NOT_FOUND = 121;
    public static final int UNSUPPORTED = 255;

    /** Silence, in ms, after which the lock drops a link that carried a command. */
    static final long DROP_AFTER_MS = 300;
    static final long ADVERTISE_EVERY_MS = 100;
    static final long CONNECTION_INTERVAL_MS = 30;

    private final String name;
    private final String mac;
    private final boolean portableKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private byte[] aesKey;
    private byte[] bleKey;
    private int rssi = -40;
    private int battery = 86;
    private String version = "1.0.3";
    private String masterVersion = "M1.0.0";
    private long clockOffset;
    private boolean mute;
    private boolean advertising;

    /** Code keys by index: the six digits. */
    public final Map<Integer, String> codeKeys = new LinkedHashMap<Integer, String>();
    /** Cards by index: the card number in hex. */
    public final Map<Integer, String> cards = new LinkedHashMap<Integer, String>();
    /** Fingers by index: the user id. */
    public final Map<Integer, Integer> fingers = new LinkedHashMap<Integer, Integer>();
    /** Other settings by command: the last plain payload (open mode, saving mode, alarm ...). */
    public final Map<Integer, byte[]> settings = new LinkedHashMap<Integer, byte[]>();
    /** Lock MACs whose keys a portable key holds. */
    public final List<String> heldLocks = new ArrayList<String>();
    private final List<Record> records = new ArrayList<Record>();
    private int opens;
    private int masterUpdates;
    private byte[] masterImage = new byte[0];
    private byte[] dfuImage = new byte[0];
    private boolean bootloader;
    private final ByteArrayOutputStream quinticImage = new ByteArrayOutputStream();

    private final BluetoothGattService oldService;
    private final BluetoothGattService newService;
    private final BluetoothGattService dfuService;
    private final BluetoothGattService quinticService;
    private final BluetoothGattService legacyDfuService;
    private Link link;

    /**
     * One open record: the way (1 code, 2 finger, 3 card, 8 Bluetooth key), the key id or the
     * opening key's MAC, and the lock time.
     */
    public static class Record {
        public final int way;
        public final int keyId;
        public final String keyMac;
        public final int time;

        Record(int way, int keyId, String keyMac, int time) {
            this.way = way;
            this.keyId = keyId;
            this.keyMac = keyMac;
            this.time = time;
        }
    }

    /** The lock of the seed data, in range. */
    public static LockStandIn seeded() {
        return new LockStandIn(SEED_DEVICE_ID, SEED_MAC, SEED_AES_KEY, SEED_BLE_KEY);
    }

    /** The code lock of the seed data, in range. */
    public static LockStandIn seededCodeLock() {
        return new LockStandIn(SEED_CODE_LOCK_ID, SEED_CODE_LOCK_MAC, SEED_CODE_LOCK_AES_KEY, SEED_CODE_LOCK_BLE_KEY);
    }

    /** A portable key, advertising as "SIGEasyKey". */
    public static LockStandIn portableKey(String mac) {
        return new LockStandIn(PORTABLE_KEY_NAME, mac, null, null);
    }

    /**
     * A lock advertising under its device id (upper case), holding the given keys (null: not
     * bound); it is switched on and in range at once.
     */
    public LockStandIn(String deviceId, String mac, String aesKey, String bleKey) {
        this.name = deviceId.toUpperCase();
        this.mac = mac.toUpperCase();
        this.portableKey = PORTABLE_KEY_NAME.equals(deviceId);
        this.aesKey = aesKey == null ? null : keyBytes(aesKey);
        this.bleKey = bleKey == null ? null : bleKey.getBytes(StandardCharsets.UTF_8);
        oldService = new BluetoothGattService(OLD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int rw = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE;
        oldService.addCharacteristic(characteristic(CMD, BluetoothGattCharacteristic.PROPERTY_WRITE, false));
        oldService.addCharacteristic(characteristic(VERSION, BluetoothGattCharacteristic.PROPERTY_READ, false));
        oldService.addCharacteristic(characteristic(BATTERY, BluetoothGattCharacteristic.PROPERTY_READ, false));
        oldService.addCharacteristic(characteristic(DYNAMIC_KEY, BluetoothGattCharacteristic.PROPERTY_READ, false));
        oldService.addCharacteristic(characteristic(RECORDS, rw | BluetoothGattCharacteristic.PROPERTY_NOTIFY, true));
        oldService.addCharacteristic(characteristic(NO_RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, false));
        oldService.addCharacteristic(characteristic(MASTER_VERSION, BluetoothGattCharacteristic.PROPERTY_READ, false));
        newService = new BluetoothGattService(NEW_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        newService.addCharacteristic(characteristic(NEW_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, false));
        newService.addCharacteristic(characteristic(NEW_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, true));
        dfuService = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfuService.addCharacteristic(characteristic(DFU_CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, true));
        quinticService = new BluetoothGattService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        quinticService.addCharacteristic(characteristic(bleGlobalVariables.UUID_OTA_DATA_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, true));
        legacyDfuService = new BluetoothGattService(LEGACY_DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        legacyDfuService.addCharacteristic(characteristic(LEGACY_DFU_CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, true));
        legacyDfuService.addCharacteristic(characteristic(LEGACY_DFU_PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, false));
        // The library clears the version before reading it; both ends share this object here, so
        // the clearing leaves the lock's value.
        BluetoothGattCharacteristic dfuVersion = new BluetoothGattCharacteristic(LEGACY_DFU_VERSION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public boolean setValue(byte[] value) {
                return value == null || super.setValue(value);
            }
        };
        dfuVersion.setValue(new byte[]{0});
        legacyDfuService.addCharacteristic(dfuVersion);
        switchOn();
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties, boolean cccd) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(new byte[]{0});
        if (cccd) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    // ------------------------------------------------------------------ radio

    private BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** Starts advertising and accepting links (a new instance is switched on). */
    public void switchOn() {
        BluetoothDevice device = device();
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                accept(gatt);
            }
        });
        if (!advertising) {
            advertising = true;
            handler.post(advertise);
        }
    }

    /** Out of range: no advertising, no new links, the current link drops. */
    public void switchOff() {
        advertising = false;
        handler.removeCallbacks(advertise);
        drop();
    }

    /** Advertises under another name, as the bootloader ("DfuTarg") does. */
    public void advertiseAs(String advertisedName) {
        ShadowBluetoothDevice shadow = Shadow.extract(device());
        shadow.setName(advertisedName);
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!advertising) {
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                ShadowBluetoothAdapter shadow = Shadow.extract(adapter);
                byte[] record = advertisement();
                for (BluetoothAdapter.LeScanCallback callback
                        : new ArrayList<BluetoothAdapter.LeScanCallback>(shadow.getLeScanCallbacks())) {
                    callback.onLeScan(device(), rssi, record);
                }
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
                    for (ScanCallback callback : new ArrayList<ScanCallback>(shadowScanner.getScanCallbacks())) {
                        callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                                new ScanResult(device(), ScanRecord.parseFromBytes(record), rssi,
                                        SystemClock.elapsedRealtimeNanos()));
                    }
                }
            }
            handler.postDelayed(this, ADVERTISE_EVERY_MS);
        }
    };

    /** The advertising data: flags and the complete local name. */
    private byte[] advertisement() {
        String advertised = device().getName();
        byte[] n = advertised.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[3 + 2 + n.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (n.length + 1);
        record[4] = 0x09;
        System.arraycopy(n, 0, record, 5, n.length);
        return record;
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        final Link l = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(l);
        if (bootloader) {
            // The bootloader offers its DFU service alone.
            shadow.addDiscoverableService(legacyDfuService);
            shadow.allowCharacteristicNotification(legacyDfuService.getCharacteristic(LEGACY_DFU_CONTROL));
        } else {
            shadow.addDiscoverableService(oldService);
            shadow.addDiscoverableService(newService);
            shadow.addDiscoverableService(dfuService);
            shadow.addDiscoverableService(quinticService);
            shadow.allowCharacteristicNotification(oldService.getCharacteristic(RECORDS));
            shadow.allowCharacteristicNotification(newService.getCharacteristic(NEW_NOTIFY));
            shadow.allowCharacteristicNotification(dfuService.getCharacteristic(DFU_CONTROL));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (advertising) {
                    ((ShadowBluetoothGatt) Shadow.extract(l.gatt)).notifyConnection(mac);
                }
            }
        });
    }

    /** The lock ends the link. */
    public void drop() {
        handler.removeCallbacks(dropLink);
        Link l = link;
        if (l != null) {
            ShadowBluetoothGatt shadow = Shadow.extract(l.gatt);
            shadow.notifyDisconnection(mac);
        }
    }

    private final Runnable dropLink = new Runnable() {
        @Override
        public void run() {
            drop();
        }
    };

    /**
     * One GATT link seen from the lock: it stands between the shadow GATT and the app's callback,
     * computes each answer and hands it on asynchronously, as the Bluetooth stack does.
     */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final byte[] dynamicKey = new byte[16];
        boolean dynamicKeyRead;
        final ByteArrayOutputStream fragments = new ByteArrayOutputStream();
        int recordCursor;
        boolean commandSeen;
        int otaSize;
        int otaSum;
        int otaBlockNo;
        int otaBlockSum;
        final ByteArrayOutputStream otaData = new ByteArrayOutputStream();
        final ByteArrayOutputStream otaBlock = new ByteArrayOutputStream();
        boolean quintic;
        /** Legacy DFU: what the packet characteristic takes now (1 sizes, 2 init packet, 3 image). */
        int dfuStep;
        int dfuSize;
        int dfuPacketsPerReceipt;
        int dfuPackets;
        final ByteArrayOutputStream dfuInit = new ByteArrayOutputStream();
        final ByteArrayOutputStream dfuData = new ByteArrayOutputStream();

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
            random.nextBytes(dynamicKey);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A connect, on a new gatt or again on this one (gatt.connect()), is answered in range alone.
                if (!advertising) {
                    return;
                }
                link = this;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && link == this) {
                link = null;
                handler.removeCallbacks(dropLink);
                if (quintic) {
                    // The lock restarts on the image the Quintic OTA wrote.
                    version = imageVersion(quinticImage.toByteArray(), version);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.onConnectionStateChange(g, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.onServicesDiscovered(g, status);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt g, final BluetoothGattCharacteristic c, int status) {
            final byte[] value = read(this, c.getUuid());
            activity();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    c.setValue(value);
                    app.onCharacteristicRead(g, c, value == null ? BluetoothGatt.GATT_READ_NOT_PERMITTED
                            : BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            final List<byte[]> replies = new ArrayList<byte[]>();
            final int answer = write(this, c.getUuid(), value, replies);
            activity();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.onCharacteristicWrite(g, c, answer);
                }
            });
            // One notification per connection interval.
            long delay = 0;
            for (final byte[] reply : replies) {
                delay += CONNECTION_INTERVAL_MS;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothGattCharacteristic notify = NEW_WRITE.equals(c.getUuid())
                                ? newService.getCharacteristic(NEW_NOTIFY) : LEGACY_DFU_PACKET.equals(c.getUuid())
                                ? legacyDfuService.getCharacteristic(LEGACY_DFU_CONTROL) : c;
                        notify.setValue(reply);
                        app.onCharacteristicChanged(g, notify);
                    }
                }, delay);
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.onMtuChanged(g, mtu, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            activity();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.onDescriptorWrite(g, d, status);
                }
            });
        }

        /** Each operation after a command puts off the drop. */
        private void activity() {
            if (commandSeen) {
                handler.removeCallbacks(dropLink);
                handler.postDelayed(dropLink, DROP_AFTER_MS);
            }
        }
    }

    // ------------------------------------------------------------------ reads

    private byte[] read(Link l, UUID uuid) {
        if (VERSION.equals(uuid)) {
            return version.getBytes(StandardCharsets.US_ASCII);
        } else if (BATTERY.equals(uuid)) {
            return new byte[]{(byte) battery};
        } else if (MASTER_VERSION.equals(uuid)) {
            return masterVersion.getBytes(StandardCharsets.US_ASCII);
        } else if (LEGACY_DFU_VERSION.equals(uuid)) {
            // Bootloader 0.6: the init packet is required, the bond is kept.
            return new byte[]{6, 0};
        } else if (DYNAMIC_KEY.equals(uuid)) {
            if (aesKey == null) {
                return null;
            }
            l.dynamicKeyRead = true;
            return aes(Cipher.ENCRYPT_MODE, aesKey, l.dynamicKey);
        } else if (RECORDS.equals(uuid)) {
            // One record per read; 0x00 once none is left.
            l.commandSeen = true;
            if (l.recordCursor >= records.size()) {
                return new byte[16];
            }
            Record r = records.get(l.recordCursor);
            byte[] v = new byte[16];
            v[0] = (byte) r.way;
            if (r.keyMac != null) {
                System.arraycopy(macBytes(r.keyMac), 0, v, 1, 6);
            } else {
                System.arraycopy(int4(r.keyId), 0, v, 1, 4);
            }
            System.arraycopy(int4(r.time), 0, v, 7, 4);
            return v;
        }
        return null;
    }

    // ------------------------------------------------------------------ writes

    private int write(Link l, UUID uuid, byte[] value, List<byte[]> replies) {
        if (CMD.equals(uuid) || NO_RESPONSE.equals(uuid)) {
            return oldFrame(l, value);
        } else if (RECORDS.equals(uuid)) {
            // 0x30: the record was taken, the next one follows; 0x31: enough.
            l.commandSeen = true;
            if (value.length > 0 && value[0] == 0x30 && l.recordCursor < records.size()) {
                l.recordCursor++;
            }
            return OK;
        } else if (NEW_WRITE.equals(uuid)) {
            l.commandSeen = true;
            newRequest(l, value, replies);
            return OK;
        } else if (bleGlobalVariables.UUID_OTA_DATA_CHARACTERISTIC.equals(uuid)) {
            // Quintic OTA: the image arrives piece by piece, from its start on each link.
            l.commandSeen = true;
            if (!l.quintic) {
                l.quintic = true;
                quinticImage.reset();
            }
            quinticImage.write(value, 0, value.length);
            return OK;
        } else if (DFU_CONTROL.equals(uuid)) {
            // [1, 1]: restart into the bootloader; the link drops.
            l.commandSeen = true;
            bootloader = true;
            advertiseAs(BOOTLOADER_NAME);
            handler.post(dropLink);
            return OK;
        } else if (LEGACY_DFU_CONTROL.equals(uuid)) {
            l.commandSeen = true;
            return dfuControl(l, value, replies);
        } else if (LEGACY_DFU_PACKET.equals(uuid)) {
            dfuPacket(l, value, replies);
            return OK;
        }
        return BluetoothGatt.GATT_WRITE_NOT_PERMITTED;
    }

    /** One old-protocol fragment; the status of the last fragment of a command is its result. */
    private int oldFrame(Link l, byte[] v) {
        if (v.length < 5) {
            return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
        }
        int header = v[0] & 0xFF;
        int cmdByte = v[1] & 0xFF;
        boolean multi = (header & 0x10) != 0;
        int length = Math.min((header & 0x0F) + 1, v.length - 4);
        int index = v[3] & 0xFF;
        int cmd = cmdByte & 0x1F;
        boolean flag = (cmdByte & 0x20) != 0;
        l.commandSeen = true;
        if (cmd == 19) {
            return masterData(l, index, Arrays.copyOfRange(v, 4, 4 + length));
        }
        if (index == 0) {
            l.fragments.reset();
        }
        l.fragments.write(v, 4, length);
        if (multi && l.fragments.size() < 32) {
            return OK;
        }
        byte[] payload = l.fragments.toByteArray();
        l.fragments.reset();
        if ((cmdByte & 0x80) != 0) {
            byte[] key = cmd == 3 && !portableKey && l.dynamicKeyRead ? l.dynamicKey : headKey();
            payload = aes(Cipher.DECRYPT_MODE, key, payload);
            if (payload == null) {
                return INVALID_KEY;
            }
        }
        return portableKey ? keyCommand(cmd, payload) : oldCommand(cmd, flag, payload);
    }

    private int oldCommand(int cmd, boolean flag, byte[] p) {
        switch (cmd) {
            case 1:
                aesKey = Arrays.copyOf(p, 16);
                return OK;
            case 2:
                bleKey = trim(p);
                return OK;
            case 3:
                return open(p);
            case 4:
                return codeKeyOld(p);
            case 10:
                return cardOld(p);
            case 11:
                if (p[0] == 1) {
                    fingers.put(int4(p, 5), int4(p, 1));
                } else if (p[0] == 2) {
                    fingers.remove(int4(p, 5));
                }
                return OK;
            case 14:
                setTime(int4(p, 0));
                mute = p[4] == 1;
                return OK;
            case 15:
                removePerson(int4(p, 0));
                return OK;
            case 18:
                return masterControl(link, p);
            case 24:
                // A reset (the app sends it before a Quintic OTA) leaves the lock's keys: the tenant's still open it afterwards.
                return OK;
            default:
                settings.put(cmd, p);
                return OK;
        }
    }

    /** The old code-key command (4): [type][index4][code6], validity (9, 10, 0x21) or a person's code (31, 32). */
    private int codeKeyOld(byte[] p) {
        int type = p[0] & 0xFF;
        if (type == 31) {
            codeKeys.put(int4(p, 5), ascii(p, 10, 6));
        } else if (type == 32) {
            return codeKeys.remove(int4(p, 5)) == null ? CODE_NOT_FOUND : OK;
        } else if (type == 9 || type == 10 || type == 0x21) {
            settings.put(4, p);
        } else {
            codeKeys.put(int4(p, 1), ascii(p, 5, 6));
        }
        return OK;
    }

    /**
     * The old card command (10): a person's card (31 add, 32 delete, by index), a card number
     * ([1 add | 2 delete | 3 modify | 4 clear][length][number]) or its validity (9, 0x21).
     */
    private int cardOld(byte[] p) {
        int op = p[0] & 0xFF;
        if (op == 31) {
            cards.put(int4(p, 5), cardNumber(int4(p, 5)));
        } else if (op == 32) {
            cards.remove(int4(p, 5));
        } else if (op >= 1 && op <= 3 && p[1] > 0 && p[1] <= 14) {
            String card = hexString(Arrays.copyOfRange(p, 2, 2 + p[1]));
            cards.values().remove(card);
            if (op != 2) {
                cards.put(cards.isEmpty() ? 1 : java.util.Collections.max(cards.keySet()) + 1, card);
            }
        } else if (op == 4) {
            cards.clear();
        } else {
            settings.put(10, p);
        }
        return OK;
    }

    /** What a portable key does with the commands of SetPeripheralKeyAction. */
    private int keyCommand(int cmd, byte[] p) {
        switch (cmd) {
            case 1:
                String lock = macString(Arrays.copyOfRange(p, 2, 8));
                if (!heldLocks.contains(lock)) {
                    heldLocks.add(lock);
                }
                return OK;
            case 2:
                aesKey = Arrays.copyOf(p, 16);
                return OK;
            case 3:
                bleKey = trim(p);
                return OK;
            case 4:
                heldLocks.remove(macString(Arrays.copyOfRange(p, 2, 8)));
                return OK;
            case 5:
                heldLocks.clear();
                aesKey = null;
                bleKey = null;
                return OK;
            default:
                return UNSUPPORTED;
        }
    }

    /**
     * Master OTA control (18): [1] request, [2, size LE4, sum LE4] the image, [4] check, [5] apply
     * (the lock restarts on the new image and drops the link).
     */
    private int masterControl(Link l, byte[] p) {
        switch (p[0]) {
            case 2:
                l.otaSize = le4(p, 1);
                l.otaSum = le4(p, 5);
                l.otaData.reset();
                return OK;
            case 4:
                byte[] image = l.otaData.toByteArray();
                return image.length == l.otaSize && sum(image) == l.otaSum ? OK : 144;
            case 5:
                masterImage = l.otaData.toByteArray();
                masterVersion = imageVersion(masterImage, masterVersion);
                masterUpdates++;
                handler.postDelayed(dropLink, DROP_AFTER_MS);
                return OK;
            default:
                return OK;
        }
    }

    /**
     * Master OTA data (19): a block header (index 0x80: [block][..][sum LE4 at 5]), then 64 frames
     * of 16 bytes; the last one is answered 0, or 33 when the block's sum is wrong (it is resent).
     */
    private int masterData(Link l, int index, byte[] data) {
        if (index == 0x80) {
            l.otaBlock.reset();
            l.otaBlockNo = data[0] & 0xFF;
            l.otaBlockSum = le4(data, 5);
            return OK;
        }
        l.otaBlock.write(data, 0, data.length);
        if (index < 64) {
            return OK;
        }
        byte[] block = l.otaBlock.toByteArray();
        l.otaBlock.reset();
        if (sum(block) != l.otaBlockSum) {
            return 33;
        }
        byte[] before = l.otaData.toByteArray();
        l.otaData.reset();
        l.otaData.write(before, 0, Math.min(before.length, l.otaBlockNo * 1024));
        l.otaData.write(block, 0, block.length);
        return OK;
    }

    /**
     * Legacy DFU control point: [1, type] start (the sizes follow on the packet characteristic),
     * [2, 0] / [2, 1] the init packet's start and end, [8, n LE2] a receipt every n packets,
     * [3] the image (on the packet characteristic), [4] validate, [5] activate and reset, [6] reset.
     * Responses are [0x10, op, status] (1 success, 5 CRC error), receipts [0x11, bytes LE4].
     */
    private int dfuControl(Link l, byte[] v, List<byte[]> replies) {
        switch (v[0]) {
            case 1:
                l.dfuStep = 1;
                break;
            case 2:
                l.dfuStep = 2;
                if (v.length > 1 && v[1] == 1) {
                    replies.add(new byte[]{0x10, 2, 1});
                } else {
                    l.dfuInit.reset();
                }
                break;
            case 8:
                l.dfuPacketsPerReceipt = (v[1] & 0xFF) | (v[2] & 0xFF) << 8;
                break;
            case 3:
                l.dfuStep = 3;
                l.dfuPackets = 0;
                l.dfuData.reset();
                break;
            case 4: {
                // The init packet ends with the image's CRC-16 (CCITT), little endian.
                byte[] image = l.dfuData.toByteArray();
                byte[] init = l.dfuInit.toByteArray();
                boolean valid = image.length == l.dfuSize && init.length >= 2
                        && crc16(image) == ((init[init.length - 2] & 0xFF) | (init[init.length - 1] & 0xFF) << 8);
                replies.add(new byte[]{0x10, 4, (byte) (valid ? 1 : 5)});
                break;
            }
            case 5:
                dfuImage = l.dfuData.toByteArray();
                version = imageVersion(dfuImage, version);
                restartFromBootloader();
                break;
            case 6:
                restartFromBootloader();
                break;
            default:
                replies.add(new byte[]{0x10, v[0], 3});
                break;
        }
        return OK;
    }

    /** Legacy DFU packet: the image sizes (soft device, bootloader, application LE4), the init packet or image bytes. */
    private void dfuPacket(Link l, byte[] v, List<byte[]> replies) {
        if (l.dfuStep == 1) {
            l.dfuSize = le4(v, v.length - 4);
            replies.add(new byte[]{0x10, 1, 1});
        } else if (l.dfuStep == 2) {
            l.dfuInit.write(v, 0, v.length);
        } else if (l.dfuStep == 3) {
            l.dfuData.write(v, 0, v.length);
            l.dfuPackets++;
            if (l.dfuData.size() >= l.dfuSize) {
                replies.add(new byte[]{0x10, 3, 1});
            } else if (l.dfuPacketsPerReceipt > 0 && l.dfuPackets % l.dfuPacketsPerReceipt == 0) {
                int n = l.dfuData.size();
                replies.add(new byte[]{0x11, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
            }
        }
    }

    /** The bootloader restarts the lock: it comes back under its own name. */
    private void restartFromBootloader() {
        bootloader = false;
        advertiseAs(name);
        handler.postDelayed(dropLink, CONNECTION_INTERVAL_MS);
    }

    // ------------------------------------------------------------------ new protocol

    /**
     * A request on 87f00002: [0]seq [1]n [2]cmd [3]op [4..7]time [8]flag [9]0, then the AES
     * blocks. Every request gets one reply (records: one per record) on 87f00003.
     */
    private void newRequest(Link l, byte[] v, List<byte[]> replies) {
        if (v.length < 10) {
            return;
        }
        int seq = v[0];
        int cmd = v[2] & 0xFF;
        int op = v[3] & 0xFF;
        byte[] p = Arrays.copyOfRange(v, 10, v.length);
        if (p.length > 0 && p.length % 16 == 0) {
            byte[] key = cmd == 0x67 || cmd == 0x6E ? l.dynamicKey : headKey();
            p = aes(Cipher.DECRYPT_MODE, key, p);
        }
        int err = OK;
        byte[] data = new byte[0];
        switch (cmd) {
            case 0x77:
                if (aesKey == null) {
                    err = INVALID_KEY;
                } else {
                    l.dynamicKeyRead = true;
                    data = aes(Cipher.ENCRYPT_MODE, aesKey, l.dynamicKey);
                }
                break;
            case 0x67: {
                byte[] expected = new byte[32];
                if (bleKey != null) {
                    System.arraycopy(bleKey, 0, expected, 0, Math.min(bleKey.length, 32));
                }
                expected[16] = 0;
                err = l.dynamicKeyRead && Arrays.equals(expected, p) ? open(expected) : INVALID_KEY;
                data = Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 12);
                break;
            }
            case 0x6E:
                if (op == 1) {
                    err = l.dynamicKeyRead && startsWith(p, 4, bleKey) ? OK : INVALID_KEY;
                    if (err == OK) {
                        settings.put(cmd, Arrays.copyOf(p, 4));
                    }
                } else {
                    settings.remove(cmd);
                }
                break;
            case 0x65:
                aesKey = Arrays.copyOf(p, 16);
                bleKey = trim(Arrays.copyOfRange(p, 16, 32));
                data = new byte[43];
                System.arraycopy(version.getBytes(StandardCharsets.US_ASCII), 0, data, 0, Math.min(12, version.length()));
                break;
            case 0x66:
                if (op == 1 || op == 3) {
                    aesKey = Arrays.copyOf(p, 16);
                }
                if (op == 2) {
                    bleKey = trim(p);
                } else if (op == 3) {
                    bleKey = trim(Arrays.copyOfRange(p, 16, 32));
                } else if (op == 0) {
                    settings.put(cmd, p);
                }
                break;
            case 0x69:
                if (op == 1) {
                    codeKeys.put(int4(p, 4), ascii(p, 17, 6));
                } else if (op == 2) {
                    err = codeKeys.remove(int4(p, 4)) == null ? CODE_NOT_FOUND : OK;
                } else if (op == 3) {
                    codeKeys.put(int4(p, 0), ascii(p, 12, 6));
                } else {
                    settings.put(cmd, p);
                }
                break;
            case 0x6A:
                if (op == 1) {
                    // A card number in the request (batch add) is taken, otherwise one is enrolled.
                    int index = int4(p, 4);
                    int length = p[18];
                    String card = length > 0 && length <= 8 ? hexString(Arrays.copyOfRange(p, 19, 19 + length))
                            : cardNumber(index);
                    cards.put(index, card);
                    byte[] number = hex(card);
                    data = new byte[1 + number.length];
                    data[0] = (byte) number.length;
                    System.arraycopy(number, 0, data, 1, number.length);
                } else if (op == 2) {
                    cards.remove(int4(p, 4));
                } else {
                    settings.put(cmd, p);
                }
                break;
            case 0x6B:
                if (op == 1) {
                    fingers.put(int4(p, 4), int4(p, 0));
                } else if (op == 2) {
                    fingers.remove(int4(p, 4));
                } else {
                    settings.put(cmd, p);
                }
                break;
            case 0x6C:
                setTime(int4(p, 0));
                break;
            case 0x6F:
                // A reset, as above.
                break;
            case 0x74:
                removePerson(int4(p, 0));
                break;
            case 0x71:
                if (records.isEmpty()) {
                    replies.add(reply(seq, cmd, op, OK, new byte[2]));
                }
                for (int i = 0; i < records.size(); i++) {
                    Record r = records.get(i);
                    byte[] d = new byte[19];
                    d[0] = (byte) records.size();
                    d[1] = (byte) (i + 1);
                    d[2] = (byte) r.way;
                    System.arraycopy(int4(r.keyId), 0, d, 3, 4);
                    System.arraycopy(int4(r.time), 0, d, 7, 4);
                    d[18] = 1;
                    replies.add(reply(seq, cmd, op, OK, d));
                }
                return;
            case 0x6D:
            case 0x72:
                settings.put(cmd, p.length > 0 ? p : new byte[]{(byte) op});
                break;
            default:
                err = UNSUPPORTED;
                break;
        }
        replies.add(reply(seq, cmd, op, err, data));
    }

    private byte[] reply(int seq, int cmd, int op, int err, byte[] data) {
        byte[] r = new byte[10 + data.length];
        r[0] = (byte) seq;
        r[1] = (byte) r.length;
        r[2] = (byte) cmd;
        r[3] = (byte) op;
        System.arraycopy(int4(getTime()), 0, r, 4, 4);
        r[8] = (byte) battery;
        r[9] = (byte) err;
        System.arraycopy(data, 0, r, 10, data.length);
        return r;
    }

    // ------------------------------------------------------------------ state

    /** Opens when the payload is the Bluetooth key, zero-padded. */
    private int open(byte[] payload) {
        if (bleKey == null || !startsWith(payload, 0, bleKey)) {
            return INVALID_KEY;
        }
        for (int i = bleKey.length; i < payload.length; i++) {
            if (payload[i] != 0) {
                return INVALID_KEY;
            }
        }
        opens++;
        String phone = BluetoothAdapter.getDefaultAdapter().getAddress();
        records.add(new Record(8, 0, phone == null ? "00:00:00:00:00:00" : phone, getTime()));
        return OK;
    }

    private void removePerson(int userId) {
        fingers.values().removeAll(java.util.Collections.singleton(userId));
        settings.put(0x74, int4(userId));
    }

    /** Sets the lock's clock (a run may let it drift), epoch seconds. */
    public void setTime(int epochSeconds) {
        clockOffset = epochSeconds - System.currentTimeMillis() / 1000;
    }

    /** The lock's clock, epoch seconds. */
    public int getTime() {
        return (int) (System.currentTimeMillis() / 1000 + clockOffset);
    }

    public boolean isMuted() {
        return mute;
    }

    /** How many times the lock has opened. */
    public int getOpens() {
        return opens;
    }

    public List<Record> getRecords() {
        return records;
    }

    /** Adds an open record made at the lock itself (a code typed, a card shown ...). */
    public void addRecord(int way, int keyId, int time) {
        records.add(new Record(way, keyId, null, time));
    }

    public String getMasterVersion() {
        return masterVersion;
    }

    public String getVersion() {
        return version;
    }

    /** The last image a DFU activated. */
    public byte[] getDfuImage() {
        return dfuImage;
    }

    /** How many master updates were applied, and the last image. */
    public int getMasterUpdates() {
        return masterUpdates;
    }

    public byte[] getMasterImage() {
        return masterImage;
    }

    /** The bytes a Quintic OTA has written so far. */
    public byte[] getQuinticImage() {
        return quinticImage.toByteArray();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean holdsBleKey(String key) {
        return bleKey != null && Arrays.equals(bleKey, key.getBytes(StandardCharsets.UTF_8));
    }

    public boolean holdsAesKey(String key) {
        return aesKey != null && Arrays.equals(aesKey, keyBytes(key));
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    // ------------------------------------------------------------------ bytes

    /** The factory key both sides derive from the code head and the MAC. */
    private byte[] headKey() {
        return keyBytes(SdkConfig.DEFAULT_CODE_HEAD + mac.replace(":", ""));
    }

    /** A key string longer than 16 characters is hex, a shorter one its UTF-8 bytes. */
    static byte[] keyBytes(String key) {
        return key.length() > 16 ? hex(key) : key.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] aes(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static int le4(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    private static final Pattern IMAGE_HEAD = Pattern.compile("[\\w.]+-([A-Z]?\\d+(?:\\.\\d+)*)\\.\\w+\n");

    /** The version an image's first line names: "SL2D01-1.0.5.bin\n" gives 1.0.5; none: the current one. */
    static String imageVersion(byte[] image, String current) {
        Matcher m = IMAGE_HEAD.matcher(new String(image, 0, Math.min(image.length, 64), StandardCharsets.ISO_8859_1));
        return m.lookingAt() ? m.group(1) : current;
    }

    /** CRC-16 (CCITT, 0xFFFF start), as Nordic's bootloader computes it. */
    static int crc16(byte[] b) {
        int crc = 0xFFFF;
        for (byte x : b) {
            crc = (crc >>> 8 | crc << 8) & 0xFFFF;
            crc ^= x & 0xFF;
            crc ^= (crc & 0xFF) >> 4;
            crc ^= (crc << 12) & 0xFFFF;
            crc ^= ((crc & 0xFF) << 5) & 0xFFFF;
        }
        return crc;
    }

    static int sum(byte[] b) {
        int sum = 0;
        for (byte x : b) {
            sum += x & 0xFF;
        }
        return sum;
    }

    static int int4(byte[] b, int at) {
        return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF);
    }

    private static String ascii(byte[] b, int at, int length) {
        return new String(b, at, length, StandardCharsets.US_ASCII);
    }

    private static byte[] trim(byte[] b) {
        int end = b.length;
        while (end > 0 && b[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(b, end);
    }

    private static boolean startsWith(byte[] b, int at, byte[] prefix) {
        if (prefix == null || b == null || b.length < at + prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (b[at + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] macBytes(String mac) {
        return hex(mac.replace(":", ""));
    }

    private static String macString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The number of the card enrolled under an index. */
    private String cardNumber(int index) {
        return String.format("A5%06X", index & 0xFFFFFF);
    }
}
