/*
 * Stores course enrollments in the course_enrollment table of a Room database. Inserts replace
 * whole rows, targeted statements change a single column or the sync-failure counter, and reads
 * map rows back into CourseEnrollmentEntity. Booleans are stored as 1 or 0, and the three dates as
 * longs produced by a CourseJsonConverter that is fetched lazily from the database. Each write
 * borrows a shared statement, runs it in its own transaction and returns it in finally. The update
 * and delete methods that return an int report the number of rows changed, where 0 means no row
 * has that courseId. observeEnrollments alone is reactive: it re-runs its query whenever the table
 * changes.
 */
package app.assessment.data.entity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migration.CourseJsonConverter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseEnrollmentRoomDao implements CourseEnrollmentDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CourseEnrollmentEntity> __insertionAdapterOfCourseEnrollmentEntity;

  /**
   * There is one reusable compiled statement per write query; each method acquires its own and
   * releases it after endTransaction.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDownloaded;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncNeeded;

  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Used by incrementFailToSyncCount, which does the arithmetic in SQL rather than reading the
   * value first.
   */
  public final SharedSQLiteStatement __preparedStmtOfIncrementFailCount;

  /**
   * Used by resetSyncNeeded; it clears the failure counter, not the syncNeeded flag.
   */
  public final SharedSQLiteStatement __preparedStmtOfResetFailCount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourseEnrollmentRoomDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseEnrollmentEntity = new EntityInsertionAdapter<CourseEnrollmentEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: an enrollment that clashes on the table's key overwrites every
        // column, including progress and failToSyncCount, with this entity's values.
        return "INSERT OR REPLACE INTO `course_enrollment` (`courseId`,`progress`,`enrollmentStatus`,`downloaded`,`syncNeeded`,`failToSyncCount`,`accessDate`,`dueDate`,`expiryDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseEnrollmentEntity entity) {
        if (entity.courseId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.courseId);
        }
        // progress is a float widened to double for binding, so 0.5f is stored as exactly 0.5.
        statement.bindDouble(2, entity.progress);
        if (entity.enrollmentStatus == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.enrollmentStatus);
        }
        final int _tmp;
        // SQLite has no boolean type, so true becomes 1 and false becomes 0; the reads turn any
        // nonzero value back into true.
        _tmp = entity.downloaded ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.syncNeeded ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // failToSyncCount is written as the entity holds it; incrementFailToSyncCount and
        // resetSyncNeeded change it later directly in SQL.
        statement.bindLong(6, entity.failToSyncCount);
        // Each Instant is turned into a long by the database's converter, and the reads reverse
        // this with toInstant; all three dates go through the same converter, fetched on first
        // use.
        statement.bindLong(7, getInstantConverter().toEpochSecond(entity.accessDate));
        statement.bindLong(8, getInstantConverter().toEpochSecond(entity.dueDate));
        statement.bindLong(9, getInstantConverter().toEpochSecond(entity.expiryDate));
      }
    };
    this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from course_enrollment where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update course_enrollment set downloaded = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncNeeded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update course_enrollment set syncNeeded = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update course_enrollment set progress = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update course_enrollment set enrollmentStatus = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementFailCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The addition happens inside SQLite, so the current value need not be read first: a count
        // of 2 becomes 3 in one statement.
        final String _query = "update course_enrollment set failToSyncCount = failToSyncCount + 1 where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFailCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update course_enrollment set failToSyncCount = 0 where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this statement empties the whole table.
        final String _query = "delete from course_enrollment";
        return _query;
      }
    };
  }

  @Override
  public void insertEnrollment(final CourseEnrollmentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseEnrollmentEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEnrollment(final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseId.acquire();
    // A null courseId binds NULL, which matches no row because NULL = NULL is not true in SQL, so
    // the method returns 0.
    if (courseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, courseId);
    }
    __db.beginTransaction();
    try {
      // This is the number of rows removed, 0 when no enrollment had this courseId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCourseId.release(_stmt);
    }
  }

  @Override
  public int updateDownloaded(final String courseId, final boolean downloaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloaded.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the insert adapter uses.
    final int _tmp = downloaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Placeholder order follows the update query, with the new value first and courseId second.
    _argIndex = 2;
    _stmt.bindString(_argIndex, courseId);
    __db.beginTransaction();
    try {
      // Returns how many rows changed, for example 0 for an unknown courseId, so callers can tell
      // whether the course was stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloaded.release(_stmt);
    }
  }

  @Override
  public int updateSyncNeeded(final String courseId, final boolean syncNeeded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncNeeded.acquire();
    int _argIndex = 1;
    final int _tmp = syncNeeded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, courseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncNeeded.release(_stmt);
    }
  }

  @Override
  public int updateProgress(final String courseId, final float progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    // The float progress is widened to double here, and reading it back with getFloat narrows it
    // again.
    _stmt.bindDouble(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindString(_argIndex, courseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public int updateEnrollmentStatus(final String courseId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Only enrollmentStatus is set; progress and the other columns keep their values.
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, courseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void incrementFailToSyncCount(final String courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementFailCount.acquire();
    // The count of changed rows is ignored, so an unknown courseId silently changes nothing.
    _stmt.bindString(1, courseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementFailCount.release(_stmt);
    }
  }

  @Override
  public void resetSyncNeeded(final String courseId) {
    __db.assertNotSuspendingTransaction();
    // Runs the reset-fail-count statement: failToSyncCount becomes 0 while syncNeeded keeps its
    // value, which drops the course out of observeEnrollments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetFailCount.acquire();
    _stmt.bindString(1, courseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetFailCount.release(_stmt);
    }
  }

  @Override
  public void clearEnrollments() {
    __db.assertNotSuspendingTransaction();
    // Clearing the table also invalidates course_enrollment, so observeEnrollments re-queries and
    // then yields an empty list.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countEnrollments(final String courseId) {
    final String _sql = "select count(*) from course_enrollment where courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (courseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) yields one row, so the 0 fallback only covers a cursor with no row; an absent
      // course gives 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseEnrollmentEntity getEnrollment(final String courseId) {
    final String _sql = "select * from course_enrollment where courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfEnrollmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentStatus");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfFailToSyncCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failToSyncCount");
      final int _cursorIndexOfAccessDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accessDate");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final CourseEnrollmentEntity _result;
      // Only the first matching row is mapped; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final float _tmpProgress;
        // progress, the flags, the counter and the dates are primitives or converted longs, so
        // they are read without null checks.
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final String _tmpEnrollmentStatus;
        if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
          _tmpEnrollmentStatus = null;
        } else {
          _tmpEnrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
        }
        final boolean _tmpDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        // Any nonzero integer reads as true, so 1 gives true and 0 gives false.
        _tmpDownloaded = _tmp != 0;
        final boolean _tmpSyncNeeded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp_1 != 0;
        final int _tmpFailToSyncCount;
        _tmpFailToSyncCount = _cursor.getInt(_cursorIndexOfFailToSyncCount);
        final Instant _tmpAccessDate;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfAccessDate);
        // The stored long goes back through the same converter the insert adapter used to produce
        // it.
        _tmpAccessDate = getInstantConverter().toInstant(_tmp_2);
        final Instant _tmpDueDate;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
        _tmpDueDate = getInstantConverter().toInstant(_tmp_3);
        final Instant _tmpExpiryDate;
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfExpiryDate);
        _tmpExpiryDate = getInstantConverter().toInstant(_tmp_4);
        _result = new CourseEnrollmentEntity(_tmpCourseId,_tmpProgress,_tmpEnrollmentStatus,_tmpDownloaded,_tmpSyncNeeded,_tmpFailToSyncCount,_tmpAccessDate,_tmpDueDate,_tmpExpiryDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the enrollments whose sync has failed at least once.
  @Override
  public LiveData<List<CourseEnrollmentEntity>> observeEnrollments() {
    // The filter is fixed in the SQL, so the query is acquired with zero argument slots.
    final String _sql = "select * from course_enrollment where failToSyncCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables to watch: any committed change to course_enrollment re-runs call
    // and pushes the new list to observers, and false means call is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"course_enrollment"}, false, new Callable<List<CourseEnrollmentEntity>>() {
      @Override
      public List<CourseEnrollmentEntity> call() {
        // This runs again on every invalidation, so the cursor is opened and closed on each run
        // while the query object is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfEnrollmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentStatus");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
          final int _cursorIndexOfFailToSyncCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failToSyncCount");
          final int _cursorIndexOfAccessDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accessDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          // An empty table, or one with no failed syncs, gives an empty list rather than null.
          final List<CourseEnrollmentEntity> _result = new ArrayList<CourseEnrollmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourseEnrollmentEntity _item;
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final String _tmpEnrollmentStatus;
            if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
              _tmpEnrollmentStatus = null;
            } else {
              _tmpEnrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            _tmpDownloaded = _tmp != 0;
            final boolean _tmpSyncNeeded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncNeeded);
            _tmpSyncNeeded = _tmp_1 != 0;
            final int _tmpFailToSyncCount;
            _tmpFailToSyncCount = _cursor.getInt(_cursorIndexOfFailToSyncCount);
            final Instant _tmpAccessDate;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfAccessDate);
            _tmpAccessDate = getInstantConverter().toInstant(_tmp_2);
            final Instant _tmpDueDate;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            _tmpDueDate = getInstantConverter().toInstant(_tmp_3);
            final Instant _tmpExpiryDate;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiryDate);
            _tmpExpiryDate = getInstantConverter().toInstant(_tmp_4);
            _item = new CourseEnrollmentEntity(_tmpCourseId,_tmpProgress,_tmpEnrollmentStatus,_tmpDownloaded,_tmpSyncNeeded,_tmpFailToSyncCount,_tmpAccessDate,_tmpDueDate,_tmpExpiryDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object is reused by every re-run of call, so it goes back to the pool only
        // when this callable is finalized.
        _statement.release();
      }
    });
  }

  // Lazily fetches the converter registered with the database.
  public final synchronized CourseJsonConverter getInstantConverter() {
    // The method is synchronized, so two threads arriving here together still perform one lookup;
    // the cast expects the database to return the CourseJsonConverter registered for that class.
    if (instantConverter == null) {
      instantConverter = (CourseJsonConverter) __db.getTypeConverter(CourseJsonConverter.class);
    }
    return instantConverter;
  }

  /**
   * Cache behind getInstantConverter; it stays null until that method's first call, so other code
   * should read it through that method.
   */
  public CourseJsonConverter instantConverter;
}
