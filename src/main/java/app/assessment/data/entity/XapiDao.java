/*
 * Reads and writes three SQLite tables through Room: xapi_statements, xapi_activities_states and
 * xapi_activities_profiles. Writes go through statements built once in the constructor, either
 * insert adapters per table or shared delete statements; each write is acquired, bound, run inside
 * a transaction and released. Reads build a RoomSQLiteQuery per call, map each cursor row into the
 * matching entity column by column, and close the cursor and release the query in finally. The SQL
 * string inside a method is what decides which table and column it touches, so check that string
 * rather than the method or parameter name.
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

/**
 * Every public method runs synchronously on the calling thread and first calls
 * assertNotSuspendingTransaction, directly or through count or another method.
 */
public final class XapiDao implements OfflineStatementDao {

    /**
     * The database that every statement, query and transaction in this class runs against; each
     * write is wrapped in beginTransaction and endTransaction on it.
     */
    public final RoomDatabase __db;

    /**
     * Inserts into xapi_statements with OR ABORT, so a row that breaks a uniqueness constraint
     * makes the insert throw instead of overwriting the existing row.
     */
    public final EntityInsertionAdapter<StatementEntity> __insertionAdapterOfXapiStatementEntity;

    /**
     * Inserts into xapi_activities_states with OR REPLACE: a row that conflicts on a uniqueness
     * constraint is deleted and the new one written, so saving the same key twice keeps only the
     * later values.
     */
    public final EntityInsertionAdapter<ActivityStateEntity> __insertionAdapterOfXapiActivityStateEntity;

    /**
     * Same OR REPLACE upsert behaviour as the state adapter, applied to xapi_activities_profiles.
     */
    public final EntityInsertionAdapter<ActivityProfileEntity> __insertionAdapterOfXapiActivityProfileEntity;

    /**
     * Each SharedSQLiteStatement compiles its SQL from createQuery and is reused across calls
     * between acquire and release; every method here releases its statement in finally.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteStateByActivity;

    /**
     * Used by deleteStatementByIdAndActivity; its SQL deletes from xapi_activities_states, not
     * from xapi_statements.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteStateByIdAndActivity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteProfileByIdAndActivity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStatementsByAttempt;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStatesByAttempt;

    public final SharedSQLiteStatement __preparedStmtOfDeleteProfilesByAttempt;

    /**
     * The three DeleteAll statements take no arguments and empty their whole table.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatements;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStates;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllProfiles;

    /**
     * Only builds the adapters and statements; no SQL runs here, and each createQuery string is
     * used when its statement is first acquired.
     */
    public XapiDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfXapiStatementEntity = new EntityInsertionAdapter<StatementEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the ? positions that bind fills: 1 id, 2 attemptId,
                // 3 verb, 4 payload, 5 createdTime.
                return "INSERT OR ABORT INTO `xapi_statements` (`id`,`attemptId`,`verb`,`payload`,`createdTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StatementEntity value) {
                // Each nullable string is bound as SQL NULL when absent rather than being handed
                // to bindString.
                if (value.getStatementId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getStatementId());
                }
                if (value.getAttemptId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAttemptId());
                }
                if (value.getVerb() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getVerb());
                }
                if (value.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPayload());
                }
                // createdTime is a primitive long, so it is always bound and never NULL;
                // getAttempts orders by this column.
                statement.bindLong(5, value.getCreatedTime());
            }
        };
        this.__insertionAdapterOfXapiActivityStateEntity = new EntityInsertionAdapter<ActivityStateEntity>(__db) {
            @Override
            public String createQuery() {
                // Seven positions in this order: id, activityId, registrationId, attemptId, agent,
                // payload, lastModifiedTime. The bind method below must fill them in the same
                // order.
                return "INSERT OR REPLACE INTO `xapi_activities_states` (`id`,`activityId`,`registrationId`,`attemptId`,`agent`,`payload`,`lastModifiedTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActivityStateEntity value) {
                if (value.getStateId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getStateId());
                }
                if (value.getActivityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getActivityId());
                }
                if (value.getRegistrationId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRegistrationId());
                }
                if (value.getAttemptId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAttemptId());
                }
                if (value.getAgent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAgent());
                }
                if (value.getPayload() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPayload());
                }
                // lastModifiedTime is the column that getStatementsByCourse sorts on.
                statement.bindLong(7, value.getLastModifiedTime());
            }
        };
        this.__insertionAdapterOfXapiActivityProfileEntity = new EntityInsertionAdapter<ActivityProfileEntity>(__db) {
            @Override
            public String createQuery() {
                // Five positions for profiles: id, activityId, attemptId, payload,
                // lastModifiedTime, in the order that bind fills them.
                return "INSERT OR REPLACE INTO `xapi_activities_profiles` (`id`,`activityId`,`attemptId`,`payload`,`lastModifiedTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActivityProfileEntity value) {
                if (value.getProfileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProfileId());
                }
                if (value.getActivityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getActivityId());
                }
                if (value.getAttemptId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAttemptId());
                }
                if (value.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPayload());
                }
                // Read back by getAttemptsByCourse for its ascending sort.
                statement.bindLong(5, value.getLastModifiedTime());
            }
        };
        this.__preparedStmtOfDeleteStateByActivity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_states where activityId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStateByIdAndActivity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_states where id = ? and activityId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProfileByIdAndActivity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_profiles where id = ? and activityId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatementsByAttempt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // attemptId is compared with =, so binding NULL here matches no row.
                final String _query = "delete from xapi_statements where attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatesByAttempt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_states where attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProfilesByAttempt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_profiles where attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStatements = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_statements";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStates = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_states";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllProfiles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from xapi_activities_profiles";
                return _query;
            }
        };
    }

    @Override
    public int deleteStateByActivity(final String activityId) {
        // Fails before touching the database if it is called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The acquired statement is handed back by release in the finally block, whether the
        // delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStateByActivity.acquire();
        int _argIndex = 1;
        // activityId is bound as given, with no null branch, so callers must pass a non-null id.
        _stmt.bindString(_argIndex, activityId);
        // The delete commits only once setTransactionSuccessful is reached; if executeUpdateDelete
        // throws, endTransaction rolls it back.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction runs first, so the transaction is closed before the statement is
            // handed back for reuse.
            __db.endTransaction();
            __preparedStmtOfDeleteStateByActivity.release(_stmt);
        }
    }

    @Override
    public int deleteStatementByIdAndActivity(final String stateId, final String activityId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStateByIdAndActivity.acquire();
        int _argIndex = 1;
        // Position 1 takes the id and position 2 the activityId, matching the order of the ? marks
        // in the SQL.
        _stmt.bindString(_argIndex, stateId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, activityId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStateByIdAndActivity.release(_stmt);
        }
    }

    @Override
    public int deleteProfileByIdAndActivity(final String profileId, final String activityId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileByIdAndActivity.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, profileId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, activityId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfileByIdAndActivity.release(_stmt);
        }
    }

    @Override
    public int deleteStatementsByAttempt(final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatementsByAttempt.acquire();
        int _argIndex = 1;
        // A null attemptId is bound as SQL NULL. Because attemptId = NULL is never true in SQL,
        // that call deletes nothing and returns 0, and rows whose attemptId is NULL stay in place.
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStatementsByAttempt.release(_stmt);
        }
    }

    @Override
    public int deleteStatesByAttempt(final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatesByAttempt.acquire();
        int _argIndex = 1;
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStatesByAttempt.release(_stmt);
        }
    }

    @Override
    public int deleteProfilesByAttempt(final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfilesByAttempt.acquire();
        int _argIndex = 1;
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfilesByAttempt.release(_stmt);
        }
    }

    @Override
    public void deleteAllStatements() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatements.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllStatements.release(_stmt);
        }
    }

    @Override
    public void deleteAllStates() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStates.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllStates.release(_stmt);
        }
    }

    @Override
    public void deleteAllProfiles() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProfiles.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllProfiles.release(_stmt);
        }
    }

    @Override
    public StatementEntity getAttempt(final String id) {
        final String _sql = "select * from xapi_statements where id = ?";
        // The second argument is the number of ? parameters, here 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned rather than copied, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws if the result lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfVerb = CursorUtil.getColumnIndexOrThrow(_cursor, "verb");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final StatementEntity _result;
            // Only the first row is read; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpStatementId;
                // Each string column goes through an isNull check, so a NULL cell becomes a Java
                // null instead of being read with getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpStatementId = null;
                } else {
                    _tmpStatementId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpVerb;
                if (_cursor.isNull(_cursorIndexOfVerb)) {
                    _tmpVerb = null;
                } else {
                    _tmpVerb = _cursor.getString(_cursorIndexOfVerb);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpCreatedTime;
                // createdTime has no isNull check because it is passed on as a primitive long.
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _result = new StatementEntity(_tmpStatementId,_tmpAttemptId,_tmpVerb,_tmpPayload,_tmpCreatedTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither is
            // left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityStateEntity> getStatementsByAttempt(final String courseId) {
        final String _sql = "select * from xapi_activities_states where activityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The courseId argument fills the activityId placeholder.
        _statement.bindString(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            // The list is sized to the cursor's row count up front; an empty result gives an empty
            // list, never null.
            final List<ActivityStateEntity> _result = new ArrayList<ActivityStateEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (_cursor.moveToNext()) {
                final ActivityStateEntity _item;
                final String _tmpStateId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpStateId = null;
                } else {
                    _tmpStateId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpRegistrationId;
                if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
                    _tmpRegistrationId = null;
                } else {
                    _tmpRegistrationId = _cursor.getString(_cursorIndexOfRegistrationId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpAgent;
                if (_cursor.isNull(_cursorIndexOfAgent)) {
                    _tmpAgent = null;
                } else {
                    _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _item = new ActivityStateEntity(_tmpStateId,_tmpActivityId,_tmpRegistrationId,_tmpAttemptId,_tmpAgent,_tmpPayload,_tmpLastModifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityProfileEntity> getAttemptsByCourse(final String courseId) {
        final String _sql = "select * from xapi_activities_profiles where attemptId = ? order by lastModifiedTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // courseId is bound to the attemptId placeholder.
        _statement.bindString(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            final List<ActivityProfileEntity> _result = new ArrayList<ActivityProfileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityProfileEntity _item;
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _item = new ActivityProfileEntity(_tmpProfileId,_tmpActivityId,_tmpAttemptId,_tmpPayload,_tmpLastModifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityStateEntity> getStatementsByCourse(final String courseId) {
        final String _sql = "select * from xapi_activities_states where attemptId = ? order by lastModifiedTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            final List<ActivityStateEntity> _result = new ArrayList<ActivityStateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityStateEntity _item;
                final String _tmpStateId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpStateId = null;
                } else {
                    _tmpStateId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpRegistrationId;
                if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
                    _tmpRegistrationId = null;
                } else {
                    _tmpRegistrationId = _cursor.getString(_cursorIndexOfRegistrationId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpAgent;
                if (_cursor.isNull(_cursorIndexOfAgent)) {
                    _tmpAgent = null;
                } else {
                    _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _item = new ActivityStateEntity(_tmpStateId,_tmpActivityId,_tmpRegistrationId,_tmpAttemptId,_tmpAgent,_tmpPayload,_tmpLastModifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StatementEntity> getAttempts(final String courseId) {
        final String _sql = "select * from xapi_statements where attemptId = ? order by createdTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfVerb = CursorUtil.getColumnIndexOrThrow(_cursor, "verb");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final List<StatementEntity> _result = new ArrayList<StatementEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StatementEntity _item;
                final String _tmpStatementId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpStatementId = null;
                } else {
                    _tmpStatementId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpVerb;
                if (_cursor.isNull(_cursorIndexOfVerb)) {
                    _tmpVerb = null;
                } else {
                    _tmpVerb = _cursor.getString(_cursorIndexOfVerb);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _item = new StatementEntity(_tmpStatementId,_tmpAttemptId,_tmpVerb,_tmpPayload,_tmpCreatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertStatement(final ActivityStateEntity e) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfXapiActivityStateEntity.insert(e);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ActivityProfileEntity getAttemptByIds(final String profileId, final String activityId) {
        final String _sql = "select * from xapi_activities_profiles where id = ? and activityId = ?";
        // Two placeholders: position 1 is the id and position 2 the activityId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindString(_argIndex, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            final ActivityProfileEntity _result;
            // moveToFirst returns false on an empty result, which leads to the null return.
            if (_cursor.moveToFirst()) {
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _result = new ActivityProfileEntity(_tmpProfileId,_tmpActivityId,_tmpAttemptId,_tmpPayload,_tmpLastModifiedTime);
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
    public void insertAttempt(final ActivityProfileEntity e) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfXapiActivityProfileEntity.insert(e);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAttempts(final List<StatementEntity> e) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfXapiStatementEntity.insert(e);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ActivityProfileEntity> getAttemptsByUser(final String userId) {
        final String _sql = "select * from xapi_activities_profiles where activityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            final List<ActivityProfileEntity> _result = new ArrayList<ActivityProfileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityProfileEntity _item;
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _item = new ActivityProfileEntity(_tmpProfileId,_tmpActivityId,_tmpAttemptId,_tmpPayload,_tmpLastModifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ActivityStateEntity getStatementByIds(final String id, final String attemptId) {
        final String _sql = "select * from xapi_activities_states where id = ? and activityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        _argIndex = 2;
        _statement.bindString(_argIndex, attemptId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
            final ActivityStateEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpStateId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpStateId = null;
                } else {
                    _tmpStateId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpActivityId;
                if (_cursor.isNull(_cursorIndexOfActivityId)) {
                    _tmpActivityId = null;
                } else {
                    _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
                }
                final String _tmpRegistrationId;
                if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
                    _tmpRegistrationId = null;
                } else {
                    _tmpRegistrationId = _cursor.getString(_cursorIndexOfRegistrationId);
                }
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpAgent;
                if (_cursor.isNull(_cursorIndexOfAgent)) {
                    _tmpAgent = null;
                } else {
                    _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                final long _tmpLastModifiedTime;
                _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
                _result = new ActivityStateEntity(_tmpStateId,_tmpActivityId,_tmpRegistrationId,_tmpAttemptId,_tmpAgent,_tmpPayload,_tmpLastModifiedTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a count query with its arguments bound in order; 0 when the query returns no row.
     */
    private int count(final String sql, final String... args) {
        // args.length sets the number of placeholders, so sql must contain exactly one ? per
        // argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            // SQLite positions start at 1, hence i + 1; every argument is bound as a string.
            _statement.bindString(i + 1, args[i]);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // count(*) without GROUP BY returns exactly one row, so the value is read from column
            // 0 of that row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByAttempt(final String attemptId) {
        return count("select count(*) from xapi_statements where attemptId = ?", attemptId);
    }

    @Override
    public int countAttempts(final String attemptId) {
        return count("select count(*) from xapi_activities_profiles where attemptId = ?", attemptId);
    }

    @Override
    public int countStatements(final String attemptId, final String verb) {
        return count("select count(*) from xapi_statements where attemptId = ? and verb = ?", attemptId, verb);
    }

    @Override
    public int countByCourse(final String attemptId) {
        return count("select count(*) from xapi_activities_states where attemptId = ?", attemptId);
    }

    @Override
    public int countByAttemptAndVerb(final String attemptId, final String verb) {
        return count("select count(*) from xapi_statements where attemptId = ? and verb = ?", attemptId, verb);
    }

    @Override
    public int countPending(final String attemptId) {
        return count("select count(*) from xapi_statements where attemptId = ?", attemptId);
    }

    /**
     * The activity states kept for the lessons' sessions.
     */
    @Override
    public void deleteAllPending() {
        // Clears xapi_activities_states in its own transaction and leaves statements and profiles
        // untouched.
        deleteAllStates();
    }

    /**
     * The attempts are the activity profiles (insertAttempt).
     */
    @Override
    public void deleteAllAttempts() {
        // Clears only xapi_activities_profiles, in its own transaction.
        deleteAllProfiles();
    }
}
