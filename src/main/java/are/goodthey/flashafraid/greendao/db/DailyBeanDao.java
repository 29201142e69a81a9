/*
 * Maps DailyBean objects to rows of the DAILY_BEAN table for greenDAO. The two bindValues methods
 * write an entity into a statement column by column, and the readEntity methods rebuild or refill
 * an entity from a cursor, turning the list field to and from text through B_DailyConverter.
 * Column order in Properties, createTable, bindValues and readEntity must stay identical, since
 * bind positions are one-based and cursor positions are zero-based plus offset.
 */
package are.goodthey.flashafraid.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import are.goodthey.flashafraid.beans.B_DailyConverter;
import are.goodthey.flashafraid.beans.DailyBean;

/**
 * DAO for table "DAILY_BEAN", in greenDAO's generated form. Holds exams whose progress was saved.
 */
public class DailyBeanDao extends AbstractDao<DailyBean, Long> {

    public static final String TABLENAME = "DAILY_BEAN";

    /**
     * Properties of entity DailyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in _id as the SQLite rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every column name is quoted in the SQL, which lets this one use the keyword INDEX as its
         * name.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Sign = new Property(2, String.class, "sign", false, "SIGN");
        public final static Property ExamType = new Property(3, String.class, "examType", false, "EXAM_TYPE");
        public final static Property Times = new Property(4, Long.class, "times", false, "TIMES");
        /**
         * Declared as String because the list is stored as converter text, so queries on it
         * compare that text.
         */
        public final static Property List = new Property(5, String.class, "list", false, "LIST");
    }

    /**
     * One converter per DAO instance, used both when binding and when reading the LIST column.
     */
    private final B_DailyConverter listConverter = new B_DailyConverter();

    public DailyBeanDao(DaoConfig config) {
        super(config);
    }

    public DailyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"SIGN\" TEXT," + // 2: sign
                "\"EXAM_TYPE\" TEXT," + // 3: examType
                "\"TIMES\" INTEGER," + // 4: times
                "\"LIST\" TEXT);"); // 5: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyBean entity) {
        // Clearing first matters on a reused statement: a null field skips its bind and would
        // otherwise keep the previous entity's value; unbound parameters are written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // index is a primitive int, so it is always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getIndex());

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(3, sign);
        }

        String examType = entity.getExamType();
        if (examType != null) {
            stmt.bindString(4, examType);
        }

        Long times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(5, times);
        }

        List<DailyBean.ListBean> list = entity.getList();
        if (list != null) {
            // A null list stores NULL in LIST, which reads back as a null list rather than an
            // empty one.
            stmt.bindString(6, listConverter.convertToDatabaseValue(list));
        }
    }

    /**
     * Same bindings for the plain Android statement type; keep both overloads in step when a
     * column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(3, sign);
        }

        String examType = entity.getExamType();
        if (examType != null) {
            stmt.bindString(4, examType);
        }

        Long times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(5, times);
        }

        List<DailyBean.ListBean> list = entity.getList();
        if (list != null) {
            stmt.bindString(6, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets one cursor row hold several entities; with offset 0 the key is read from the
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; nullable columns are checked with isNull so they come
        // back as null, not 0.
        DailyBean entity = new DailyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sign
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // examType
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // times
                cursor.isNull(offset + 5) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 5)) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check here because the column is NOT NULL; a NULL would read as 0.
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setSign(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExamType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimes(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // The converter is only called on non-null text.
        entity.setList(cursor.isNull(offset + 5) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyBean entity, long rowId) {
        // Writes the new rowid into the entity so later updates and deletes address the same row;
        // after the first insert into an empty table the id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyBean entity) {
        // Unlike getKey, this dereferences entity and so must not receive null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh calls on loaded entities.
        return true;
    }

}
