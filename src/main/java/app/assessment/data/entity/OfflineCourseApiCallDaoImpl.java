/*
 * Implements the offline API-call data access over the Room table offline_course_api_call. The
 * constructor prepares one insertion adapter and three reusable delete statements. Each method
 * binds its arguments, runs its SQL and maps cursor rows back into OfflineCourseApiCallEntity
 * values. Writes and the blocking reads assert they are off the main thread, and every write runs
 * inside a transaction. loadSession runs as a suspending call, and observeSessionIds returns
 * LiveData that is refreshed whenever the table changes. The type column passes through the lazily
 * fetched CourseJsonConverter in both directions, so bind and the row readers depend on
 * getConverters.
 */
package app.assessment.data.entity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.offline.HttpMethod;
import app.db.migration.CourseJsonConverter;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OfflineCourseApiCallDaoImpl implements LessonSessionDao {
  /**
   * Cached converter that stays null until getConverters first asks the database for it; the code
   * below reads it only through that synchronized getter.
   */
  public CourseJsonConverter converters;

  public final RoomDatabase database;

  /**
   * Used by insert; bind writes the seven entity fields in the same order as the column list of
   * the SQL.
   */
  public final EntityInsertionAdapter<OfflineCourseApiCallEntity> insertAdapter;

  /**
   * Each shared statement is compiled once, handed out by acquire and handed back by release, so
   * callers must release it in a finally block.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement deleteByCourseStatement;

  public OfflineCourseApiCallDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<OfflineCourseApiCallEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity built with id 0 is not stored under key
        // 0, while any other id is written as given. OR REPLACE deletes a conflicting row before
        // inserting this one.
        return "INSERT OR REPLACE INTO `offline_course_api_call` (`id`,`attemptId`,`courseId`,`lessonId`,`type`,`url`,`body`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OfflineCourseApiCallEntity value) {
        statement.bindLong(1, value.id);
        if (value.attemptId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.attemptId);
        }
        if (value.courseId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.courseId);
        }
        if (value.lessonId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.lessonId);
        }
        // type is stored as the converter's string form, and a null result becomes SQL NULL like
        // the other nullable columns.
        final String _tmp = getConverters().offlineCourseApiCallTypeToString(value.type);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.url == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.url);
        }
        if (value.body == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.body);
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from offline_course_api_call where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from offline_course_api_call";
        return _query;
      }
    };
    this.deleteByCourseStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from offline_course_api_call where courseId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineCourseApiCallEntity session) {
    // Throws if called on the main thread. If insert throws before setTransactionSuccessful,
    // endTransaction in the finally block rolls the insert back.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteSessions(final String courseId) {
    database.assertNotMainThread();
    // acquire hands out the shared compiled statement, and the release in the finally block
    // returns it so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = deleteByCourseStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, courseId);
    database.beginTransaction();
    try {
      // Returns the number of rows deleted; for example, 3 when three calls were stored for that
      // course.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByCourseStatement.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final long timestamp) {
    database.assertNotMainThread();
    // This reuses the delete-by-id statement, so the given value is matched against the id column.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    database.assertNotMainThread();
    // Removes every row of the table in a single transaction.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Object loadSession(final String url,
      final Continuation<? super OfflineCourseApiCallEntity> continuation) {
    // The argument is matched against lessonId, and rows are ordered by id descending, so the
    // match with the highest id is the one returned.
    final String _sql = "select * from offline_course_api_call where lessonId = ? order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and lessonId = NULL matches no row, so the result is then
    // null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the query without a transaction; the returned Object is either the entity or the
    // coroutine suspension marker, and the signal lets cancellation stop the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<OfflineCourseApiCallEntity>() {
      @Override
      public OfflineCourseApiCallEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final OfflineCourseApiCallEntity _result;
          // Only the first row is mapped; when nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAttemptId;
            if (_cursor.isNull(_cursorIndexOfAttemptId)) {
              _tmpAttemptId = null;
            } else {
              _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpLessonId;
            if (_cursor.isNull(_cursorIndexOfLessonId)) {
              _tmpLessonId = null;
            } else {
              _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
            }
            final HttpMethod _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The stored string goes back through the converter, and that includes null.
            _tmpType = getConverters().stringToOfflineCourseApiCallType(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _result = new OfflineCourseApiCallEntity(_tmpId,_tmpAttemptId,_tmpCourseId,_tmpLessonId,_tmpType,_tmpUrl,_tmpBody);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query runs only once, so it can be released right after its cursor closes.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<OfflineCourseApiCallEntity> getSessions(final String courseId) {
    // Rows come back with the lowest id first; a null courseId yields an empty list because = NULL
    // never matches.
    final String _sql = "select * from offline_course_api_call where courseId = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      // The list is presized to the cursor's row count, so it does not grow while filling.
      final List<OfflineCourseApiCallEntity> _result = new ArrayList<OfflineCourseApiCallEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineCourseApiCallEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        final HttpMethod _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = getConverters().stringToOfflineCourseApiCallType(_tmp);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item = new OfflineCourseApiCallEntity(_tmpId,_tmpAttemptId,_tmpCourseId,_tmpLessonId,_tmpType,_tmpUrl,_tmpBody);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> observeSessionIds() {
    // Returns each distinct courseId; a NULL courseId appears once, as a null element.
    final String _sql = "select distinct courseId from offline_course_api_call";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable each time offline_course_api_call is invalidated. The same
    // query object is therefore reused across runs, and it is released only in finalize, not after
    // each run.
    return database.getInvalidationTracker().createLiveData(new String[]{"offline_course_api_call"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countCalls(final String lessonId, final String url) {
    // count(lessonId) counts only rows whose lessonId is not null. With lessonId "L1", url "u" and
    // two matching rows, the result is 2; a null argument gives 0.
    final String _sql = "select count(lessonId) from offline_course_api_call where lessonId = ? and url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate count without GROUP BY yields one row, so the else branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronized so that concurrent first calls from the query callables and the insert adapter
   * fetch the converter only once; later calls return the cached instance.
   */
  public final synchronized CourseJsonConverter getConverters() {
    if (converters == null) {
      converters = database.getTypeConverter(CourseJsonConverter.class);
    }
    return converters;
  }
}
