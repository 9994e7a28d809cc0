/*
 * Implements LessonProgressDao on a RoomDatabase with a reusable insert adapter and a shared
 * delete-all statement, both created in the constructor. Each write runs in its own transaction
 * begun and ended on the calling thread, and findByLessonId reads at most one row through a pooled
 * query. Every acquired statement or cursor is released in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonProgressDaoImpl implements LessonProgressDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LessonProgressApiDataEntity> __insertionAdapterOfLessonProgressApiDataEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LessonProgressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonProgressApiDataEntity = new EntityInsertionAdapter<LessonProgressApiDataEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 3 follow this column order in bind below; OR REPLACE overwrites the
        // row for an existing lessonId.
        return "INSERT OR REPLACE INTO `lesson_progress` (`lessonId`,`attemptId`,`progressApiData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonProgressApiDataEntity value) {
        // Entities built through the constructor never hold null here, so the string branch is the
        // one taken.
        if (value.lessonId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.lessonId);
        }
        if (value.attemptId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.attemptId);
        }
        if (value.progressApiData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.progressApiData);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from lesson_progress";
        return _query;
      }
    };
  }

  @Override
  public void insert(LessonProgressApiDataEntity info) {
    // The insert commits only if setTransactionSuccessful runs; if an exception skips it,
    // endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLessonProgressApiDataEntity.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released after it ends, so the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the count of removed rows is discarded because the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LessonProgressApiDataEntity findByLessonId(@NonNull String lessonId) {
    final String _sql = "select * from lesson_progress where lessonId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter.
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfProgressApiData = CursorUtil.getColumnIndexOrThrow(_cursor, "progressApiData");
      final LessonProgressApiDataEntity _result;
      // lessonId is the primary key, so only one row can match; no match yields null.
      if(_cursor.moveToFirst()) {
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
        final String _tmpProgressApiData;
        if (_cursor.isNull(_cursorIndexOfProgressApiData)) {
          _tmpProgressApiData = null;
        } else {
          _tmpProgressApiData = _cursor.getString(_cursorIndexOfProgressApiData);
        }
        // A NULL in any stored column makes the constructor's checks throw rather than return an
        // entity.
        _result = new LessonProgressApiDataEntity(_tmpLessonId,_tmpAttemptId,_tmpProgressApiData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether or not reading threw, closing the cursor and then returning the query to its
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
