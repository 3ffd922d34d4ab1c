/*
 * Runs SIGLockApi's public calls end to end. The intents each call starts are handed by step to
 * one BluetoothService built in setUp, and LockStandIn instances act as the locks. Assertions read
 * both the listener answers and what each lock stored. await collects a callback answer in an
 * AtomicReference while pumping up to 25 s of looper time. settle pumps a further second between
 * operations, so each operation begins after the previous link has dropped. The tests cover
 * opening with right and wrong keys, a queued command, key binding, code, finger and card
 * enrolment, lock settings, records and version, and the no-lock and Bluetooth-off errors.
 */
package braneto.com.sighomesdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.cmd.PersonCodeKeyAddAction;
import braneto.com.sighomesdk.service.cmd.PersonFingerSetAction;
import braneto.com.sighomesdk.service.cmd.PersonICSetAction;
import standin.lock.LockStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock SDK's public operations through SIGLockApi, run by the SDK's BluetoothService against
 * the lock stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SIGLockApiTest {
    /**
     * Identity and keys of the second lock; newLock and newDevice both use them, so the device
     * handed to the API matches the lock that was built.
     */
    private static final String NEW_LOCK_ID = "SL4D10B0000002";
    private static final String NEW_LOCK_MAC = "C4:7F:51:00:00:05";
    private static final String NEW_AES = "a1b2c3d4e5f6a7b8";
    private static final String NEW_BLE = "k9k8k7k6k5k4k3k2";
    private Application app;
    private ServiceController<BluetoothService> service;
    /**
     * Gives each intent that step delivers a fresh start id.
     */
    private int startId;
    /**
     * A singleton shared by every test; setUp initialises it again each time.
     */
    private final SIGLockApi api = SIGLockApi.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is initialised before the service is created. The service is only created and
        // never started; step delivers its intents.
        api.initSdk(app, SIGLockApi.SIGAPARTMENT);
        service = Robolectric.buildService(BluetoothService.class).create();
    }

    /** Hands the intents the API started to the one service, and lets time pass until an answer. */
    private <T> T await(AtomicReference<T> answer) {
        // Stops as soon as the answer is set, or after 2500 steps (25 s of looper time). On a
        // timeout it returns null, so a caller reading errCode throws instead of asserting.
        for (int ms = 0; ms < 25000 && answer.get() == null; ms += 10) {
            step();
        }
        return answer.get();
    }

    /** Lets the link settle: the lock drops it once the app falls silent. */
    private void settle() {
        // 100 steps give one second of looper time and at least 100 ms of real time.
        for (int ms = 0; ms < 1000; ms += 10) {
            step();
        }
    }

    private void step() {
        Intent intent;
        // Every queued service start goes to the one service, whatever its target.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.get().onStartCommand(intent, 0, ++startId);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            // Real time too, for the SDK's own worker threads.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DevicesBean device(String id, String mac, String productId) {
        DevicesBean d = new DevicesBean();
        d.setDeviceid(id);
        d.setMac(mac);
        d.setProductid(productId);
        d.setName("Front door");
        return d;
    }

    private static DevicesBean seededDevice() {
        return device(LockStandIn.SEED_DEVICE_ID, LockStandIn.SEED_MAC, LockStandIn.SEED_PRODUCT_ID);
    }

    /**
     * The key list always names SEED_DEVICE_ID with key id "1"; only the AES and BLE keys change
     * between calls.
     */
    private static KeyListBean keys(String aes, String ble) {
        KeysBean k = new KeysBean();
        k.setAes_key(aes);
        k.setBle_key(ble);
        k.setBle_key_id("1");
        KeyListBean list = new KeyListBean();
        list.setDeviceid(LockStandIn.SEED_DEVICE_ID);
        list.setKeys(k);
        return list;
    }

    private SIGLockResp open(DevicesBean device, KeyListBean keys) {
        final AtomicReference<SIGLockResp> answer = new AtomicReference<SIGLockResp>();
        // Only resp is kept; version and elec are dropped.
        api.openDeviceWithDict(device, keys, (resp, version, elec) -> answer.set(resp));
        return await(answer);
    }

    private static DevicesBean newDevice() {
        return device(NEW_LOCK_ID, NEW_LOCK_MAC, DevicesBean.PRODUCTID_TYPE_5CFH);
    }

    /** A new-protocol lock, bound with NEW_AES and NEW_BLE. */
    private static LockStandIn newLock() {
        return new LockStandIn(NEW_LOCK_ID, NEW_LOCK_MAC, NEW_AES, NEW_BLE);
    }

    @Test
    public void opensWithItsKeyAndRefusesAnother() {
        LockStandIn lock = LockStandIn.seeded();
        final List<OpenRecordsBean> records = new ArrayList<OpenRecordsBean>();
        final AtomicReference<SIGLockResp> recordsRead = new AtomicReference<SIGLockResp>();
        // The record listener is set before the open because the record is read from the lock
        // after the open answers.
        api.setmRecordSynListener(new RecordSynListener() {
            @Override
            public void readedRecordData(OpenRecordsBean record) {
                records.add(record);
            }

            @Override
            public void result(SIGLockResp resp) {
                recordsRead.set(resp);
            }
        });
        assertEquals(0, open(seededDevice(), keys(LockStandIn.SEED_AES_KEY, LockStandIn.SEED_BLE_KEY)).errCode);
        // The lock counted exactly one open.
        assertEquals(1, lock.getOpens());
        // The open record is read from the lock after the open.
        assertEquals(0, await(recordsRead).errCode);
        // The record read back has open type "4" for this open.
        assertEquals("4", records.get(0).getOpen_type());
        settle();

        // A wrong BLE key is refused with errCode 128, and the open count stays at 1.
        assertEquals(128, open(seededDevice(), keys(LockStandIn.SEED_AES_KEY, "0000000000000000")).errCode);
        assertEquals(1, lock.getOpens());
    }

    @Test
    public void queuedCommandRunsOnItsOwnLockAfterTheFirst() {
        LockStandIn old = LockStandIn.seeded();
        LockStandIn lock = newLock();
        final AtomicReference<SIGLockResp> opened = new AtomicReference<SIGLockResp>();
        final AtomicReference<SIGLockResp> alarm = new AtomicReference<SIGLockResp>();
        // The alarm command for the second lock is issued before the open has answered. The
        // asserts show that the open finishes on the seeded lock first and the alarm then reaches
        // the new lock.
        api.openDeviceWithDict(seededDevice(), keys(LockStandIn.SEED_AES_KEY, LockStandIn.SEED_BLE_KEY),
                (resp, version, elec) -> opened.set(resp));
        api.alarmSetAction(newDevice(), 1, 1, alarm::set);
        assertEquals(0, await(opened).errCode);
        assertEquals(1, old.getOpens());
        assertEquals(0, await(alarm).errCode);
        // The new lock recorded a setting, so the queued command went to its own lock.
        assertTrue(!lock.settings.isEmpty());
    }

    @Test
    public void bindsLocksAndOpensWithTheNewKeys() {
        // A new-protocol lock found by its name, and an old-protocol one by its MAC.
        LockStandIn fresh = new LockStandIn(NEW_LOCK_ID, NEW_LOCK_MAC, null, null);
        // Holds the error code and the MAC together, so one assertion checks both the result and
        // the lock the SDK found.
        final AtomicReference<String> bound = new AtomicReference<String>();
        SetBleKeyListener listener = new SetBleKeyListener() {
            @Override
            public void connectedDevice() {
            }

            @Override
            public void result(SIGLockResp resp, String mac, String imei, String imsi, String elec, String version,
                               int isNBInit) {
                bound.set(resp.errCode + " " + mac);
            }
        };
        // The MAC argument is empty, so the SDK has only the id to find the new lock by. fresh
        // starts with no keys, and the answer reports its MAC.
        api.setBlueKeyAction(NEW_LOCK_ID, "", NEW_BLE, NEW_AES, DevicesBean.PRODUCTID_TYPE_5CFH, listener);
        assertEquals("0 " + NEW_LOCK_MAC, await(bound));
        // Binding stored both new keys in the lock.
        assertTrue(fresh.holdsAesKey(NEW_AES) && fresh.holdsBleKey(NEW_BLE));
        settle();
        // The new keys then open the lock.
        assertEquals(0, open(newDevice(), keys(NEW_AES, NEW_BLE)).errCode);
        assertEquals(1, fresh.getOpens());
        settle();

        LockStandIn seeded = LockStandIn.seeded();
        // Reset to null because await returns as soon as the reference holds anything; the
        // previous answer would end the wait at once.
        bound.set(null);
        // This time the MAC is given, and the seeded lock takes the new keys.
        api.setBlueKeyAction(LockStandIn.SEED_DEVICE_ID, LockStandIn.SEED_MAC, NEW_BLE, NEW_AES,
                LockStandIn.SEED_PRODUCT_ID, listener);
        assertEquals("0 " + LockStandIn.SEED_MAC, await(bound));
        assertTrue(seeded.holdsAesKey(NEW_AES) && seeded.holdsBleKey(NEW_BLE));
    }

    @Test
    public void setsCodeKeys() {
        LockStandIn old = LockStandIn.seeded();
        AtomicReference<SIGLockResp> answer = new AtomicReference<SIGLockResp>();
        // Code 135790 goes into slot "7" of the seeded lock, and the lock stores it under slot 7.
        api.setTimeCodeKeyAction(seededDevice(), "135790", "7", 1, 1800000000L, 1810000000L, false, answer::set);
        assertEquals(0, await(answer).errCode);
        assertEquals("135790", old.codeKeys.get(7));
        settle();

        LockStandIn lock = newLock();
        answer.set(null);
        // The new-protocol lock takes a person's code through setPersonCodeAction, with renter
        // "10001" and slot "3".
        api.setPersonCodeAction(newDevice(), PersonCodeKeyAddAction.OP_ADD, "3", "246802", "10001", true, false,
                1800000000L, 1810000000L, answer::set);
        assertEquals(0, await(answer).errCode);
        assertEquals("246802", lock.codeKeys.get(3));
    }

    @Test
    public void enrolsFingersAndCardsAndDeletesAPerson() {
        LockStandIn lock = newLock();
        final AtomicReference<SIGLockResp> finger = new AtomicReference<SIGLockResp>();
        // Finger slot "2" for renter "10001"; the lock maps slot 2 to renter 10001.
        api.setFingerAction(newDevice(), PersonFingerSetAction.OP_ADD, "2", "10001", true, false, 0, 0,
                new SetFingerListener() {
                    @Override
                    public void startConfigFinger() {
                    }

                    @Override
                    public void result(SIGLockResp resp) {
                        finger.set(resp);
                    }
                });
        assertEquals(0, await(finger).errCode);
        assertEquals(Integer.valueOf(10001), lock.fingers.get(2));
        settle();

        final AtomicReference<String> card = new AtomicReference<String>();
        api.setPersonIccardAcion(newDevice(), PersonICSetAction.OP_ADD, "4", "10001", true, 0, 0,
                new SetPersonCardListener() {
                    @Override
                    public void startConfigCard() {
                    }

                    @Override
                    public void result(SIGLockResp resp, String iccard) {
                        card.set(resp.errCode + " " + iccard);
                    }
                });
        String answer = await(card);
        // The card number the SDK reports is the one the lock stored in slot 4.
        assertEquals("0 " + lock.cards.get(4), answer);
        settle();

        AtomicReference<SIGLockResp> deleted = new AtomicReference<SIGLockResp>();
        // Deleting renter 10001 leaves the lock with no fingers.
        api.persenDataDeleteAction(newDevice(), "10001", deleted::set);
        assertEquals(0, await(deleted).errCode);
        assertTrue(lock.fingers.isEmpty());
    }

    /**
     * Card ids run 1, 2 and so on in list order, because each id is taken from the list size
     * before the card is added. Every card belongs to renter 10001, with times "0".
     */
    private static List<IcListBean> cardList(String... numbers) {
        List<IcListBean> list = new ArrayList<IcListBean>();
        for (String number : numbers) {
            IcListBean ic = new IcListBean();
            ic.setRenterId("10001");
            ic.setCardid(String.valueOf(list.size() + 1));
            ic.setCardNum(number);
            ic.setStartTime("0");
            ic.setEndTime("0");
            list.add(ic);
        }
        return list;
    }

    @Test
    public void writesCards() {
        LockStandIn old = LockStandIn.seeded();
        AtomicReference<SIGLockResp> answer = new AtomicReference<SIGLockResp>();
        api.nfcCardAction(seededDevice(), new CardEntity("1", 0, 0, "04A1B2C3"), CardEntity.OP_ADD, answer::set);
        assertEquals(0, await(answer).errCode);
        assertTrue(old.cards.containsValue("04A1B2C3"));
        settle();

        // Batches: an old-protocol code lock, then a new-protocol lock.
        LockStandIn codeLock = new LockStandIn("SL2D03C0000003", "C4:7F:51:00:00:06", NEW_AES, NEW_BLE);
        final AtomicReference<SIGLockResp> batch = new AtomicReference<SIGLockResp>();
        final List<Integer> left = new ArrayList<Integer>();
        // For the two cards, configSuccess reports the count left as 2 and then 1, and the lock
        // stores both numbers in order.
        api.setSomeCardsAction(device("SL2D03C0000003", "C4:7F:51:00:00:06", DevicesBean.PRODUCTID_TYPE_BLUELOCK_CODE),
                cardList("11223344", "55667788"), new SetSomeCardsListner() {
                    @Override
                    public void configSuccess(int remindSize) {
                        left.add(remindSize);
                    }

                    @Override
                    public void result(SIGLockResp resp) {
                        batch.set(resp);
                    }
                });
        assertEquals(0, await(batch).errCode);
        assertEquals("[2, 1] [11223344, 55667788]", left + " " + codeLock.cards.values());
        settle();

        LockStandIn lock = newLock();
        batch.set(null);
        // The new-protocol batch goes through setSomeAddCardsAction; progress is ignored, and only
        // the final answer and the stored numbers are checked.
        api.setSomeAddCardsAction(newDevice(), cardList("99AABBCC", "DDEEFF00"), new SetSomeNBAddCardsListner() {
            @Override
            public void configSuccess(int remindSize) {
            }

            @Override
            public void result(SIGLockResp resp) {
                batch.set(resp);
            }
        });
        assertEquals(0, await(batch).errCode);
        assertEquals("[99AABBCC, DDEEFF00]", lock.cards.values().toString());
    }

    @Test
    public void changesTheLockSettings() {
        LockStandIn lock = newLock();
        AtomicReference<SIGLockResp> answer = new AtomicReference<SIGLockResp>();
        // Each setting is awaited, then the link settles and the answer is reset before the next
        // setting.
        api.modifyKeyDuetime(newDevice(), 2, "3", 1800000000L, 1810000000L, answer::set);
        assertEquals(0, await(answer).errCode);
        settle();
        answer.set(null);
        api.setOpenMode(newDevice(), 2, answer::set);
        assertEquals(0, await(answer).errCode);
        settle();
        answer.set(null);
        api.setSavingModeAction(newDevice(), 30, answer::set);
        assertEquals(0, await(answer).errCode);
        settle();
        answer.set(null);
        api.alarmSetAction(newDevice(), 1, 1, answer::set);
        assertEquals(0, await(answer).errCode);
        settle();
        answer.set(null);
        api.setOpenTimeAction(newDevice(), 1800000000, 1, keys(NEW_AES, NEW_BLE), answer::set);
        assertEquals(0, await(answer).errCode);
        settle();
        // The lock recorded settings under all five of these command codes.
        assertTrue(lock.settings.keySet().containsAll(java.util.Arrays.asList(0x69, 0x72, 0x6D, 0x66, 0x6E)));

        LockStandIn old = LockStandIn.seeded();
        answer.set(null);
        // The seeded lock's clock is set to within 60 of the given time.
        api.synLockTimeAction(seededDevice(), 1800000000, answer::set);
        assertEquals(0, await(answer).errCode);
        assertTrue(Math.abs(old.getTime() - 1800000000) < 60);
    }

    @Test
    public void readsRecordsAndVersion() {
        LockStandIn lock = newLock();
        // Two records are placed in the lock, and the listener receives them in the order they
        // were added.
        lock.addRecord(2, 5, 1796100000);
        lock.addRecord(3, 6, 1796190000);
        final List<OpenRecordsBean> records = new ArrayList<OpenRecordsBean>();
        final AtomicReference<SIGLockResp> end = new AtomicReference<SIGLockResp>();
        api.synRecordAction(newDevice(), new RecordSynListener() {
            @Override
            public void readedRecordData(OpenRecordsBean record) {
                records.add(record);
            }

            @Override
            public void result(SIGLockResp resp) {
                end.set(resp);
            }
        });
        assertEquals(0, await(end).errCode);
        assertEquals(2, records.size());
        // The code id and the open time come back as strings.
        assertEquals("5", records.get(0).getCode_id());
        assertEquals("1796190000", records.get(1).getOpen_time());
        settle();

        LockStandIn old = LockStandIn.seeded();
        old.setVersion("2.4.1");
        final AtomicReference<String> version = new AtomicReference<String>();
        // The version answer carries the lock's version, with its device id as the serial.
        api.readVersionAcion(LockStandIn.SEED_DEVICE_ID, LockStandIn.SEED_MAC,
                (resp, v, sn) -> version.set(resp.errCode + " " + v + " " + sn));
        assertEquals("0 2.4.1 " + LockStandIn.SEED_DEVICE_ID, await(version));
    }

    @Test
    public void reportsNoLockAndBluetoothOff() {
        // No lock in range: the open times out as a failed connection.
        assertEquals(SIGLockResp.ERRCODE_CONNECTFAIL,
                open(seededDevice(), keys(LockStandIn.SEED_AES_KEY, LockStandIn.SEED_BLE_KEY)).errCode);

        // The lock exists now, but with Bluetooth disabled the open gives NOBLUE, and the lock
        // counts no open.
        LockStandIn lock = LockStandIn.seeded();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals(SIGLockResp.ERRCODE_NOBLUE,
                open(seededDevice(), keys(LockStandIn.SEED_AES_KEY, LockStandIn.SEED_BLE_KEY)).errCode);
        assertEquals(0, lock.getOpens());
    }
}
