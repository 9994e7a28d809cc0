/*
 * Implements LanguageTermDao over a Room table named language_terms with the columns id and value.
 * Inserts go through one prepared INSERT OR REPLACE adapter inside a transaction. getAll runs a
 * one-shot query on the calling thread, while observeAll wraps the same query in a Flow that Room
 * re-runs whenever the table changes. Both read paths map each cursor row to a LanguageTermEntity
 * by column name rather than by position.
 */
package app.language;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public final class LanguageTermDaoImpl implements LanguageTermDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LanguageTermEntity> insertionAdapter;

  public LanguageTermDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter caches its compiled statement and binds each entity into it; bind indexes are
    // 1-based and follow the column list in createQuery.
    this.insertionAdapter = new EntityInsertionAdapter<LanguageTermEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key, such as an existing
        // id, is deleted and rewritten instead of failing the batch.
        return "INSERT OR REPLACE INTO `language_terms` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageTermEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final List<LanguageTermEntity> items) {
    // Blocking calls are barred inside a suspending transaction; the explicit transaction makes
    // the whole list land atomically, because an exception on any item skips
    // setTransactionSuccessful and endTransaction then rolls everything back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<LanguageTermEntity>> observeAll() {
    final String _sql = "select * from language_terms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction; the table list tells Room which
    // invalidations should trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {"language_terms"}, new Callable<List<LanguageTermEntity>>() {
      @Override
      public List<LanguageTermEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<LanguageTermEntity> _result = new ArrayList<LanguageTermEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LanguageTermEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new LanguageTermEntity(_tmpId,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every re-run of call, so it is released only when the callable
      // is collected rather than after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LanguageTermEntity> getAll() {
    final String _sql = "select * from language_terms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Presizing with the row count avoids list growth; an empty table yields an empty list, not
      // null.
      final List<LanguageTermEntity> _result = new ArrayList<LanguageTermEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageTermEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new LanguageTermEntity(_tmpId,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow path, this one-shot read releases the statement right after its single
      // use.
      _statement.release();
    }
  }
}
