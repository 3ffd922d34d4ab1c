/*
 * Holds one DeviceDao, BleKeyDao and SimpleRecordEntityDao that share a database and an identity
 * scope type. They are built from the configs DaoMaster registered.
 */
package braneto.com.sighome.sigapartment.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one session, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so this session's identity scope is kept apart from other sessions'.
     */
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig bleKeyDaoConfig;
    private final DaoConfig simpleRecordEntityDaoConfig;

    private final DeviceDao deviceDao;
    private final BleKeyDao bleKeyDao;
    private final SimpleRecordEntityDao simpleRecordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map's config is cloned before initIdentityScope, so the master's shared config gets
        // no cache of its own. The get returns null if DeviceDao was not registered.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        bleKeyDaoConfig = daoConfigMap.get(BleKeyDao.class).clone();
        bleKeyDaoConfig.initIdentityScope(type);

        simpleRecordEntityDaoConfig = daoConfigMap.get(SimpleRecordEntityDao.class).clone();
        simpleRecordEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs have scopes, because each DAO takes its
        // identity scope from its config.
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        bleKeyDao = new BleKeyDao(bleKeyDaoConfig, this);
        simpleRecordEntityDao = new SimpleRecordEntityDao(simpleRecordEntityDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the right DAO.
        registerDao(Device.class, deviceDao);
        registerDao(BleKey.class, bleKeyDao);
        registerDao(SimpleRecordEntity.class, simpleRecordEntityDao);
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public BleKeyDao getBleKeyDao() {
        return bleKeyDao;
    }

    public SimpleRecordEntityDao getSimpleRecordEntityDao() {
        return simpleRecordEntityDao;
    }

}
