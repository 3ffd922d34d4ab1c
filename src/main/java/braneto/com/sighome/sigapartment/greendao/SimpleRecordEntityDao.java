/*
 * Maps SimpleRecordEntity to a three-column SQLite table (id, name, description) for greenDAO's
 * AbstractDao, which calls these methods. bindValues fills insert and update statements, readKey
 * and readEntity turn cursor rows back into entities, and updateKeyAfterInsert stores the new row
 * id in the entity. Column position ties them together: Properties ordinal n, bind index n+1 and
 * cursor offset+n must name the same column, in createTable's order.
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
 * DAO for table "SIMPLE_RECORD_ENTITY", in the form greenDAO generates for the entity SimpleRecordEntity.
 */
public class SimpleRecordEntityDao extends AbstractDao<SimpleRecordEntity, Long> {

    /**
     * Must equal the name that createTable and dropTable spell out as a literal instead of using
     * this constant.
     */
    public static final String TABLENAME = "SIMPLE_RECORD_ENTITY";

    /**
     * Properties of entity SimpleRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, stored in column _id; the Long type lets null mean an entity
         * with no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
    }


    public SimpleRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public SimpleRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give a NULL _id a new rowid and never reuse the rowid of a
        // deleted row; NAME and DESCRIPTION accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMPLE_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT);"); // 2: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMPLE_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleRecordEntity entity) {
        // A skipped bind below leaves its parameter NULL only because of this call, since a reused
        // statement would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert sends NULL and SQLite assigns the key; bind index
        // 1 is column 0.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    /**
     * Binds the same values for the Android SQLiteStatement path; both overloads must use the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleRecordEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SimpleRecordEntity readEntity(Cursor cursor, int offset) {
        // Each isNull check turns a NULL column into null before getLong or getString runs,
        // because Cursor leaves their result for NULL up to the implementation.
        SimpleRecordEntity entity = new SimpleRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // description
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SimpleRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleRecordEntity entity, long rowId) {
        // rowId is the value SQLite returned for the insert, so afterwards the entity's id is set
        // and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SimpleRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SimpleRecordEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
