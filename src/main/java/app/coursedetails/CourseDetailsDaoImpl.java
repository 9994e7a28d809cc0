package app.coursedetails;

import android.database.Cursor;

import app.db.migration.CourseJsonConverter;

import j.w.i_2;
import j.w.j_2;
import j.w.o_2;
import j.w.q_2;
import j.w.t_2;
import j.w.x.b_2;
import j.z.a.f;

/**
 * Maps CourseDetailsEntity to course_details. chapters and groups are stored as text produced by
 * CourseJsonConverter and parsed back on read.
 */
public final class CourseDetailsDaoImpl implements CourseDetailsDao {
    public final o_2 __db;
    public final t_2 __preparedStmtOfDeletAll;
    public final j_2<CourseDetailsEntity> __insertionAdapterOfCourseDetailsEntity;
    public final i_2<CourseDetailsEntity> __updateAdapterOfCourseDetailsEntity;
    public CourseJsonConverter _converters;

    public CourseDetailsDaoImpl(o_2 __db) {
        this.__db = __db;
        // The positions 1 to 9 follow the column list in the INSERT string below. Reordering one
        // means reordering the other.
        this.__insertionAdapterOfCourseDetailsEntity = new j_2<CourseDetailsEntity>(__db) {
            @Override
            public void e(f statement, CourseDetailsEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.w0(1);
                } else {
                    statement.T(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.w0(2);
                } else {
                    statement.T(2, name);
                }
                String courseType = entity.courseType;
                if (courseType == null) {
                    statement.w0(3);
                } else {
                    statement.T(3, courseType);
                }
                statement.D0(4, entity.downloadSize);
                statement.m1(5, entity.hasMetPrerequisites ? 1L : 0L);
                statement.m1(6, entity.isPacingEnabled ? 1L : 0L);
                statement.m1(7, entity.allowFailure ? 1L : 0L);
                // Chapters and groups are written with serializeChapters and serializeGroups and
                // read with parseChapters and parseGroups. Each pair must agree on the text
                // format.
                statement.T(8, CourseDetailsDaoImpl.this.getConverters().serializeChapters(entity.chapters));
                statement.T(9, CourseDetailsDaoImpl.this.getConverters().serializeGroups(entity.groups));
            }

            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `course_details` (`id`,`name`,`courseType`,`downloadSize`,`hasMetPrerequisites`,`isPacingEnabled`,`allowFailure`,`chapters`,`groups`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same nine columns in the same order as the insert adapter, then binds id a
        // tenth time. When a column changes, keep both adapters in step.
        this.__updateAdapterOfCourseDetailsEntity = new i_2<CourseDetailsEntity>(__db) {
            @Override
            public void e(f statement, CourseDetailsEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.w0(1);
                } else {
                    statement.T(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.w0(2);
                } else {
                    statement.T(2, name);
                }
                String courseType = entity.courseType;
                if (courseType == null) {
                    statement.w0(3);
                } else {
                    statement.T(3, courseType);
                }
                statement.D0(4, entity.downloadSize);
                statement.m1(5, entity.hasMetPrerequisites ? 1L : 0L);
                statement.m1(6, entity.isPacingEnabled ? 1L : 0L);
                statement.m1(7, entity.allowFailure ? 1L : 0L);
                statement.T(8, CourseDetailsDaoImpl.this.getConverters().serializeChapters(entity.chapters));
                statement.T(9, CourseDetailsDaoImpl.this.getConverters().serializeGroups(entity.groups));
                // The id is bound again for the WHERE clause.
                String whereId = entity.id;
                if (whereId == null) {
                    statement.w0(10);
                } else {
                    statement.T(10, whereId);
                }
            }

            @Override
            public String c() {
                // With OR ABORT, a constraint conflict fails this statement instead of replacing a
                // row. SET also writes id, using the same value as the WHERE clause, so the key is
                // left unchanged.
                return "UPDATE OR ABORT `course_details` SET `id` = ?,`name` = ?,`courseType` = ?,`downloadSize` = ?,`hasMetPrerequisites` = ?,`isPacingEnabled` = ?,`allowFailure` = ?,`chapters` = ?,`groups` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeletAll = new t_2(__db) {
            @Override
            public String c() {
                return "delete from course_details";
            }
        };
    }

    // Lazily fetches the type converter registered with the database.
    public final synchronized CourseJsonConverter getConverters() {
        if (this._converters == null) {
            this._converters = (CourseJsonConverter) this.__db.m.get(CourseJsonConverter.class);
        }
        return this._converters;
    }

    @Override
    public void insert(CourseDetailsEntity courseInfo) {
        this.__db.b();
        this.__db.c();
        try {
            // The insert uses INSERT OR REPLACE, so a clashing row is overwritten. update only
            // touches a row whose id already exists.
            this.__insertionAdapterOfCourseDetailsEntity.g(courseInfo);
            this.__db.o();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public int update(CourseDetailsEntity entity) {
        this.__db.b();
        this.__db.c();
        try {
            f statement = this.__updateAdapterOfCourseDetailsEntity.a();
            int updated;
            // This inner try hands the statement back through d() even when binding or executing
            // throws. The outer finally then still runs g().
            try {
                this.__updateAdapterOfCourseDetailsEntity.e(statement, entity);
                updated = statement.j0();
            } finally {
                this.__updateAdapterOfCourseDetailsEntity.d(statement);
            }
            // The value from j0 is returned only after o() has run. An exception before that point
            // skips both and still reaches g().
            int handle = updated + 0;
            this.__db.o();
            return handle;
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        f acquire = this.__preparedStmtOfDeletAll.a();
        this.__db.c();
        try {
            acquire.j0();
            this.__db.o();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeletAll.d(acquire);
        }
    }

    @Override
    public CourseDetailsEntity findById(String id) {
        // A null id takes the null branch. Because "= NULL" never matches in SQL, the result is
        // null.
        q_2 sql = q_2.c("select * from course_details where id = ?", 1);
        if (id == null) {
            sql.w0(1);
        } else {
            sql.T(1, id);
        }
        this.__db.b();
        Cursor cursor = b_2.b(this.__db, sql, false, null);
        try {
            int idIndex = j.p.a.J(cursor, "id");
            int nameIndex = j.p.a.J(cursor, "name");
            int courseTypeIndex = j.p.a.J(cursor, "courseType");
            int downloadSizeIndex = j.p.a.J(cursor, "downloadSize");
            int prerequisitesIndex = j.p.a.J(cursor, "hasMetPrerequisites");
            int pacingIndex = j.p.a.J(cursor, "isPacingEnabled");
            int allowFailureIndex = j.p.a.J(cursor, "allowFailure");
            int chaptersIndex = j.p.a.J(cursor, "chapters");
            int groupsIndex = j.p.a.J(cursor, "groups");
            CourseDetailsEntity courseDetailsEntity = null;
            if (cursor.moveToFirst()) {
                // Only the first matching row is read. A NULL chapters or groups column reaches
                // the parse method as null.
                courseDetailsEntity = new CourseDetailsEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(courseTypeIndex) ? null : cursor.getString(courseTypeIndex), cursor.getDouble(downloadSizeIndex), cursor.getInt(prerequisitesIndex) != 0, cursor.getInt(pacingIndex) != 0, cursor.getInt(allowFailureIndex) != 0, getConverters().parseChapters(cursor.isNull(chaptersIndex) ? null : cursor.getString(chaptersIndex)), getConverters().parseGroups(cursor.isNull(groupsIndex) ? null : cursor.getString(groupsIndex)));
            }
            return courseDetailsEntity;
        } finally {
            cursor.close();
            sql.d();
        }
    }
}
