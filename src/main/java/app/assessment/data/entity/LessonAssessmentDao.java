/*
 * Stores and reads lesson assessments, their attempts, questions and options in four SQLite tables
 * through Room. Writes go through insertion adapters that upsert whole rows, and through reusable
 * shared statements for updates and deletes. Reads bind their parameters to pooled queries, map
 * each cursor row column by column into entity objects, and always close the cursor and release
 * the query in a finally block. Every write opens a transaction, and the methods inherited from
 * AssessmentDao run inside one transaction, so whatever they read and write commits or rolls back
 * together. Booleans travel as 1/0 integers, and nullable booleans may also be NULL. The response
 * and text-answer lists of questions pass through the database's CourseJsonConverter, which is
 * fetched once and then cached.
 */
package app.assessment.data.entity;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.migration.CourseJsonConverter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO whose SQL targets the lesson_assessment, lesson_assessment_attempt,
 * lesson_assessment_question and lesson_assessment_option tables. The column names in its
 * statements and in its getColumnIndexOrThrow calls must stay in step with those tables, or
 * statements fail to compile and reads throw on the first missing column.
 */
public final class LessonAssessmentDao extends AssessmentDao {
  /**
   * Database that every statement, query and transaction here goes through. Each beginTransaction
   * on it is paired with an endTransaction in a finally block, so a throwing statement never
   * leaves a transaction open.
   */
  public final RoomDatabase __db;

  /**
   * Upserts attempt rows for insertAttempt. One adapter instance serves every call, so its bind
   * method reads only from the entity it is given.
   */
  public final EntityInsertionAdapter<AssessmentAttemptEntity> __insertionAdapterOfAssessmentAttemptEntity;

  /**
   * Upserts assessment definitions; only insertAssessment uses it.
   */
  public final EntityInsertionAdapter<AssessmentEntity> __insertionAdapterOfAssessmentEntity;

  /**
   * Writes question rows for both insertQuestions and updateQuestion, so an update is the same
   * full-row upsert as an insert. It also depends on getConverters to flatten the two list fields.
   */
  public final EntityInsertionAdapter<AssessmentQuestionEntity> __insertionAdapterOfAssessmentQuestionEntity;

  /**
   * Upserts option rows; only insertOptions uses it.
   */
  public final EntityInsertionAdapter<AssessmentOptionEntity> __insertionAdapterOfAssessmentOptionEntity;

  /**
   * Shared statement behind updateTimeSpent; it writes the timeOutAt column of one attempt.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTimeSpent;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAttempt;

  public final SharedSQLiteStatement __preparedStmtOfDeleteQuestions;

  /**
   * These four clear statements each delete every row of one table with no filter; clearAll runs
   * them together in a fixed order.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAssessments;

  public final SharedSQLiteStatement __preparedStmtOfClearAttempts;

  public final SharedSQLiteStatement __preparedStmtOfClearQuestions;

  public final SharedSQLiteStatement __preparedStmtOfClearOptions;

  /**
   * Cached type converter, null until getConverters first runs. Read it through getConverters
   * rather than directly, so the lazy lookup always happens first.
   */
  public CourseJsonConverter converters;

  /**
   * Builds each adapter and shared statement once per DAO. Each one keeps its SQL text in
   * createQuery and is reused for every later call.
   */
  public LessonAssessmentDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssessmentAttemptEntity = new EntityInsertionAdapter<AssessmentAttemptEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row that clashes with an existing one on its primary
        // key or a unique constraint replaces it instead of failing. The eight placeholders map in
        // order to bind indexes 1 to 8 below.
        return "INSERT OR REPLACE INTO `lesson_assessment_attempt` (`assessmentId`,`attemptId`,`completed`,`passed`,`grade`,`timeOutAt`,`retakeAfterDateTime`,`lastModified`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentAttemptEntity value) {
        // Nullable text columns bind SQL NULL when the getter returns null, so the readers below
        // get null back through their isNull checks.
        if (value.getAssessmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssessmentId());
        }
        if (value.getAttemptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttemptId());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPassed() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getGrade() == null) {
          stmt.bindNull(5);
        } else {
          // The grade is widened to double for binding. Readers take it back with getFloat, so it
          // round-trips at float precision.
          stmt.bindDouble(5, value.getGrade());
        }
        if (value.getTimeOutAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeOutAt());
        }
        if (value.getRetakeAfterDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRetakeAfterDateTime());
        }
        // lastModified is a primitive long and is always bound, so a written row never has NULL
        // here. findAttempt sorts on this value.
        stmt.bindLong(8, value.getLastModified());
      }
    };
    this.__insertionAdapterOfAssessmentEntity = new EntityInsertionAdapter<AssessmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders. Each bind index below must match its column's
        // position in this list, so adding a column means changing the list, the placeholders and
        // every later index together.
        return "INSERT OR REPLACE INTO `lesson_assessment` (`id`,`name`,`description`,`passingScore`,`preMessage`,`postMessage`,`failMessage`,`showAnswers`,`showFeedback`,`showNavigation`,`allowNavigation`,`secondsRemaining`,`isOnePageLayout`,`failureType`,`gradeType`,`allowFailure`,`allowMultipleAttempts`,`allowAdditionalAttemptAfterPass`,`maxAttempts`,`isWeighted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPassingScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPassingScore());
        }
        if (value.getPreMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreMessage());
        }
        if (value.getPostMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostMessage());
        }
        if (value.getFailMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFailMessage());
        }
        final int _tmp;
        _tmp = value.getShowAnswers() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowFeedback() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShowNavigation() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAllowNavigation() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getSecondsRemaining() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSecondsRemaining());
        }
        final int _tmp_4;
        _tmp_4 = value.isOnePageLayout() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        // failureType and gradeType are plain ints bound with no null check, so the entity always
        // supplies a number for each.
        stmt.bindLong(14, value.getFailureType());
        stmt.bindLong(15, value.getGradeType());
        final int _tmp_5;
        _tmp_5 = value.getAllowFailure() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAllowMultipleAttempts() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final Integer _tmp_7;
        // allowAdditionalAttemptAfterPass is a nullable Boolean with three stored states: null
        // binds NULL, true binds 1 and false binds 0. getAssessment reverses this, so NULL comes
        // back as null, not as false.
        if (value.getAllowAdditionalAttemptAfterPass() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getAllowAdditionalAttemptAfterPass() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_7);
        }
        if (value.getMaxAttempts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMaxAttempts());
        }
        final int _tmp_8;
        _tmp_8 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
      }
    };
    this.__insertionAdapterOfAssessmentQuestionEntity = new EntityInsertionAdapter<AssessmentQuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns. The backticks let the order column, which is an SQL keyword, be named
        // in this list.
        return "INSERT OR REPLACE INTO `lesson_assessment_question` (`id`,`assessmentId`,`attemptId`,`name`,`order`,`type`,`isAnswered`,`isCorrect`,`correctReply`,`incorrectReply`,`response`,`textAnswers`,`timeSpent`,`inputCharacterLimit`,`attachmentUrl`,`attachment`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentQuestionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAssessmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssessmentId());
        }
        if (value.getAttemptId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttemptId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getOrder());
        stmt.bindLong(6, value.getType());
        final int _tmp;
        _tmp = value.isAnswered() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final Integer _tmp_1;
        // isCorrect is nullable, so a question can be stored as unmarked (NULL), correct (1) or
        // incorrect (0). calculateAttemptScore counts a question's weight only when this column
        // equals 1, so NULL and 0 both add nothing to the score.
        if (value.isCorrect() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCorrect() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getCorrectReply() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCorrectReply());
        }
        if (value.getIncorrectReply() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIncorrectReply());
        }
        String _tmp_2;
        // The response list is flattened into one string by the database's converter and bound as
        // text. getQuestion and getQuestions turn it back into a list with splitCommaSeparated, so
        // the two converter methods must agree on one format.
        _tmp_2 = getConverters().joinStrings(value.getResponse());
        stmt.bindString(11, _tmp_2);
        String _tmp_3;
        _tmp_3 = getConverters().joinStrings(value.getTextAnswers());
        stmt.bindString(12, _tmp_3);
        // timeSpent and weight are primitives and are always bound. The weight feeds both sums in
        // calculateAttemptScore.
        stmt.bindLong(13, value.getTimeSpent());
        if (value.getInputCharacterLimit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInputCharacterLimit());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttachmentUrl());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachment());
        }
        stmt.bindDouble(17, value.getWeight());
      }
    };
    this.__insertionAdapterOfAssessmentOptionEntity = new EntityInsertionAdapter<AssessmentOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Five-column upsert for options. questionId ties each option to a question id, and
        // getOptions reads options back by that value.
        return "INSERT OR REPLACE INTO `lesson_assessment_option` (`id`,`questionId`,`isCorrect`,`name`,`order`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentOptionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestionId());
        }
        final int _tmp;
        // Unlike a question's isCorrect, an option's isCorrect is a primitive boolean, so it is
        // always stored as 0 or 1 and never as NULL.
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getOrder());
      }
    };
    this.__preparedStmtOfUpdateTimeSpent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders come in the order timeOutAt, assessmentId, attemptId. That is why
        // updateTimeSpent binds the new value at index 1 and the two ids after it.
        final String _query = "update lesson_assessment_attempt set timeOutAt = ? where assessmentId = ? and attemptId = ?";
        return _query;
      }
    };
    // created and discarded; has no effect
    new AtomicBoolean(false);
    // Deletes one attempt row only. That attempt's question rows stay in place; deleteQuestions
    // removes them with the same two-id filter.
    this.__preparedStmtOfDeleteAttempt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment_attempt where assessmentId = ? and attemptId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment_question where assessmentId = ? and attemptId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAttempts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment_attempt";
        return _query;
      }
    };
    this.__preparedStmtOfClearAssessments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment";
        return _query;
      }
    };
    this.__preparedStmtOfClearQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment_question";
        return _query;
      }
    };
    this.__preparedStmtOfClearOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson_assessment_option";
        return _query;
      }
    };
  }

  /**
   * Returns the converter registered with the database, fetching it on first use and keeping it in
   * converters. The method is synchronized, so threads that call it at the same time wait for one
   * lookup and all see the stored value.
   */
  public final synchronized CourseJsonConverter getConverters() {
    if (converters == null) {
      converters = __db.getTypeConverter(CourseJsonConverter.class);
    }
    return converters;
  }

  /**
   * Removes every lesson_assessment row and leaves the other tables untouched; clearAll empties
   * all four tables together.
   */
  @Override
  public void clearAssessments() {
    // Lets Room reject this blocking call when it is made from inside one of Room's suspending
    // transactions.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is taken before the transaction starts
    // and given back by release in the finally block, so a delete that throws still returns it for
    // the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAssessments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit only after the delete has succeeded. If
      // executeUpdateDelete throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back. When an outer transaction, such as the one in
      // clearAll, is already open, this only closes the nested level, and the outer transaction
      // decides whether anything commits.
      __db.endTransaction();
      __preparedStmtOfClearAssessments.release(_stmt);
    }
  }

  @Override
  public void clearAttempts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAttempts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAttempts.release(_stmt);
    }
  }

  @Override
  public void clearOptions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOptions.release(_stmt);
    }
  }

  @Override
  public void clearQuestions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearQuestions.release(_stmt);
    }
  }

  @Override
  public int deleteAttempt(final String assessmentId, final String attemptId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttempt.acquire();
    int _argIndex = 1;
    // Both ids go through bindString with no null check, unlike the null-checked binds in the
    // readers, so callers pass non-null ids.
    _stmt.bindString(_argIndex, assessmentId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, attemptId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAttempt.release(_stmt);
    }
  }

  @Override
  public int deleteQuestions(final String assessmentId, final String attemptId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestions.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, assessmentId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, attemptId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuestions.release(_stmt);
    }
  }

  @Override
  public int deleteAttemptData(final String assessmentId, final String attemptId) {
    __db.beginTransaction();
    try {
      final int _result = super.deleteAttemptData(assessmentId, attemptId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AssessmentAttempt getAttemptDetails(final String assessmentId, final String attemptId) {
    __db.beginTransaction();
    try {
      final AssessmentAttempt _result = super.getAttemptDetails(assessmentId, attemptId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssessmentAttempt> getAttemptDetailsList(final String assessmentId) {
    __db.beginTransaction();
    try {
      final List<AssessmentAttempt> _result = super.getAttemptDetailsList(assessmentId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAttemptSnapshot(final AssessmentAttemptEntity attempt, final AssessmentEntity assessment,
      final List<AssessmentQuestionEntity> questions, final List<AssessmentOptionEntity> options) {
    __db.beginTransaction();
    try {
      super.saveAttemptSnapshot(attempt, assessment, questions, options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionWithOptions> getQuestionsWithOptions(final String assessmentId, final String attemptId) {
    __db.beginTransaction();
    try {
      final List<QuestionWithOptions> _result = super.getQuestionsWithOptions(assessmentId, attemptId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimeSpent(final String assessmentId, final String attemptId, final long timeOutAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeSpent.acquire();
    int _argIndex = 1;
    // The value is bound before the ids because of the placeholder order in the shared statement's
    // SQL.
    _stmt.bindLong(_argIndex, timeOutAt);
    _argIndex = 2;
    _stmt.bindString(_argIndex, assessmentId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, attemptId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeSpent.release(_stmt);
    }
  }

  @Override
  public long insertAttempt(final AssessmentAttemptEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAssessmentAttemptEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAssessment(final AssessmentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAssessmentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.beginTransaction();
    try {
      // Options go first, then questions, then attempts and finally assessments, so each table is
      // emptied before the table its rows point to by questionId, assessmentId or attemptId.
      clearOptions();
      clearQuestions();
      clearAttempts();
      clearAssessments();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOptions(@NonNull final List<AssessmentOptionEntity> options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentOptionEntity.insert(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuestion(final AssessmentQuestionEntity question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentQuestionEntity.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertQuestions(@NonNull final List<AssessmentQuestionEntity> question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentQuestionEntity.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AssessmentAttemptEntity getAttempt(final String assessmentId, final String attemptId) {
    final String _sql = "select * from lesson_assessment_attempt where assessmentId = ? and attemptId = ?";
    // acquire takes a pooled query object sized for two arguments. release hands it back in the
    // finally block, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, assessmentId);
    _argIndex = 2;
    _statement.bindString(_argIndex, attemptId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor must be closed in the finally block
    // whatever happens while reading it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws at once instead of values being read from the wrong position.
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfTimeOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOutAt");
      final int _cursorIndexOfRetakeAfterDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeAfterDateTime");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final AssessmentAttemptEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpAssessmentId;
        if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
          _tmpAssessmentId = null;;
        } else {
          _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
        };
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        };
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final boolean _tmpPassed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPassed);
        _tmpPassed = _tmp_1 != 0;
        final Float _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          // grade comes back as a Float, so a stored NULL stays null instead of becoming 0.
          _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);;
        };
        final Long _tmpTimeOutAt;
        if (_cursor.isNull(_cursorIndexOfTimeOutAt)) {
          _tmpTimeOutAt = null;
        } else {
          _tmpTimeOutAt = _cursor.getLong(_cursorIndexOfTimeOutAt);
        };
        final String _tmpRetakeAfterDateTime;
        if (_cursor.isNull(_cursorIndexOfRetakeAfterDateTime)) {
          _tmpRetakeAfterDateTime = null;;
        } else {
          _tmpRetakeAfterDateTime = _cursor.getString(_cursorIndexOfRetakeAfterDateTime);
        };
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        // Values go to the constructor in the entity's field order. Swapping two arguments of the
        // same type, such as the two ids, would still compile but would place them in the wrong
        // fields.
        _result = new AssessmentAttemptEntity(_tmpAssessmentId,_tmpAttemptId,_tmpCompleted,_tmpPassed,_tmpGrade,_tmpTimeOutAt,_tmpRetakeAfterDateTime,_tmpLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on success and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public AssessmentAttemptEntity findAttempt(final String assessmentId, final boolean completed) {
    final String _sql = "select * from lesson_assessment_attempt where assessmentId = ? and completed = ? order by lastModified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null assessmentId binds NULL. Since assessmentId = NULL is never true in SQL, the call
    // then returns null.
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assessmentId);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0, matching how the insert adapter stores completed.
    _tmp = completed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfTimeOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOutAt");
      final int _cursorIndexOfRetakeAfterDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeAfterDateTime");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final AssessmentAttemptEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpAssessmentId;
        if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
          _tmpAssessmentId = null;;
        } else {
          _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
        };
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        };
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        final boolean _tmpPassed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
        _tmpPassed = _tmp_2 != 0;
        final Float _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);;
        };
        final Long _tmpTimeOutAt;
        if (_cursor.isNull(_cursorIndexOfTimeOutAt)) {
          _tmpTimeOutAt = null;
        } else {
          _tmpTimeOutAt = _cursor.getLong(_cursorIndexOfTimeOutAt);
        };
        final String _tmpRetakeAfterDateTime;
        if (_cursor.isNull(_cursorIndexOfRetakeAfterDateTime)) {
          _tmpRetakeAfterDateTime = null;;
        } else {
          _tmpRetakeAfterDateTime = _cursor.getString(_cursorIndexOfRetakeAfterDateTime);
        };
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result = new AssessmentAttemptEntity(_tmpAssessmentId,_tmpAttemptId,_tmpCompleted,_tmpPassed,_tmpGrade,_tmpTimeOutAt,_tmpRetakeAfterDateTime,_tmpLastModified);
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
  @NonNull
  public List<AssessmentAttemptEntity> getAttempts(final String assessmentId) {
    final String _sql = "select * from lesson_assessment_attempt where assessmentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, assessmentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfTimeOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOutAt");
      final int _cursorIndexOfRetakeAfterDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeAfterDateTime");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      // The list is sized to the cursor's row count up front, since each row becomes exactly one
      // element.
      final List<AssessmentAttemptEntity> _result = new ArrayList<AssessmentAttemptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssessmentAttemptEntity _item;
        final String _tmpAssessmentId;
        if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
          _tmpAssessmentId = null;;
        } else {
          _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
        };
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        };
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final boolean _tmpPassed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPassed);
        _tmpPassed = _tmp_1 != 0;
        final Float _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);;
        };
        final Long _tmpTimeOutAt;
        if (_cursor.isNull(_cursorIndexOfTimeOutAt)) {
          _tmpTimeOutAt = null;
        } else {
          _tmpTimeOutAt = _cursor.getLong(_cursorIndexOfTimeOutAt);
        };
        final String _tmpRetakeAfterDateTime;
        if (_cursor.isNull(_cursorIndexOfRetakeAfterDateTime)) {
          _tmpRetakeAfterDateTime = null;;
        } else {
          _tmpRetakeAfterDateTime = _cursor.getString(_cursorIndexOfRetakeAfterDateTime);
        };
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item = new AssessmentAttemptEntity(_tmpAssessmentId,_tmpAttemptId,_tmpCompleted,_tmpPassed,_tmpGrade,_tmpTimeOutAt,_tmpRetakeAfterDateTime,_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AssessmentEntity getAssessment(final String assessmentId) {
    final String _sql = "select * from lesson_assessment where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assessmentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPassingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passingScore");
      final int _cursorIndexOfPreMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "preMessage");
      final int _cursorIndexOfPostMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "postMessage");
      final int _cursorIndexOfFailMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "failMessage");
      final int _cursorIndexOfShowAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "showAnswers");
      final int _cursorIndexOfShowFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "showFeedback");
      final int _cursorIndexOfShowNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "showNavigation");
      final int _cursorIndexOfAllowNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNavigation");
      final int _cursorIndexOfSecondsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsRemaining");
      final int _cursorIndexOfIsOnePageLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnePageLayout");
      final int _cursorIndexOfFailureType = CursorUtil.getColumnIndexOrThrow(_cursor, "failureType");
      final int _cursorIndexOfGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeType");
      final int _cursorIndexOfAllowFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFailure");
      final int _cursorIndexOfAllowMultipleAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMultipleAttempts");
      final int _cursorIndexOfAllowAdditionalAttemptAfterPass = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAdditionalAttemptAfterPass");
      final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAttempts");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final AssessmentEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        };
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        };
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        };
        final Float _tmpPassingScore;
        if (_cursor.isNull(_cursorIndexOfPassingScore)) {
          _tmpPassingScore = null;
        } else {
          _tmpPassingScore = _cursor.getFloat(_cursorIndexOfPassingScore);;
        };
        final String _tmpPreMessage;
        if (_cursor.isNull(_cursorIndexOfPreMessage)) {
          _tmpPreMessage = null;;
        } else {
          _tmpPreMessage = _cursor.getString(_cursorIndexOfPreMessage);
        };
        final String _tmpPostMessage;
        if (_cursor.isNull(_cursorIndexOfPostMessage)) {
          _tmpPostMessage = null;;
        } else {
          _tmpPostMessage = _cursor.getString(_cursorIndexOfPostMessage);
        };
        final String _tmpFailMessage;
        if (_cursor.isNull(_cursorIndexOfFailMessage)) {
          _tmpFailMessage = null;;
        } else {
          _tmpFailMessage = _cursor.getString(_cursorIndexOfFailMessage);
        };
        final boolean _tmpShowAnswers;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowAnswers);
        _tmpShowAnswers = _tmp != 0;
        final boolean _tmpShowFeedback;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowFeedback);
        _tmpShowFeedback = _tmp_1 != 0;
        final boolean _tmpShowNavigation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowNavigation);
        _tmpShowNavigation = _tmp_2 != 0;
        final boolean _tmpAllowNavigation;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowNavigation);
        _tmpAllowNavigation = _tmp_3 != 0;
        final Long _tmpSecondsRemaining;
        if (_cursor.isNull(_cursorIndexOfSecondsRemaining)) {
          _tmpSecondsRemaining = null;
        } else {
          _tmpSecondsRemaining = _cursor.getLong(_cursorIndexOfSecondsRemaining);
        };
        final boolean _tmpIsOnePageLayout;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOnePageLayout);
        _tmpIsOnePageLayout = _tmp_4 != 0;
        final int _tmpFailureType;
        _tmpFailureType = _cursor.getInt(_cursorIndexOfFailureType);
        final int _tmpGradeType;
        _tmpGradeType = _cursor.getInt(_cursorIndexOfGradeType);
        final boolean _tmpAllowFailure;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAllowFailure);
        _tmpAllowFailure = _tmp_5 != 0;
        final boolean _tmpAllowMultipleAttempts;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAllowMultipleAttempts);
        _tmpAllowMultipleAttempts = _tmp_6 != 0;
        final Boolean _tmpAllowAdditionalAttemptAfterPass;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAllowAdditionalAttemptAfterPass)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfAllowAdditionalAttemptAfterPass);
        }
        // Three states come back: NULL stays null, 0 becomes false, and any other number becomes
        // true.
        _tmpAllowAdditionalAttemptAfterPass = _tmp_7 == null ? null : _tmp_7 != 0;
        final Integer _tmpMaxAttempts;
        if (_cursor.isNull(_cursorIndexOfMaxAttempts)) {
          _tmpMaxAttempts = null;
        } else {
          _tmpMaxAttempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
        };
        final boolean _tmpIsWeighted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_8 != 0;
        // Twenty values are passed in the constructor's order. passingScore, secondsRemaining,
        // maxAttempts and allowAdditionalAttemptAfterPass may be null; the primitive fields never
        // are.
        _result = new AssessmentEntity(_tmpId,_tmpName,_tmpDescription,_tmpPassingScore,_tmpPreMessage,_tmpPostMessage,_tmpFailMessage,_tmpShowAnswers,_tmpShowFeedback,_tmpShowNavigation,_tmpAllowNavigation,_tmpSecondsRemaining,_tmpIsOnePageLayout,_tmpFailureType,_tmpGradeType,_tmpAllowFailure,_tmpAllowMultipleAttempts,_tmpAllowAdditionalAttemptAfterPass,_tmpMaxAttempts,_tmpIsWeighted);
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
  @NonNull
  public List<AssessmentOptionEntity> getOptions(final String questionId) {
    // order is double-quoted because it is an SQL keyword; left unquoted, the statement would not
    // parse.
    final String _sql = "select * from lesson_assessment_option where questionId = ? order by \"order\" ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<AssessmentOptionEntity> _result = new ArrayList<AssessmentOptionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssessmentOptionEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        };
        final String _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;;
        } else {
          _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        };
        final boolean _tmpIsCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        _tmpIsCorrect = _tmp != 0;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        };
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new AssessmentOptionEntity(_tmpId,_tmpQuestionId,_tmpIsCorrect,_tmpName,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AssessmentQuestionEntity getQuestion(final String questionId, final String attemptId) {
    final String _sql = "select * from lesson_assessment_question where id = ? and attemptId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    _argIndex = 2;
    if (attemptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attemptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswered");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final int _cursorIndexOfCorrectReply = CursorUtil.getColumnIndexOrThrow(_cursor, "correctReply");
      final int _cursorIndexOfIncorrectReply = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrectReply");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfTextAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "textAnswers");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfInputCharacterLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCharacterLimit");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final AssessmentQuestionEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        };
        final String _tmpAssessmentId;
        if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
          _tmpAssessmentId = null;;
        } else {
          _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
        };
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        };
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        };
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsAnswered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAnswered);
        _tmpIsAnswered = _tmp != 0;
        final Boolean _tmpIsCorrect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        // isCorrect keeps its unmarked state: a NULL column gives null, not false.
        _tmpIsCorrect = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpCorrectReply;
        if (_cursor.isNull(_cursorIndexOfCorrectReply)) {
          _tmpCorrectReply = null;;
        } else {
          _tmpCorrectReply = _cursor.getString(_cursorIndexOfCorrectReply);
        };
        final String _tmpIncorrectReply;
        if (_cursor.isNull(_cursorIndexOfIncorrectReply)) {
          _tmpIncorrectReply = null;;
        } else {
          _tmpIncorrectReply = _cursor.getString(_cursorIndexOfIncorrectReply);
        };
        final List<String> _tmpResponse;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResponse);
        }
        // A NULL column reaches the converter as null, so what the entity holds for a missing
        // response is decided by splitCommaSeparated.
        _tmpResponse = getConverters().splitCommaSeparated(_tmp_2);
        final List<String> _tmpTextAnswers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTextAnswers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTextAnswers);
        }
        _tmpTextAnswers = getConverters().splitCommaSeparated(_tmp_3);
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final Integer _tmpInputCharacterLimit;
        if (_cursor.isNull(_cursorIndexOfInputCharacterLimit)) {
          _tmpInputCharacterLimit = null;
        } else {
          _tmpInputCharacterLimit = _cursor.getInt(_cursorIndexOfInputCharacterLimit);
        };
        final String _tmpAttachmentUrl;
        if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
          _tmpAttachmentUrl = null;;
        } else {
          _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        };
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        };
        final float _tmpWeight;
        // weight is read as a float, although the adapter bound it with bindDouble.
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _result = new AssessmentQuestionEntity(_tmpId,_tmpAssessmentId,_tmpAttemptId,_tmpName,_tmpOrder,_tmpType,_tmpIsAnswered,_tmpIsCorrect,_tmpCorrectReply,_tmpIncorrectReply,_tmpResponse,_tmpTextAnswers,_tmpTimeSpent,_tmpInputCharacterLimit,_tmpAttachmentUrl,_tmpAttachment,_tmpWeight);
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
  @NonNull
  public List<AssessmentQuestionEntity> getQuestions(final String assessmentId,
      final String attemptId) {
    final String _sql = "select * from lesson_assessment_question where assessmentId = ? and attemptId = ? order by \"order\" ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // assessmentId goes through bindString with no null check, while attemptId below is
    // null-checked.
    _statement.bindString(_argIndex, assessmentId);
    _argIndex = 2;
    if (attemptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attemptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentId");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswered");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final int _cursorIndexOfCorrectReply = CursorUtil.getColumnIndexOrThrow(_cursor, "correctReply");
      final int _cursorIndexOfIncorrectReply = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrectReply");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfTextAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "textAnswers");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfInputCharacterLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "inputCharacterLimit");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<AssessmentQuestionEntity> _result = new ArrayList<AssessmentQuestionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssessmentQuestionEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        };
        final String _tmpAssessmentId;
        if (_cursor.isNull(_cursorIndexOfAssessmentId)) {
          _tmpAssessmentId = null;;
        } else {
          _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
        };
        final String _tmpAttemptId;
        if (_cursor.isNull(_cursorIndexOfAttemptId)) {
          _tmpAttemptId = null;;
        } else {
          _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
        };
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        };
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsAnswered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAnswered);
        _tmpIsAnswered = _tmp != 0;
        final Boolean _tmpIsCorrect;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        _tmpIsCorrect = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpCorrectReply;
        if (_cursor.isNull(_cursorIndexOfCorrectReply)) {
          _tmpCorrectReply = null;;
        } else {
          _tmpCorrectReply = _cursor.getString(_cursorIndexOfCorrectReply);
        };
        final String _tmpIncorrectReply;
        if (_cursor.isNull(_cursorIndexOfIncorrectReply)) {
          _tmpIncorrectReply = null;;
        } else {
          _tmpIncorrectReply = _cursor.getString(_cursorIndexOfIncorrectReply);
        };
        final List<String> _tmpResponse;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResponse);
        }
        _tmpResponse = getConverters().splitCommaSeparated(_tmp_2);
        final List<String> _tmpTextAnswers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTextAnswers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTextAnswers);
        }
        _tmpTextAnswers = getConverters().splitCommaSeparated(_tmp_3);
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final Integer _tmpInputCharacterLimit;
        if (_cursor.isNull(_cursorIndexOfInputCharacterLimit)) {
          _tmpInputCharacterLimit = null;
        } else {
          _tmpInputCharacterLimit = _cursor.getInt(_cursorIndexOfInputCharacterLimit);
        };
        final String _tmpAttachmentUrl;
        if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
          _tmpAttachmentUrl = null;;
        } else {
          _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        };
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        };
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _item = new AssessmentQuestionEntity(_tmpId,_tmpAssessmentId,_tmpAttemptId,_tmpName,_tmpOrder,_tmpType,_tmpIsAnswered,_tmpIsCorrect,_tmpCorrectReply,_tmpIncorrectReply,_tmpResponse,_tmpTextAnswers,_tmpTimeSpent,_tmpInputCharacterLimit,_tmpAttachmentUrl,_tmpAttachment,_tmpWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getSecondsRemaining(final String assessmentId, final String attemptId) {
    final String _sql = "select timeOutAt from lesson_assessment_attempt where assessmentId = ? and attemptId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, assessmentId);
    _argIndex = 2;
    _statement.bindString(_argIndex, attemptId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // The query selects a single column, so index 0 is timeOutAt.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
   * Stores the attempt's grade: the weight of its correct questions as a percentage of the weight
   * of all its questions. Returns the number of attempt rows updated.
   */
  @Override
  public int calculateAttemptScore(final String assessmentId, final String attemptId) {
    __db.assertNotSuspendingTransaction();
    // The subquery sums the weights of questions marked correct and divides by the sum of all
    // weights in the same attempt. For example, correct questions weighing 2 and 1 plus an
    // incorrect one weighing 1 give 100.0 * 3 / 4 = 75.0. The 100.0 literal keeps the division in
    // floating point. If the attempt has no questions, or its weights sum to 0, SQLite yields
    // NULL, and the grade is set to NULL.
    final SupportSQLiteStatement _stmt = __db.compileStatement("update lesson_assessment_attempt set grade = "
        + "(select 100.0 * sum(case when isCorrect = 1 then weight else 0 end) / sum(weight) "
        + "from lesson_assessment_question where assessmentId = ? and attemptId = ?) "
        + "where assessmentId = ? and attemptId = ?");
    // The two ids are each bound twice: indexes 1 and 2 filter the questions in the subquery, and
    // indexes 3 and 4 pick the attempt row to update.
    _stmt.bindString(1, assessmentId);
    _stmt.bindString(2, attemptId);
    _stmt.bindString(3, assessmentId);
    _stmt.bindString(4, attemptId);
    __db.beginTransaction();
    try {
      // The count is the number of attempt rows the two ids matched. When it is 0, no grade was
      // written anywhere.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The stored grade of the attempt, 0 when there is none.
   */
  @Override
  public int getAttemptScore(final String assessmentId, final String attemptId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select grade from lesson_assessment_attempt where assessmentId = ? and attemptId = ?", 2);
    _statement.bindString(1, assessmentId);
    _statement.bindString(2, attemptId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The int cast truncates the float grade toward zero, so 66.67 becomes 66 and 99.9 becomes
      // 99. When there is no row or the grade is NULL, the method returns 0 without reading a
      // value.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? (int) _cursor.getFloat(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
