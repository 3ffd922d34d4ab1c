/*
 * Exercises DatabaseHelper, the singleton over the database the application opens, through three
 * tables: devices, BLE keys and queued request records. Each test takes the instance from
 * getInstance() and closes the application's open helper afterwards. Devices are matched by device
 * id together with the user held in the remark field. Keys are read per device id and converted to
 * the server's key-list bean, and records are loaded and then cleared.
 */
package braneto.com.sighome.sigapartment.manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.greendao.BleKey;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The offline screen and the queued requests read back what the presenters saved, in the
 * database BaseApplication opens at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    @Before
    public void open() {
        db = DatabaseHelper.getInstance();
    }

    @After
    public void close() {
        // Closes the application's open helper after each test, releasing its database connection.
        BaseApplication.devOpenHelper.close();
    }

    /**
     * The user goes into the remark field, which queryDevices(id, user) matches on. The MAC is
     * built from the id, so "D1" gives "AA:BB:D1".
     */
    private static Device device(String deviceid, String user, String type, String autoOpen) {
        Device device = new Device();
        device.setDeviceid(deviceid);
        device.setRemark(user);
        device.setDevicetype(type);
        device.setAutoOpen(autoOpen);
        device.setMac("AA:BB:" + deviceid);
        return device;
    }

    @Test
    public void devicesAreSavedQueriedUpdatedAndCleared() {
        assertFalse(db.hasDevices());
        // D1 is saved twice for different users and type 7 appears twice. That gives 3 rows in
        // all, 2 rows of type 7, and 1 row for D1 with u1.
        db.saveDevices(Arrays.asList(device("D1", "u1", "7", "0"), device("D2", "u1", "10", "0"), device("D1", "u2", "7", "0")));

        assertTrue(db.hasDevices());
        assertEquals(3, db.queryDevices().size());
        assertEquals(2, db.queryDevicesByType("7").size());
        List<Device> mine = db.queryDevices("D1", "u1");
        assertEquals(1, mine.size());
        assertEquals("AA:BB:D1", mine.get(0).getMac());

        mine.get(0).setAutoOpen("1");
        // Only the D1/u1 row changes: the D1/u2 row still reads "0" after the update.
        db.updateDevice(mine.get(0));
        assertEquals("1", db.queryDevices("D1", "u1").get(0).getAutoOpen());
        assertEquals("0", db.queryDevices("D1", "u2").get(0).getAutoOpen());

        db.clearDevices();
        assertFalse(db.hasDevices());
    }

    @Test
    public void keysAreReadBackPerDeviceInTheServersForm() {
        // The assertions below read these arguments back as device id, key id, BLE key, AES key,
        // and the validity begin and end times.
        db.saveBleKey(new BleKey(null, "u1", "D1", "K1", "blekey", "aeskey", "100", "200"));
        db.saveBleKey(new BleKey(null, "u1", "D2", "K2", "other", "aes2", "0", "0"));

        List<BleKey> keys = db.queryKeys("D1");
        assertEquals(1, keys.size());
        DownBluetoothKeysResult.KeyListBean bean = keys.get(0).toKeyListBean();
        assertEquals("D1", bean.getDeviceid());
        assertEquals("K1", bean.getKeys().getBle_key_id());
        assertEquals("blekey", bean.getKeys().getBle_key());
        assertEquals("aeskey", bean.getKeys().getAes_key());
        assertEquals("100", bean.getKeys().getValid_time().getBegin_time());
        assertEquals("200", bean.getKeys().getValid_time().getEnd_time());

        db.clearBleKeys();
        // clearBleKeys() removes the keys of every device, so D2's key is gone too.
        assertTrue(db.queryKeys("D2").isEmpty());
    }

    @Test
    public void queuedRecordsAreLoadedOnceThenCleared() {
        SimpleRecordEntity record = new SimpleRecordEntity();
        record.setName("5362");
        // The record keeps a name and a request body as a JSON string, and loadRecords() returns
        // both unchanged.
        record.setDescription("{\"deviceid\":\"D1\"}");
        db.insert(record);

        List<SimpleRecordEntity> queued = db.loadRecords();
        assertEquals(1, queued.size());
        assertEquals("5362", queued.get(0).getName());
        assertEquals("{\"deviceid\":\"D1\"}", queued.get(0).getDescription());

        db.clearRecords();
        assertTrue(db.loadRecords().isEmpty());
    }
}
