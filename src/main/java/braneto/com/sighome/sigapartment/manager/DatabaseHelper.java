package braneto.com.sighome.sigapartment.manager;

import java.util.List;

import braneto.com.sighome.sigapartment.greendao.BleKey;
import braneto.com.sighome.sigapartment.greendao.BleKeyDao;
import braneto.com.sighome.sigapartment.greendao.DaoSession;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.greendao.DeviceDao;
import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;

/**
 * The app's local database: the device list and Bluetooth keys (for opening offline) and the
 * requests queued while the server could not be reached (sent again by BluetoothService).
 * Works on the session that BaseApplication opens at start-up and hands over through init.
 */
public class DatabaseHelper {

    private static DatabaseHelper instance;

    private final DaoSession session;

    private DatabaseHelper(DaoSession session) {
        this.session = session;
    }

    public static synchronized void init(DaoSession session) {
        instance = new DatabaseHelper(session);
    }

    public static synchronized DatabaseHelper getInstance() {
        return instance;
    }

    public void insert(SimpleRecordEntity record) {
        session.getSimpleRecordEntityDao().insert(record);
    }

    public List<SimpleRecordEntity> loadRecords() {
        return session.getSimpleRecordEntityDao().loadAll();
    }

    public void clearRecords() {
        session.getSimpleRecordEntityDao().deleteAll();
    }

    public boolean hasDevices() {
        return session.getDeviceDao().count() > 0;
    }

    public List<Device> queryDevices() {
        return session.getDeviceDao().loadAll();
    }

    /**
     * The rows of one device saved for one user (Device.remark holds the user id).
     */
    public List<Device> queryDevices(String deviceid, String userId) {
        return session.getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Deviceid.eq(deviceid), DeviceDao.Properties.Remark.eq(userId))
                .list();
    }

    public List<Device> queryDevicesByType(String devicetype) {
        return session.getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Devicetype.eq(devicetype))
                .list();
    }

    public void saveDevices(List<Device> devices) {
        session.getDeviceDao().insertInTx(devices);
    }

    public void clearDevices() {
        session.getDeviceDao().deleteAll();
    }

    public void updateDevice(Device device) {
        session.getDeviceDao().update(device);
    }

    public void saveBleKey(BleKey bleKey) {
        session.getBleKeyDao().insert(bleKey);
    }

    public void clearBleKeys() {
        session.getBleKeyDao().deleteAll();
    }

    public List<BleKey> queryKeys(String deviceid) {
        return session.getBleKeyDao().queryBuilder()
                .where(BleKeyDao.Properties.Deviceid.eq(deviceid))
                .list();
    }
}
