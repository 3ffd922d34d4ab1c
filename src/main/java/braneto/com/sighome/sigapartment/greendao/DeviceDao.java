/*
 * Maps Device objects to rows of the DEVICE table and back for greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates, loads or deletes. The thirteen columns keep one order
 * across Properties, createTable, both bindValues methods and both readEntity methods. Cursor
 * offsets are 0-based while statement parameters are 1-based, so the column at offset n is bound
 * at parameter n+1. The row id is the only key. It is written into the entity after insert so that
 * later updates and deletes reach the same row. Adding or moving a field means changing all of
 * these places together.
 */
package braneto.com.sighome.sigapartment.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE", in the form greenDAO generates for the entity Device.
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    /**
     * Must equal the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary-key flag true, column _id. It is the only key property, and every
         * other ordinal follows the column order of createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Deviceid = new Property(1, String.class, "deviceid", false, "DEVICEID");
        /**
         * Ordinal 2, so the value is at cursor offset 2 and at statement parameter 3.
         */
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        public final static Property Authority = new Property(3, String.class, "authority", false, "AUTHORITY");
        public final static Property Devicetype = new Property(4, String.class, "devicetype", false, "DEVICETYPE");
        public final static Property Info = new Property(5, String.class, "info", false, "INFO");
        public final static Property AutoOpen = new Property(6, String.class, "autoOpen", false, "AUTO_OPEN");
        public final static Property Logotype = new Property(7, String.class, "logotype", false, "LOGOTYPE");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Enable = new Property(10, String.class, "enable", false, "ENABLE");
        public final static Property Productid = new Property(11, String.class, "productid", false, "PRODUCTID");
        /**
         * Ordinal 12 is the last column. A new property needs ordinal 13 plus matching changes in
         * createTable, both bindValues and both readEntity methods.
         */
        public final static Property Online = new Property(12, String.class, "online", false, "ONLINE");
    }


    public DeviceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession. The config it receives is the session's own clone with its
     * identity scope set.
     */
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false. In that case a DEVICE table that already exists makes
        // the CREATE statement fail instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid. AUTOINCREMENT keeps the ids of
        // deleted rows from being reused. All other columns are TEXT and allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICEID\" TEXT," + // 1: deviceid
                "\"REMARK\" TEXT," + // 2: remark
                "\"AUTHORITY\" TEXT," + // 3: authority
                "\"DEVICETYPE\" TEXT," + // 4: devicetype
                "\"INFO\" TEXT," + // 5: info
                "\"AUTO_OPEN\" TEXT," + // 6: autoOpen
                "\"LOGOTYPE\" TEXT," + // 7: logotype
                "\"MAC\" TEXT," + // 8: mac
                "\"NAME\" TEXT," + // 9: name
                "\"ENABLE\" TEXT," + // 10: enable
                "\"PRODUCTID\" TEXT," + // 11: productid
                "\"ONLINE\" TEXT);"); // 12: online
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. DaoMaster.DevOpenHelper
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // The statement is reused across rows. Clearing first means a null field leaves its
        // parameter unbound, which SQLite stores as NULL, rather than carrying the previous
        // device's value into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next rowid.
            stmt.bindLong(1, id);
        }

        String deviceid = entity.getDeviceid();
        if (deviceid != null) {
            stmt.bindString(2, deviceid);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            // Example: remark is at cursor offset 2 in readEntity and at parameter 3 here. The
            // same shift by one holds for every column.
            stmt.bindString(3, remark);
        }

        String authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(4, authority);
        }

        String devicetype = entity.getDevicetype();
        if (devicetype != null) {
            stmt.bindString(5, devicetype);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(6, info);
        }

        String autoOpen = entity.getAutoOpen();
        if (autoOpen != null) {
            stmt.bindString(7, autoOpen);
        }

        String logotype = entity.getLogotype();
        if (logotype != null) {
            stmt.bindString(8, logotype);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }

        String enable = entity.getEnable();
        if (enable != null) {
            stmt.bindString(11, enable);
        }

        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(12, productid);
        }

        String online = entity.getOnline();
        if (online != null) {
            // online, the last column, is at offset 12 and parameter 13.
            stmt.bindString(13, online);
        }
    }

    /**
     * Same binding as the Database overload, for the plain Android statement type. The two must be
     * changed together, or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceid = entity.getDeviceid();
        if (deviceid != null) {
            stmt.bindString(2, deviceid);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }

        String authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(4, authority);
        }

        String devicetype = entity.getDevicetype();
        if (devicetype != null) {
            stmt.bindString(5, devicetype);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(6, info);
        }

        String autoOpen = entity.getAutoOpen();
        if (autoOpen != null) {
            stmt.bindString(7, autoOpen);
        }

        String logotype = entity.getLogotype();
        if (logotype != null) {
            stmt.bindString(8, logotype);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }

        String enable = entity.getEnable();
        if (enable != null) {
            stmt.bindString(11, enable);
        }

        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(12, productid);
        }

        String online = entity.getOnline();
        if (online != null) {
            stmt.bindString(13, online);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start within the cursor
        // row; it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Builds a new Device. Each column is checked with isNull first, so a NULL column becomes
        // a null field.
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // devicetype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // info
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // autoOpen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logotype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // enable
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // online
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Overwrites every field of an instance the caller already holds, so that an object kept
        // in the identity scope can be reloaded in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDevicetype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAutoOpen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogotype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnable(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOnline(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later update or delete targets
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Device entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }

}
