/*
 * Maps BleKey objects to rows of the BLE_KEY table and back for greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads or deletes. The column order fixed by
 * Properties is shared by createTable, both bindValues methods and both readEntity methods. Cursor
 * offsets are 0-based and statement parameters are 1-based, so column n is bound at parameter n+1.
 * The row id is the only key, and it is written back after insert so that later updates hit the
 * same row.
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
 * DAO for table "BLE_KEY", in the form greenDAO generates for the entity BleKey.
 */
public class BleKeyDao extends AbstractDao<BleKey, Long> {

    /**
     * Must equal the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "BLE_KEY";

    /**
     * Properties of entity BleKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary-key flag true, column _id. The ordinals of all eight properties must
         * follow the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Usrid = new Property(1, String.class, "usrid", false, "USRID");
        public final static Property Deviceid = new Property(2, String.class, "deviceid", false, "DEVICEID");
        public final static Property BleKeyId = new Property(3, String.class, "bleKeyId", false, "BLE_KEY_ID");
        public final static Property BleKey = new Property(4, String.class, "bleKey", false, "BLE_KEY");
        public final static Property AesKey = new Property(5, String.class, "aesKey", false, "AES_KEY");
        public final static Property BeginTime = new Property(6, String.class, "beginTime", false, "BEGIN_TIME");
        /**
         * Ordinal 7 is the last column. A new property needs ordinal 8 plus matching changes in
         * createTable, both bindValues and both readEntity methods.
         */
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
    }


    public BleKeyDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession. The config it receives is the session's own clone.
     */
    public BleKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false. In that case a table that already exists makes the
        // CREATE statement fail instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid. AUTOINCREMENT keeps the ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USRID\" TEXT," + // 1: usrid
                "\"DEVICEID\" TEXT," + // 2: deviceid
                "\"BLE_KEY_ID\" TEXT," + // 3: bleKeyId
                "\"BLE_KEY\" TEXT," + // 4: bleKey
                "\"AES_KEY\" TEXT," + // 5: aesKey
                "\"BEGIN_TIME\" TEXT," + // 6: beginTime
                "\"END_TIME\" TEXT);"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. DaoMaster.DevOpenHelper
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BleKey entity) {
        // The statement is reused across rows. Clearing first means a null field leaves its
        // parameter unbound, which SQLite stores as NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String usrid = entity.getUsrid();
        if (usrid != null) {
            stmt.bindString(2, usrid);
        }

        String deviceid = entity.getDeviceid();
        if (deviceid != null) {
            stmt.bindString(3, deviceid);
        }

        String bleKeyId = entity.getBleKeyId();
        if (bleKeyId != null) {
            stmt.bindString(4, bleKeyId);
        }

        String bleKey = entity.getBleKey();
        if (bleKey != null) {
            stmt.bindString(5, bleKey);
        }

        String aesKey = entity.getAesKey();
        if (aesKey != null) {
            stmt.bindString(6, aesKey);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            // Example: endTime is column offset 7 in readEntity and parameter 8 here.
            stmt.bindString(8, endTime);
        }
    }

    /**
     * Same binding as the Database overload, for the plain Android statement type. The two must be
     * changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BleKey entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String usrid = entity.getUsrid();
        if (usrid != null) {
            stmt.bindString(2, usrid);
        }

        String deviceid = entity.getDeviceid();
        if (deviceid != null) {
            stmt.bindString(3, deviceid);
        }

        String bleKeyId = entity.getBleKeyId();
        if (bleKeyId != null) {
            stmt.bindString(4, bleKeyId);
        }

        String bleKey = entity.getBleKey();
        if (bleKey != null) {
            stmt.bindString(5, bleKey);
        }

        String aesKey = entity.getAesKey();
        if (aesKey != null) {
            stmt.bindString(6, aesKey);
        }

        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start within the cursor
        // row; it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BleKey readEntity(Cursor cursor, int offset) {
        // Builds a new entity. Each column is checked with isNull first, so a NULL column becomes
        // a null field.
        BleKey entity = new BleKey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // usrid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bleKeyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bleKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aesKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BleKey entity, int offset) {
        // Overwrites every field of an instance the caller already holds, so that an object kept
        // in the identity scope can be reloaded in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsrid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBleKeyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBleKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAesKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(BleKey entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later update or delete targets
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BleKey entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BleKey entity) {
        // A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }

}
