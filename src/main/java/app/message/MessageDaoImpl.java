/*
 * Stores and streams Message2 rows in a Room table named messages. insert writes a batch through
 * an INSERT OR REPLACE adapter inside one transaction, and the two observe methods return Flows
 * that Room re-runs whenever the messages table changes, each mapping cursor rows back to Message2
 * by column name. Booleans travel as 1/0 integers and the send date as an ISO zoned date-time
 * string. The write path and both read paths first fetch the CourseJsonConverter through a lazily
 * cached, synchronized lookup on this DAO.
 */
package app.message;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migration.CourseJsonConverter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class MessageDaoImpl implements MessageDao {
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insert, so its compiled statement is shared
   * across calls.
   */
  public final EntityInsertionAdapter<Message2> insertionAdapter;

  /**
   * Null until first needed; it is filled and read only under the DAO's monitor in
   * __getCourseJsonConverter.
   */
  public CourseJsonConverter converters;

  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Message2>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column order, which bind must match exactly; OR REPLACE
        // overwrites a conflicting row, such as one with an existing id, instead of failing.
        return "INSERT OR REPLACE INTO `messages` (`id`,`isPriority`,`isRead`,`isSystemMessage`,`message`,`sendDate`,`sender`,`senderAvatarUri`,`subject`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message2 value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are bound as integers, with true as 1 and false as
        // 0, which the observe queries filter on.
        _tmp = value.isPriority ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSystemMessage ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        // The send date is stored as an ISO zoned date-time string; the type converter must be registered.
        Objects.requireNonNull(__getCourseJsonConverter(MessageDaoImpl.this));
        // A null send date binds NULL; otherwise the formatted string keeps the offset and the
        // zone id, so a time in a named zone comes back in that zone when parsed.
        final String _tmp_3;
        if (value.sendDate == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.sendDate.format(DateTimeFormatter.ISO_ZONED_DATE_TIME);
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.sender == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sender);
        }
        if (value.senderAvatarUri == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.senderAvatarUri);
        }
        if (value.subject == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subject);
        }
      }
    };
  }

  @Override
  public void insert(final List<Message2> questions) {
    // The batch commits or rolls back as a whole, because any failure before
    // setTransactionSuccessful leaves endTransaction to roll back; the assertion bars this
    // blocking call inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(questions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<Message2>> observePriorityMessages() {
    // Selects priority messages newest first; the ordering compares the stored date strings, not
    // parsed instants.
    final String _sql = "select * from messages where isPriority = 1 order by sendDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits a fresh list each time the messages table is invalidated, for example after insert;
    // false means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"messages"}, new Callable<List<Message2>>() {
      @Override
      public List<Message2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the mapping does not depend on
          // column position, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriority");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfSenderAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarUri");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final List<Message2> _result = new ArrayList<Message2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsPriority;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPriority);
            // Any nonzero stored integer reads back as true, so 1 gives true and 0 gives false,
            // mirroring the bind.
            _tmpIsPriority = _tmp != 0;
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsSystemMessage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
            _tmpIsSystemMessage = _tmp_2 != 0;
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final ZonedDateTime _tmpSendDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSendDate);
            }
            // The converter lookup runs once per row, but after the first successful call it only
            // returns the cached field.
            Objects.requireNonNull(__getCourseJsonConverter(MessageDaoImpl.this));
            // A NULL column stays null; otherwise the string is parsed with the same formatter
            // used on write, so a value written by bind comes back with the same date-time, offset
            // and zone.
            _tmpSendDate = _tmp_3 == null ? null : ZonedDateTime.parse(_tmp_3, DateTimeFormatter.ISO_ZONED_DATE_TIME);
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            final String _tmpSenderAvatarUri;
            if (_cursor.isNull(_cursorIndexOfSenderAvatarUri)) {
              _tmpSenderAvatarUri = null;
            } else {
              _tmpSenderAvatarUri = _cursor.getString(_cursorIndexOfSenderAvatarUri);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            // The arguments follow the Message2 constructor order, which matches the column order
            // of the insert statement.
            _item = new Message2(_tmpId,_tmpIsPriority,_tmpIsRead,_tmpIsSystemMessage,_tmpMessage,_tmpSendDate,_tmpSender,_tmpSenderAvatarUri,_tmpSubject);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping or date parsing throws; the
          // statement stays open for the next run.
          _cursor.close();
        }
      }

      // Released only when the callable is garbage-collected, because every re-run of call reuses
      // this statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Message2>> observeSystemMessages() {
    // Excluding priority rows means a system message with isPriority 1 appears only in the
    // priority stream, never in both.
    final String _sql = "select * from messages where isSystemMessage = 1 and isPriority = 0 order by sendDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"messages"}, new Callable<List<Message2>>() {
      @Override
      public List<Message2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriority");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfSenderAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarUri");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          // With no non-priority system messages the Flow emits an empty list rather than null.
          final List<Message2> _result = new ArrayList<Message2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsPriority;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPriority);
            _tmpIsPriority = _tmp != 0;
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsSystemMessage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
            _tmpIsSystemMessage = _tmp_2 != 0;
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final ZonedDateTime _tmpSendDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSendDate);
            }
            Objects.requireNonNull(__getCourseJsonConverter(MessageDaoImpl.this));
            _tmpSendDate = _tmp_3 == null ? null : ZonedDateTime.parse(_tmp_3, DateTimeFormatter.ISO_ZONED_DATE_TIME);
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            final String _tmpSenderAvatarUri;
            if (_cursor.isNull(_cursorIndexOfSenderAvatarUri)) {
              _tmpSenderAvatarUri = null;
            } else {
              _tmpSenderAvatarUri = _cursor.getString(_cursorIndexOfSenderAvatarUri);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item = new Message2(_tmpId,_tmpIsPriority,_tmpIsRead,_tmpIsSystemMessage,_tmpMessage,_tmpSendDate,_tmpSender,_tmpSenderAvatarUri,_tmpSubject);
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

  /**
   * Asks the database for its registered CourseJsonConverter on first use and caches it in
   * converters; synchronizing on the DAO keeps the insert adapter and both flow callables from
   * racing on that field.
   */
  public static CourseJsonConverter __getCourseJsonConverter(MessageDaoImpl dao) {
    CourseJsonConverter result;
    synchronized (dao) {
      // Only a null field triggers the lookup, so a null result from the database would be fetched
      // again on every call.
      if (dao.converters == null) {
        dao.converters = dao.database.getTypeConverter(CourseJsonConverter.class);
      }
      result = dao.converters;
    }
    return result;
  }
}
