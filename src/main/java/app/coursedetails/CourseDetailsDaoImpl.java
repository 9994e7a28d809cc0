/*
 * Keeps CourseDetailsEntity records in the course_details table through Room. The constructor
 * prepares an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter that matches rows by id, and a
 * shared statement that clears the table. insert, update and deleteAll each wrap one of these in a
 * transaction of their own. The chapter and group lists are turned into strings by
 * CourseJsonConverter when written and are parsed back in findById, which reads at most one row.
 * The converter is fetched from the database on first use and then cached.
 */
package app.coursedetails;

import android.database.Cursor;

import app.db.migration.CourseJsonConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseDetailsDaoImpl implements CourseDetailsDao {
    /**
     * Room database that provides transactions, pooled queries and the registered converter to
     * every method here.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfDeletAll;
    public final EntityInsertionAdapter<CourseDetailsEntity> __insertionAdapterOfCourseDetailsEntity;
    /**
     * Runs the UPDATE built in its createQuery and reports how many rows changed; update is its
     * only user.
     */
    public final EntityDeletionOrUpdateAdapter<CourseDetailsEntity> __updateAdapterOfCourseDetailsEntity;
    /**
     * Null until getConverters first fetches it. The bind methods and findById all read it through
     * getConverters.
     */
    public CourseJsonConverter _converters;

    public CourseDetailsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseDetailsEntity = new EntityInsertionAdapter<CourseDetailsEntity>(__db) {
            // Binds placeholders 1 to 9 in the order of createQuery's column list. The converter
            // turns chapters and groups into strings, which are stored in text columns.
            @Override
            public void bind(SupportSQLiteStatement statement, CourseDetailsEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String courseType = entity.courseType;
                if (courseType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, courseType);
                }
                statement.bindDouble(4, entity.downloadSize);
                // Booleans are stored as 1 or 0; findById reads any nonzero value as true.
                statement.bindLong(5, entity.hasMetPrerequisites ? 1L : 0L);
                statement.bindLong(6, entity.isPacingEnabled ? 1L : 0L);
                statement.bindLong(7, entity.allowFailure ? 1L : 0L);
                statement.bindString(8, CourseDetailsDaoImpl.this.getConverters().serializeChapters(entity.chapters));
                statement.bindString(9, CourseDetailsDaoImpl.this.getConverters().serializeGroups(entity.groups));
            }

            // OR REPLACE lets insert overwrite a stored row that collides with it on a uniqueness
            // constraint, instead of failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `course_details` (`id`,`name`,`courseType`,`downloadSize`,`hasMetPrerequisites`,`isPacingEnabled`,`allowFailure`,`chapters`,`groups`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfCourseDetailsEntity = new EntityDeletionOrUpdateAdapter<CourseDetailsEntity>(__db) {
            // Positions 1 to 9 repeat the insert binding for the SET list. This includes setting
            // id to its own value, so the row keeps its key.
            @Override
            public void bind(SupportSQLiteStatement statement, CourseDetailsEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String courseType = entity.courseType;
                if (courseType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, courseType);
                }
                statement.bindDouble(4, entity.downloadSize);
                statement.bindLong(5, entity.hasMetPrerequisites ? 1L : 0L);
                statement.bindLong(6, entity.isPacingEnabled ? 1L : 0L);
                statement.bindLong(7, entity.allowFailure ? 1L : 0L);
                statement.bindString(8, CourseDetailsDaoImpl.this.getConverters().serializeChapters(entity.chapters));
                statement.bindString(9, CourseDetailsDaoImpl.this.getConverters().serializeGroups(entity.groups));
                // The id is bound again for the WHERE clause.
                String whereId = entity.id;
                if (whereId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, whereId);
                }
            }

            // OR ABORT makes a constraint failure throw out of handle(). A missing id is not an
            // error; the statement just updates zero rows.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `course_details` SET `id` = ?,`name` = ?,`courseType` = ?,`downloadSize` = ?,`hasMetPrerequisites` = ?,`isPacingEnabled` = ?,`allowFailure` = ?,`chapters` = ?,`groups` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeletAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from course_details";
            }
        };
    }

    // Lazily fetches the type converter registered with the database.
    public final synchronized CourseJsonConverter getConverters() {
        if (this._converters == null) {
            this._converters = (CourseJsonConverter) this.__db.getTypeConverter(CourseJsonConverter.class);
        }
        return this._converters;
    }

    /**
     * Saves one entity in a transaction of its own; if the insert throws, endTransaction rolls it
     * back.
     */
    @Override
    public void insert(CourseDetailsEntity courseInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCourseDetailsEntity.insert(courseInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Only changes rows that already exist. It returns the number of rows whose id matched, for
     * example 0 for an id never saved, and inserts nothing.
     */
    @Override
    public int update(CourseDetailsEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int updated;
            // handle() acquires the statement, binds and executes it, and hands it back even when
            // binding or executing throws. The outer finally then still runs endTransaction().
            updated = this.__updateAdapterOfCourseDetailsEntity.handle(entity);
            // The value from handle is returned only after setTransactionSuccessful has run. An exception before that point
            // skips both and still reaches endTransaction.
            int handle = updated + 0;
            this.__db.setTransactionSuccessful();
            // Returning inside the try still runs the finally, so endTransaction commits before
            // the caller receives the count.
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeletAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in one statement; the row count it returns is ignored.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletAll.release(acquire);
        }
    }

    /**
     * Returns the row with the given id, or null if there is none. A null id binds NULL, which
     * matches no row.
     */
    @Override
    public CourseDetailsEntity findById(String id) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from course_details where id = ?", 1);
        if (id == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        // The cursor is closed and the pooled query released in finally, also when mapping the row
        // throws.
        Cursor cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int courseTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courseType");
            int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
            int prerequisitesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasMetPrerequisites");
            int pacingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPacingEnabled");
            int allowFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowFailure");
            int chaptersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapters");
            int groupsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
            CourseDetailsEntity courseDetailsEntity = null;
            // Only the first row is read. A NULL id, name or courseType is passed on as null, and
            // the entity's constructor rejects it with an exception, so such a row makes findById
            // throw rather than return. A NULL chapters or groups column reaches the parse method
            // as null, and the constructor checks its result as well.
            if (cursor.moveToFirst()) {
                courseDetailsEntity = new CourseDetailsEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex), cursor.getDouble(downloadSizeIndex), cursor.getInt(prerequisitesIndex) != 0, cursor.getInt(pacingIndex) != 0, cursor.getInt(allowFailureIndex) != 0, getConverters().parseChapters(cursor.isNull(chaptersIndex) ? null : cursor.getString(chaptersIndex)), getConverters().parseGroups(cursor.isNull(groupsIndex) ? null : cursor.getString(groupsIndex)));
            }
            return courseDetailsEntity;
        } finally {
            cursor.close();
            sql.release();
        }
    }
}
