/*
 * Implements the AICC lesson storage contract on a Room database, keeping package info in
 * aicc_lesson_package_info and progress records in aicc_lesson_progress. The constructor prepares
 * the insert adapters and delete statements once. Each write method then borrows one, binds its
 * arguments and runs it inside a transaction that commits only if the statement returns without
 * throwing. Reads build a pooled query, walk a cursor and map each column back into an entity,
 * closing the cursor and returning the query to the pool in finally blocks. Every method runs
 * synchronously on the calling thread.
 */
package app.assessment.data.entity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AiccLessonRoomDao implements AiccLessonDao {
  /**
   * Database that every adapter and statement below is tied to; it also supplies the transactions
   * and query execution.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole package-info row; it is created once and reused by every insertPackageInfo
   * call.
   */
  public final EntityInsertionAdapter<AiccLessonPackageInfoEntity> __insertionAdapterOfAiccLessonPackageInfoEntity;

  public final EntityInsertionAdapter<AiccLessonProgressEntity> __insertionAdapterOfAiccLessonProgressEntity;

  /**
   * Compiled delete statements kept across calls: acquire hands out the cached statement when it
   * is free and a new one otherwise, and release frees the cached one again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteProgressByLesson;

  public final SharedSQLiteStatement __preparedStmtOfDeleteProgressByAttempt;

  public AiccLessonRoomDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiccLessonPackageInfoEntity = new EntityInsertionAdapter<AiccLessonPackageInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes on the table's key or another unique constraint is
        // deleted and replaced by this one, so saving package info again overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `aicc_lesson_package_info` (`lessonId`,`startFileName`,`systemId`,`systemVendor`,`launchParams`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AiccLessonPackageInfoEntity entity) {
        // Placeholders are 1-based and follow the column order in createQuery; a null field is
        // bound explicitly as SQL NULL.
        if (entity.lessonId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.lessonId);
        }
        if (entity.startFileName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.startFileName);
        }
        if (entity.systemId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.systemId);
        }
        if (entity.systemVendor == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.systemVendor);
        }
        if (entity.launchParams == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.launchParams);
        }
      }
    };
    this.__insertionAdapterOfAiccLessonProgressEntity = new EntityInsertionAdapter<AiccLessonProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // Same replace rule as for package info: a progress row that clashes on the table's key
        // replaces the earlier row rather than failing.
        return "INSERT OR REPLACE INTO `aicc_lesson_progress` (`lessonId`,`attemptId`,`lessonLocation`,`lessonStatus`,`score`,`time`,`suspendData`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AiccLessonProgressEntity entity) {
        if (entity.lessonId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.lessonId);
        }
        if (entity.attemptId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.attemptId);
        }
        if (entity.lessonLocation == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.lessonLocation);
        }
        if (entity.lessonStatus == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.lessonStatus);
        }
        if (entity.score == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.score);
        }
        if (entity.time == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.time);
        }
        if (entity.suspendData == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.suspendData);
        }
        // timestamp is a primitive long, so it has no null branch and is always bound;
        // getProgressHistory sorts on this column.
        statement.bindLong(8, entity.timestamp);
      }
    };
    this.__preparedStmtOfDeleteProgressByLesson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every progress row of one lesson, whatever its attempt.
        final String _query = "delete from aicc_lesson_progress where lessonId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProgressByAttempt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrower delete that removes only the rows matching both the lesson and the attempt.
        final String _query = "delete from aicc_lesson_progress where lessonId = ? and attemptId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPackageInfo(final AiccLessonPackageInfoEntity info) {
    // Checks that the caller is not inside a suspending Room transaction on another thread before
    // doing blocking work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the insert back.
      __insertionAdapterOfAiccLessonPackageInfoEntity.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProgress(final AiccLessonProgressEntity progress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiccLessonProgressEntity.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProgressByLesson(final String lessonId) {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction starts and returned in finally after endTransaction, so it
    // is freed even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgressByLesson.acquire();
    // A null id binds NULL, and since NULL = NULL is not true in SQL, that call deletes nothing.
    if (lessonId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, lessonId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a lesson with no progress rows is not treated
      // as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProgressByLesson.release(_stmt);
    }
  }

  @Override
  public void deleteProgress(final String lessonId, final String attemptId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgressByAttempt.acquire();
    int _argIndex = 1;
    // Placeholder 1 is lessonId and 2 is attemptId, matching the order in the delete query; unlike
    // deleteProgressByLesson there is no null branch here.
    _stmt.bindString(_argIndex, lessonId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, attemptId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProgressByAttempt.release(_stmt);
    }
  }

  @Override
  public AiccLessonPackageInfoEntity getPackageInfo(final String id) {
    final String _sql = "select * from aicc_lesson_package_info where lessonId = ?";
    // Borrows a pooled query object with room for one argument; release in finally hands it back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied into memory and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read; a missing column
      // throws instead of filling the wrong field.
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfStartFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "startFileName");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfSystemVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "systemVendor");
      final int _cursorIndexOfLaunchParams = CursorUtil.getColumnIndexOrThrow(_cursor, "launchParams");
      final AiccLessonPackageInfoEntity _result;
      // Only the first row is mapped; with no match the method returns null, so callers must
      // handle a lesson that has no stored package info.
      if (_cursor.moveToFirst()) {
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        final String _tmpStartFileName;
        if (_cursor.isNull(_cursorIndexOfStartFileName)) {
          _tmpStartFileName = null;
        } else {
          _tmpStartFileName = _cursor.getString(_cursorIndexOfStartFileName);
        }
        final String _tmpSystemId;
        if (_cursor.isNull(_cursorIndexOfSystemId)) {
          _tmpSystemId = null;
        } else {
          _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
        }
        final String _tmpSystemVendor;
        if (_cursor.isNull(_cursorIndexOfSystemVendor)) {
          _tmpSystemVendor = null;
        } else {
          _tmpSystemVendor = _cursor.getString(_cursorIndexOfSystemVendor);
        }
        final String _tmpLaunchParams;
        if (_cursor.isNull(_cursorIndexOfLaunchParams)) {
          _tmpLaunchParams = null;
        } else {
          _tmpLaunchParams = _cursor.getString(_cursorIndexOfLaunchParams);
        }
        _result = new AiccLessonPackageInfoEntity(_tmpLessonId,_tmpStartFileName,_tmpSystemId,_tmpSystemVendor,_tmpLaunchParams);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiccLessonProgressEntity> getProgressHistory(final String id) {
    // Newest progress comes first: rows with timestamps 300, 100 and 200 come back as 300, 200,
    // 100.
    final String _sql = "select * from aicc_lesson_progress where lessonId = ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfLessonLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonLocation");
      final int _cursorIndexOfLessonStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonStatus");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSuspendData = CursorUtil.getColumnIndexOrThrow(_cursor, "suspendData");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Presized to the row count; an unknown lesson yields an empty list, never null.
      final List<AiccLessonProgressEntity> _result = new ArrayList<AiccLessonProgressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiccLessonProgressEntity _item;
        final String _tmpLessonId;
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _tmpLessonId = null;
        } else {
          _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
        }
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        }
        final String _tmpLessonLocation;
        if (_cursor.isNull(_cursorIndexOfLessonLocation)) {
          _tmpLessonLocation = null;
        } else {
          _tmpLessonLocation = _cursor.getString(_cursorIndexOfLessonLocation);
        }
        final String _tmpLessonStatus;
        if (_cursor.isNull(_cursorIndexOfLessonStatus)) {
          _tmpLessonStatus = null;
        } else {
          _tmpLessonStatus = _cursor.getString(_cursorIndexOfLessonStatus);
        }
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpSuspendData;
        if (_cursor.isNull(_cursorIndexOfSuspendData)) {
          _tmpSuspendData = null;
        } else {
          _tmpSuspendData = _cursor.getString(_cursorIndexOfSuspendData);
        }
        final long _tmpTimestamp;
        // timestamp is read straight into a primitive long with no null check, unlike the string
        // columns above.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new AiccLessonProgressEntity(_tmpLessonId,_tmpAttemptId,_tmpLessonLocation,_tmpLessonStatus,_tmpScore,_tmpTime,_tmpSuspendData,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
