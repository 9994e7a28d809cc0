package app.assessment.data.entity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.db.migration.CourseJsonConverter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the course_enrollment table. Every write runs __db.c() before the statement and
 * __db.g() in finally. __db.o() is reached only when the statement did not throw.
 */
public final class CourseEnrollmentRoomDao implements CourseEnrollmentDao {
  public final j.w.o_2 __db;

  public final j.w.j_2<CourseEnrollmentEntity> __insertionAdapterOfCourseEnrollmentEntity;

  public final j.w.t_2 __preparedStmtOfDeleteByCourseId;

  public final j.w.t_2 __preparedStmtOfUpdateDownloaded;

  public final j.w.t_2 __preparedStmtOfUpdateSyncNeeded;

  public final j.w.t_2 __preparedStmtOfUpdateProgress;

  public final j.w.t_2 __preparedStmtOfUpdateStatus;

  public final j.w.t_2 __preparedStmtOfIncrementFailCount;

  public final j.w.t_2 __preparedStmtOfResetFailCount;

  public final j.w.t_2 __preparedStmtOfDeleteAll;

  /**
   * All SQL is fixed here. The ? positions bound in each method below must follow the placeholder
   * order in these strings: the SET value first, then courseId.
   */
  public CourseEnrollmentRoomDao(final j.w.o_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseEnrollmentEntity = new j.w.j_2<CourseEnrollmentEntity>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE deletes any row that collides on a unique key and writes the new one
        // in full. A partly filled entity therefore overwrites every stored column.
        return "INSERT OR REPLACE INTO `course_enrollment` (`courseId`,`progress`,`enrollmentStatus`,`downloaded`,`syncNeeded`,`failToSyncCount`,`accessDate`,`dueDate`,`expiryDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 9 follow the column list in c(). Reordering either side shifts values into
      // the wrong columns.
      @Override
      public void e(final j.z.a.f statement,
          final CourseEnrollmentEntity entity) {
        if (entity.courseId == null) {
          statement.w0(1);
        } else {
          statement.T(1, entity.courseId);
        }
        statement.D0(2, entity.progress);
        if (entity.enrollmentStatus == null) {
          statement.w0(3);
        } else {
          statement.T(3, entity.enrollmentStatus);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and readers treat any nonzero value as true.
        _tmp = entity.downloaded ? 1 : 0;
        statement.m1(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.syncNeeded ? 1 : 0;
        statement.m1(5, _tmp_1);
        statement.m1(6, entity.failToSyncCount);
        // Dates are written as longs through the same converter that reads them back, so changing
        // the converter changes how rows already stored are read.
        statement.m1(7, getInstantConverter().toEpochSecond(entity.accessDate));
        statement.m1(8, getInstantConverter().toEpochSecond(entity.dueDate));
        statement.m1(9, getInstantConverter().toEpochSecond(entity.expiryDate));
      }
    };
    this.__preparedStmtOfDeleteByCourseId = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "delete from course_enrollment where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloaded = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "update course_enrollment set downloaded = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncNeeded = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "update course_enrollment set syncNeeded = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "update course_enrollment set progress = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "update course_enrollment set enrollmentStatus = ? where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementFailCount = new j.w.t_2(__db) {
      @Override
      public String c() {
        // The increment happens inside the UPDATE, so the old count is never read first. An
        // unknown courseId changes no row and creates none.
        final String _query = "update course_enrollment set failToSyncCount = failToSyncCount + 1 where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFailCount = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "update course_enrollment set failToSyncCount = 0 where courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new j.w.t_2(__db) {
      @Override
      public String c() {
        final String _query = "delete from course_enrollment";
        return _query;
      }
    };
  }

  @Override
  public void insertEnrollment(final CourseEnrollmentEntity entity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCourseEnrollmentEntity.g(entity);
      __db.o();
    } finally {
      __db.g();
    }
  }

  @Override
  public int deleteEnrollment(final String courseId) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfDeleteByCourseId.a();
    // A null courseId takes its own binding branch rather than the one used for real ids.
    if (courseId == null) {
      _stmt.w0(1);
    } else {
      _stmt.T(1, courseId);
    }
    __db.c();
    try {
      final int _result = _stmt.j0();
      __db.o();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfDeleteByCourseId.d(_stmt);
    }
  }

  @Override
  public int updateDownloaded(final String courseId, final boolean downloaded) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfUpdateDownloaded.a();
    int _argIndex = 1;
    final int _tmp = downloaded ? 1 : 0;
    _stmt.m1(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.T(_argIndex, courseId);
    __db.c();
    try {
      final int _result = _stmt.j0();
      __db.o();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfUpdateDownloaded.d(_stmt);
    }
  }

  @Override
  public int updateSyncNeeded(final String courseId, final boolean syncNeeded) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfUpdateSyncNeeded.a();
    int _argIndex = 1;
    final int _tmp = syncNeeded ? 1 : 0;
    _stmt.m1(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.T(_argIndex, courseId);
    __db.c();
    try {
      final int _result = _stmt.j0();
      __db.o();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfUpdateSyncNeeded.d(_stmt);
    }
  }

  @Override
  public int updateProgress(final String courseId, final float progress) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfUpdateProgress.a();
    int _argIndex = 1;
    _stmt.D0(_argIndex, progress);
    _argIndex = 2;
    _stmt.T(_argIndex, courseId);
    __db.c();
    try {
      final int _result = _stmt.j0();
      __db.o();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfUpdateProgress.d(_stmt);
    }
  }

  @Override
  public int updateEnrollmentStatus(final String courseId, final String status) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfUpdateStatus.a();
    int _argIndex = 1;
    _stmt.T(_argIndex, status);
    _argIndex = 2;
    _stmt.T(_argIndex, courseId);
    __db.c();
    try {
      final int _result = _stmt.j0();
      __db.o();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfUpdateStatus.d(_stmt);
    }
  }

  @Override
  public void incrementFailToSyncCount(final String courseId) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfIncrementFailCount.a();
    _stmt.T(1, courseId);
    __db.c();
    try {
      _stmt.j0();
      __db.o();
    } finally {
      __db.g();
      __preparedStmtOfIncrementFailCount.d(_stmt);
    }
  }

  /**
   * This sets failToSyncCount back to 0 for the course. The syncNeeded column is not touched.
   */
  @Override
  public void resetSyncNeeded(final String courseId) {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfResetFailCount.a();
    _stmt.T(1, courseId);
    __db.c();
    try {
      _stmt.j0();
      __db.o();
    } finally {
      __db.g();
      __preparedStmtOfResetFailCount.d(_stmt);
    }
  }

  /**
   * Removes every row in the table, whatever its sync state.
   */
  @Override
  public void clearEnrollments() {
    __db.b();
    final j.z.a.f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.j0();
      __db.o();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.d(_stmt);
    }
  }

  /**
   * Returns null when no row matches. Only the first matching row is read.
   */
  @Override
  public CourseEnrollmentEntity getEnrollment(final String courseId) {
    final String _sql = "select * from course_enrollment where courseId = ?";
    final j.w.q_2 _statement = j.w.q_2.c(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.T(_argIndex, courseId);
    }
    __db.b();
    final Cursor _cursor = j.w.x.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = j.p.a.J(_cursor, "courseId");
      final int _cursorIndexOfProgress = j.p.a.J(_cursor, "progress");
      final int _cursorIndexOfEnrollmentStatus = j.p.a.J(_cursor, "enrollmentStatus");
      final int _cursorIndexOfDownloaded = j.p.a.J(_cursor, "downloaded");
      final int _cursorIndexOfSyncNeeded = j.p.a.J(_cursor, "syncNeeded");
      final int _cursorIndexOfFailToSyncCount = j.p.a.J(_cursor, "failToSyncCount");
      final int _cursorIndexOfAccessDate = j.p.a.J(_cursor, "accessDate");
      final int _cursorIndexOfDueDate = j.p.a.J(_cursor, "dueDate");
      final int _cursorIndexOfExpiryDate = j.p.a.J(_cursor, "expiryDate");
      final CourseEnrollmentEntity _result;
      if (_cursor.moveToFirst()) {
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
        _result = new CourseEnrollmentEntity(_tmpCourseId,_tmpProgress,_tmpEnrollmentStatus,_tmpDownloaded,_tmpSyncNeeded,_tmpFailToSyncCount,_tmpAccessDate,_tmpDueDate,_tmpExpiryDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run even if reading a column throws, cursor first.
      _cursor.close();
      _statement.d();
    }
  }

  // Observes the enrollments whose sync has failed at least once.
  @Override
  public LiveData<List<CourseEnrollmentEntity>> observeEnrollments() {
    final String _sql = "select * from course_enrollment where failToSyncCount > 0";
    final j.w.q_2 _statement = j.w.q_2.c(_sql, 0);
    // The same query object serves every run of call(), so it is released only in finalize(),
    // never in call()'s finally.
    return __db.e.b(new String[] {"course_enrollment"}, false, new Callable<List<CourseEnrollmentEntity>>() {
      @Override
      public List<CourseEnrollmentEntity> call() {
        final Cursor _cursor = j.w.x.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCourseId = j.p.a.J(_cursor, "courseId");
          final int _cursorIndexOfProgress = j.p.a.J(_cursor, "progress");
          final int _cursorIndexOfEnrollmentStatus = j.p.a.J(_cursor, "enrollmentStatus");
          final int _cursorIndexOfDownloaded = j.p.a.J(_cursor, "downloaded");
          final int _cursorIndexOfSyncNeeded = j.p.a.J(_cursor, "syncNeeded");
          final int _cursorIndexOfFailToSyncCount = j.p.a.J(_cursor, "failToSyncCount");
          final int _cursorIndexOfAccessDate = j.p.a.J(_cursor, "accessDate");
          final int _cursorIndexOfDueDate = j.p.a.J(_cursor, "dueDate");
          final int _cursorIndexOfExpiryDate = j.p.a.J(_cursor, "expiryDate");
          // The list is presized to the row count; no matching rows gives an empty list, not null.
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
        _statement.d();
      }
    });
  }

  // Lazily fetches the converter registered with the database.
  public final synchronized CourseJsonConverter getInstantConverter() {
    // If the lookup yields null, nothing is cached and it runs again on the next call. Being
    // synchronized, two first callers never interleave here.
    if (instantConverter == null) {
      instantConverter = (CourseJsonConverter) __db.m.get(CourseJsonConverter.class);
    }
    return instantConverter;
  }

  /**
   * Null until getInstantConverter() first fills it, so read it through that method.
   */
  public CourseJsonConverter instantConverter;
}
