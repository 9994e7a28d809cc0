/*
 * Implements LessonDetailsDao over a RoomDatabase by binding SQL parameters one by one and reading
 * cursor columns by name. The constructor prepares a reusable insert adapter and a shared delete
 * statement, while the JSON converter is fetched from the database the first time a row is written
 * or read, so it relies on getTypeConverter supplying a CourseJsonConverter. Writes each run in
 * their own transaction begun and ended on the calling thread; getById runs a single query without
 * an explicit transaction. Every statement or cursor acquired is released in a finally block so a
 * thrown error does not keep pooled resources.
 */
package app.database.lesson;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.app.domain.type.course.LessonVideoSource;
import com.beltezo.app.domain.type.course.LessonVideoSubtitles;

import app.db.migration.CourseJsonConverter;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDetailsDaoImpl implements LessonDetailsDao {
  // Database every statement and transaction runs against; set once in the constructor.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and binds an entity's fifteen fields into its placeholders.
  public final EntityInsertionAdapter<CourseLessonDetailsEntity> __insertionAdapterOfCourseLessonDetailsEntity;

  // Delete statement shared across calls; each acquire must be matched by release so the compiled
  // statement can be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Null until __getCourseJsonConverter first runs; read it only through that method.
  public CourseJsonConverter __courseJsonConverter;

  public LessonDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseLessonDetailsEntity = new EntityInsertionAdapter<CourseLessonDetailsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here must match bind positions 1 to 15 below; OR REPLACE makes a row with
        // an existing id overwrite the old one, matching the DAO's conflict rule.
        return "INSERT OR REPLACE INTO `course_lesson_details` (`id`,`name`,`posterUrl`,`isSeekingDisabled`,`source`,`mimeType`,`lessonFormat`,`sources`,`subtitles`,`activityUrl`,`attemptActivityUrl`,`attemptId`,`hasAssessment`,`externalId`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLessonDetailsEntity value) {
        // Null branches bind SQL NULL for absent strings; for entities built through the
        // constructor only externalId can actually be null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.posterUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.posterUrl);
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; getById turns any non-zero
        // value back into true.
        _tmp = value.isSeekingDisabled ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.source == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.source);
        }
        if (value.mimeType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mimeType);
        }
        if (value.lessonFormat == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lessonFormat);
        }
        // The list and map are turned into text by the converter and stored in the sources and
        // subtitles columns; getById reverses this with parseSources and parseSubtitles.
        final String _tmp_1 = __getCourseJsonConverter().serializeSources(value.sources);
        stmt.bindString(8, _tmp_1);
        final String _tmp_2 = __getCourseJsonConverter().serializeSubtitles(value.subtitles);
        stmt.bindString(9, _tmp_2);
        if (value.activityUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.activityUrl);
        }
        if (value.attemptActivityUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.attemptActivityUrl);
        }
        if (value.attemptId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.attemptId);
        }
        final int _tmp_3;
        _tmp_3 = value.hasAssessment ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.externalId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.externalId);
        }
        if (value.type == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.type);
        }
      }
    };
    // The id is the statement's only parameter and is bound at index 1 in deleteById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from course_lesson_details where id = ?";
        return _query;
      }
    };
  }

  // Lazily fetches the converter registered on the database.
  public final synchronized CourseJsonConverter __getCourseJsonConverter() {
    // The method is synchronized, so concurrent first calls fetch the converter once; later calls
    // return the cached instance.
    if (__courseJsonConverter == null) {
      __courseJsonConverter = __db.getTypeConverter(CourseJsonConverter.class);
    }
    return __courseJsonConverter;
  }

  @Override
  public void insert(CourseLessonDetailsEntity lessonDetailsEntity) {
    // Room's check that this blocking call is not made inside a coroutine-based transaction; the
    // insert then runs in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseLessonDetailsEntity.insert(lessonDetailsEntity);
      // Reached only if the insert did not throw; without it endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(@NonNull String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 1 when the id existed and 0 otherwise, since
      // id is the primary key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement returns to the shared slot even if the
      // delete threw.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public CourseLessonDetailsEntity getById(@NonNull String id) {
    final String _sql = "select * from course_lesson_details where id = ?";
    // Takes a pooled query object sized for one bind argument; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the table's column order does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterUrl");
      final int _cursorIndexOfIsSeekingDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeekingDisabled");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLessonFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonFormat");
      final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
      final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
      final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
      final int _cursorIndexOfAttemptActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptActivityUrl");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfHasAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAssessment");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final CourseLessonDetailsEntity _result;
      // At most one row can match the primary key, so only the first is read; an empty result
      // gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPosterUrl;
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null;
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
        }
        final boolean _tmpIsSeekingDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSeekingDisabled);
        // Any non-zero stored value counts as true.
        _tmpIsSeekingDisabled = _tmp != 0;
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpLessonFormat;
        if (_cursor.isNull(_cursorIndexOfLessonFormat)) {
          _tmpLessonFormat = null;
        } else {
          _tmpLessonFormat = _cursor.getString(_cursorIndexOfLessonFormat);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSources)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSources);
        }
        final ArrayList<LessonVideoSource> _tmpSources;
        // The raw text, possibly null, goes to the converter; what parseSources returns for null
        // text is up to the converter.
        _tmpSources = __getCourseJsonConverter().parseSources(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtitles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtitles);
        }
        final java.util.HashMap<String, LessonVideoSubtitles> _tmpSubtitles;
        _tmpSubtitles = __getCourseJsonConverter().parseSubtitles(_tmp_2);
        final String _tmpActivityUrl;
        if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
          _tmpActivityUrl = null;
        } else {
          _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
        }
        final String _tmpAttemptActivityUrl;
        if (_cursor.isNull(_cursorIndexOfAttemptActivityUrl)) {
          _tmpAttemptActivityUrl = null;
        } else {
          _tmpAttemptActivityUrl = _cursor.getString(_cursorIndexOfAttemptActivityUrl);
        }
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        }
        final boolean _tmpHasAssessment;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAssessment);
        _tmpHasAssessment = _tmp_3 != 0;
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Building the entity re-applies its null checks, so a NULL stored in any column but
        // externalId makes this throw instead of returning.
        _result = new CourseLessonDetailsEntity(_tmpId,_tmpName,_tmpPosterUrl,_tmpIsSeekingDisabled,_tmpSource,_tmpMimeType,_tmpLessonFormat,_tmpSources,_tmpSubtitles,_tmpActivityUrl,_tmpAttemptActivityUrl,_tmpAttemptId,_tmpHasAssessment,_tmpExternalId,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
