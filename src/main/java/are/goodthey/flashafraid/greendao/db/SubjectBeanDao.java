/*
 * Maps SubjectBean objects to rows of the SUBJECT_BEAN table for greenDAO: bindValues writes id,
 * name and the subject list into a statement, and readEntity turns a cursor row back into a bean.
 * The subject list is stored as one text column, converted by B_Converter on the way in and out,
 * so its elements cannot be queried one by one. Column positions in Properties, createTable,
 * bindValues and readEntity must match.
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

import are.goodthey.flashafraid.beans.B_Converter;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;

/**
 * DAO for table "SUBJECT_BEAN", in greenDAO's generated form.
 */
public class SubjectBeanDao extends AbstractDao<SubjectBean, Long> {

    public static final String TABLENAME = "SUBJECT_BEAN";

    /**
     * Properties of entity SubjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the rowid alias, so inserting a bean with no id lets SQLite choose it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Typed String since the column holds converter text rather than the list.
         */
        public final static Property Subject_list = new Property(2, String.class, "subject_list", false, "SUBJECT_LIST");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods.
     */
    private final B_Converter subject_listConverter = new B_Converter();

    public SubjectBeanDao(DaoConfig config) {
        super(config);
    }

    public SubjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false when the table already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SUBJECT_LIST\" TEXT);"); // 2: subject_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubjectBean entity) {
        // Keeps a skipped null field from holding a value bound for the previous entity on a
        // reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds nothing, so the key column gets NULL and SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        List<SubjectListBean> subject_list = entity.getSubject_list();
        if (subject_list != null) {
            // A null list is stored as NULL and read back as null, not as an empty list.
            stmt.bindString(3, subject_listConverter.convertToDatabaseValue(subject_list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubjectBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        List<SubjectListBean> subject_list = entity.getSubject_list();
        if (subject_list != null) {
            stmt.bindString(3, subject_listConverter.convertToDatabaseValue(subject_list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column past offset; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubjectBean readEntity(Cursor cursor, int offset) {
        // Built through the three-argument constructor, so select always starts false on loaded
        // beans.
        SubjectBean entity = new SubjectBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : subject_listConverter.convertToEntityProperty(cursor.getString(offset + 2)) // subject_list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubjectBean entity, int offset) {
        // Overwrites the three stored fields of an existing bean; its select value is left as it
        // was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject_list(cursor.isNull(offset + 2) ? null : subject_listConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubjectBean entity, long rowId) {
        // Copies the rowid into the bean, so a following update or delete uses the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubjectBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubjectBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update and refresh work on this entity.
        return true;
    }

}
