/*
 * Keeps the local copy of lesson surveys in SQLite through Room, across five lesson_survey_*
 * tables: survey meta rows, their questions, each question's options, attempts, and per-question
 * responses. The constructor builds one INSERT OR REPLACE adapter per table and a set of fixed
 * UPDATE and DELETE statements. Each write method acquires its statement, binds arguments, runs it
 * inside its own transaction and releases it. Read methods bind a pooled RoomSQLiteQuery, map
 * cursor columns by name into entity objects, and close the cursor and release the query in
 * finally. The list columns courseIds and responses go through the lazily fetched
 * CourseJsonConverter: joined into one string on write and split on read, so the two conversions
 * must round-trip.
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

import app.db.migration.CourseJsonConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract queries of TrackingDao against one RoomDatabase. All adapters and
 * statements are created in the constructor, and afterwards the only field that changes is the
 * converter cache.
 */
public final class LessonSurveyDaoImpl extends TrackingDao {
    /**
     * Every adapter, shared statement and read query targets this database, and the type converter
     * is looked up here too.
     */
    public final RoomDatabase __db;

    /**
     * Writes lesson_survey_meta rows with INSERT OR REPLACE, so inserting a meta whose key already
     * exists replaces the stored row instead of raising a constraint error.
     */
    public final EntityInsertionAdapter<SurveyMetaEntity> __insertionAdapterOfSurveyMetaEntity;

    /**
     * Writes lesson_survey_questions rows with the same replace-on-conflict rule, so re-saving a
     * question overwrites all nine columns, order included.
     */
    public final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

    /**
     * Writes lesson_survey_question_options rows; courseIds is the one column that passes through
     * the converter on the way in.
     */
    public final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity;

    /**
     * Writes lesson_survey_attempts rows, storing the two flags created and isSubmitted as 0 or 1.
     */
    public final EntityInsertionAdapter<SurveyAttemptEntity> __insertionAdapterOfSurveyAttemptEntity;

    /**
     * Writes lesson_survey_question_responses rows, storing the whole response list of a question
     * as one converted string.
     */
    public final EntityInsertionAdapter<QuestionResponseEntity> __insertionAdapterOfQuestionResponseEntity;

    /**
     * Sets isSubmitted on the attempts matched by both surveyId and attemptId; run by
     * updateAttemptCompleted.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSubmittedStatus;

    /**
     * Deletes every option row of one questionId; run by deleteAssessment.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAssessment;

    /**
     * Sets the created flag on attempts matched by surveyId and attemptId; run by
     * updateSurveyCreateHit and, through it, by markPending.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAttemptCreatedStatus;

    /**
     * Deletes every row of lesson_survey_meta; run by clearLessons.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearLessons;

    /**
     * Deletes the meta row whose id equals the bound value; run by deleteActivityState.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteActivityState;

    /**
     * Deletes every question row; run by clearActivities.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearActivities;

    /**
     * Deletes the questions of one surveyId; run by deleteStatements.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteStatements;

    /**
     * Deletes every option row; run by clearAll, which leaves the other four tables untouched.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Deletes every response row; run by clearSurveys.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearSurveys;

    /**
     * Deletes attempts by attemptId alone, across all surveys; run by deleteSurveyAttempts.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteSurveyAttempts;

    /**
     * Deletes every attempt row; run by clearAssessments.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAssessments;

    /**
     * Deletes the response rows of one question within one attempt; run by deleteAnswer.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetAttemptStatus;

    /**
     * Deletes all response rows of one attempt; run by deleteLesson.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteLesson;

    /**
     * Stays null until __getConverters first runs, then holds that instance for the life of this
     * object.
     */
    public CourseJsonConverter __courseJsonConverter;

    /**
     * Builds each adapter and shared statement against the given database. The SQL text is handed
     * over only when an adapter or statement is first acquired, so construction itself runs
     * nothing against the tables.
     */
    public LessonSurveyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a SurveyMetaEntity field by field. A field added to the entity is not stored until
        // both the column list and this bind are extended together.
        this.__insertionAdapterOfSurveyMetaEntity = new EntityInsertionAdapter<SurveyMetaEntity>(__db) {
            @Override
            public String createQuery() {
                // The twelve placeholders map, in order, to bind indices 1 to 12 below. Adding or
                // moving a column means changing both the list and every index after it.
                return "INSERT OR REPLACE INTO `lesson_survey_meta` (`id`,`courseId`,`name`,`description`,`introductionMessage`,`postCompletionMessage`,`isSinglePageLayout`,`showNavigation`,`allowNavigation`,`allowAnswerActions`,`allowScoredAnswers`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SurveyMetaEntity value) {
                // Each nullable string field takes one of two branches: SQL NULL when the field is
                // null, otherwise its text.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.courseId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.courseId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description);
                }
                if (value.introductionMessage == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.introductionMessage);
                }
                if (value.postCompletionMessage == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.postCompletionMessage);
                }
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0. getSurveyMeta reads
                // them back with a non-zero test.
                _tmp = value.isSinglePageLayout ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.showNavigation ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.allowNavigation ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.allowAnswerActions ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.allowScoredAnswers ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                // type is the last column, index 12; a null type is stored as NULL.
                if (value.type == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.type);
                }
            }
        };
        // In the question adapter, freeFormInputCharacterLimit is the only numeric column that may
        // be bound as NULL.
        this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
            @Override
            public String createQuery() {
                // order is back-quoted in the column list because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `lesson_survey_questions` (`id`,`surveyId`,`name`,`type`,`freeFormInputType`,`freeFormInputCharacterLimit`,`attachment`,`attachmentUrl`,`order`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.surveyId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.surveyId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                if (value.freeFormInputType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.freeFormInputType);
                }
                // The character limit is a nullable Integer. A missing limit is stored as NULL,
                // and a value such as 500 is widened to a long for bindLong.
                if (value.freeFormInputCharacterLimit == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.freeFormInputCharacterLimit);
                }
                if (value.attachment == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.attachment);
                }
                if (value.attachmentUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.attachmentUrl);
                }
                // order is a primitive int and is always bound; getAnswers sorts on it.
                stmt.bindLong(9, value.order);
            }
        };
        this.__insertionAdapterOfOptionEntity = new EntityInsertionAdapter<OptionEntity>(__db) {
            @Override
            public String createQuery() {
                // courseIds is stored in a single text column, so the option's list of course ids
                // must pass through the converter.
                return "INSERT OR REPLACE INTO `lesson_survey_question_options` (`id`,`questionId`,`name`,`order`,`customFieldValue`,`courseIds`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OptionEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.questionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.questionId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                stmt.bindLong(4, value.order);
                if (value.customFieldValue == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.customFieldValue);
                }
                // The list is joined into one string by the converter and bound with bindString,
                // with no null branch. getSurveyQuestions reverses this with splitCommaSeparated,
                // so join and split must round-trip.
                stmt.bindString(6, __getConverters().joinStrings(value.courseIds));
            }
        };
        this.__insertionAdapterOfSurveyAttemptEntity = new EntityInsertionAdapter<SurveyAttemptEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lesson_survey_attempts` (`attemptId`,`surveyId`,`created`,`isSubmitted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SurveyAttemptEntity value) {
                if (value.attemptId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.attemptId);
                }
                if (value.surveyId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.surveyId);
                }
                final int _tmp;
                // created and isSubmitted are both stored as 1 for true and 0 for false.
                // updateSurveyCreateHit and updateAttemptCompleted later change them in place.
                _tmp = value.created ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSubmitted ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
            }
        };
        this.__insertionAdapterOfQuestionResponseEntity = new EntityInsertionAdapter<QuestionResponseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lesson_survey_question_responses` (`attemptId`,`questionId`,`responses`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionResponseEntity value) {
                if (value.attemptId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.attemptId);
                }
                if (value.questionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.questionId);
                }
                // The response list is joined by the same converter as courseIds, and getAnswer
                // splits it back.
                stmt.bindString(3, __getConverters().joinStrings(value.responses));
            }
        };
        this.__preparedStmtOfUpdateSubmittedStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both keys must match. For surveyId "s1" and attemptId "a1", only rows with that
                // exact pair change; an attempt with the same attemptId under another survey is
                // left alone.
                final String _query = "update lesson_survey_attempts set isSubmitted = ? where surveyId = ? and attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAssessment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on questionId, so all options of the question are removed at once while
                // the question row itself stays.
                final String _query = "delete from lesson_survey_question_options where questionId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAttemptCreatedStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same key pair as the submitted update but writes the created column
                // instead.
                final String _query = "update lesson_survey_attempts set created = ? where surveyId = ? and attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearLessons = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every meta row goes regardless of course.
                final String _query = "delete from lesson_survey_meta";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteActivityState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is compared with the meta id column.
                final String _query = "delete from lesson_survey_meta where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearActivities = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every question of every survey is removed.
                final String _query = "delete from lesson_survey_questions";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatements = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Limited to one survey's questions through the surveyId column.
                final String _query = "delete from lesson_survey_questions where surveyId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every option of every question goes.
                final String _query = "delete from lesson_survey_question_options";
                return _query;
            }
        };
        this.__preparedStmtOfClearSurveys = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so responses of every attempt go.
                final String _query = "delete from lesson_survey_question_responses";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSurveyAttempts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches attemptId without surveyId, unlike the two attempt updates above. This
                // statement leaves the attempt's responses in place.
                final String _query = "delete from lesson_survey_attempts where attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAssessments = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every attempt of every survey is removed.
                final String _query = "delete from lesson_survey_attempts";
                return _query;
            }
        };
        this.__preparedStmtOfSetAttemptStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both placeholders must match, so only one question's response inside one attempt
                // is removed; the same question answered in other attempts stays.
                final String _query = "delete from lesson_survey_question_responses where questionId = ? and attemptId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLesson = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the responses of one attempt without touching the attempt row.
                final String _query = "delete from lesson_survey_question_responses where attemptId = ?";
                return _query;
            }
        };
    }

    // Lazily fetches the type converter registered on the database.
    public final synchronized CourseJsonConverter __getConverters() {
        // The method is synchronized so that two threads calling it at once see one lookup result
        // instead of racing on the field. After the first call it just returns the cached
        // instance.
        if (__courseJsonConverter == null) {
            // getTypeConverter returns the CourseJsonConverter instance registered with the
            // database, which both the adapters and the readers use.
            __courseJsonConverter = __db.getTypeConverter(CourseJsonConverter.class);
        }
        return __courseJsonConverter;
    }

    @Override
    public long insertSurveyMeta(final SurveyMetaEntity surveyMetaEntity) {
        // Room's guard against a blocking call made while a suspending transaction holds the
        // database. It runs before any statement, so a failure here leaves nothing half-written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The commit happens only if setTransactionSuccessful is reached. If the insert throws,
        // endTransaction in finally rolls the write back and the exception propagates.
        try {
            // Returns the rowid that insertAndReturnId reports for the row written.
            long _result = __insertionAdapterOfSurveyMetaEntity.insertAndReturnId(surveyMetaEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAnswers(final List<QuestionEntity> questions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction. If any row fails, none of the earlier
            // rows of this call stay; an empty list writes nothing.
            __insertionAdapterOfQuestionEntity.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSurveyQuestions(final List<OptionEntity> options) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list holds OptionEntity rows, and they are committed together or not at all.
            __insertionAdapterOfOptionEntity.insert(options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertSurveyAttempt(final SurveyAttemptEntity surveyAttempts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid reported for the attempt row.
            long _result = __insertionAdapterOfSurveyAttemptEntity.insertAndReturnId(surveyAttempts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertAnswer(final QuestionResponseEntity answer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes one response row per call and returns its rowid.
            long _result = __insertionAdapterOfQuestionResponseEntity.insertAndReturnId(answer);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSurveyCreateHit(final String surveyId, final String attemptId,
            final boolean createHit) {
        __db.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement. It is released in finally; otherwise
        // later callers would each get a newly compiled one instead of reusing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttemptCreatedStatus.acquire();
        int _argIndex = 1;
        // true is bound as 1 and false as 0, matching how the attempt adapter stored the flag.
        final int _tmp = createHit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null surveyId binds SQL NULL. Since NULL = NULL is not true in SQL, such a call
        // updates no row.
        if (surveyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, surveyId);
        }
        _argIndex = 3;
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            // The affected row count is discarded, so callers cannot tell whether any attempt
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, so it is free for the next
            // caller even when the update throws.
            __preparedStmtOfUpdateAttemptCreatedStatus.release(_stmt);
        }
    }

    @Override
    public void clearLessons() {
        __db.assertNotSuspendingTransaction();
        // Follows the same acquire, transaction and release pattern as updateSurveyCreateHit, with
        // nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLessons.acquire();
        __db.beginTransaction();
        try {
            // Removes every survey meta row; this call does not clear questions, options, attempts
            // or responses.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearLessons.release(_stmt);
        }
    }

    @Override
    public void deleteActivityState(final String surveyId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityState.acquire();
        int _argIndex = 1;
        // surveyId is bound directly with bindString and has no bindNull branch, so callers pass a
        // non-null id.
        _stmt.bindString(_argIndex, surveyId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteActivityState.release(_stmt);
        }
    }

    @Override
    public void clearActivities() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearActivities.acquire();
        __db.beginTransaction();
        try {
            // Deletes every question in every survey; options keep their rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearActivities.release(_stmt);
        }
    }

    @Override
    public void deleteStatements(final String surveyId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatements.acquire();
        int _argIndex = 1;
        // Only this survey's questions go. There is no null branch, so surveyId must be non-null.
        _stmt.bindString(_argIndex, surveyId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStatements.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // Clears the whole option table in one statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public void clearSurveys() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSurveys.acquire();
        __db.beginTransaction();
        try {
            // Clears all stored responses for all attempts.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearSurveys.release(_stmt);
        }
    }

    @Override
    public void deleteSurveyAttempts(final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveyAttempts.acquire();
        int _argIndex = 1;
        // A null attemptId binds NULL and so matches no row.
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSurveyAttempts.release(_stmt);
        }
    }

    @Override
    public void clearAssessments() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAssessments.acquire();
        __db.beginTransaction();
        try {
            // Removes every attempt. Responses are cleared separately, by clearSurveys or
            // deleteLesson.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAssessments.release(_stmt);
        }
    }

    @Override
    public void updateSurveySubmitted(final String surveyId, final String attemptId,
            final boolean isSubmitted) {
        // Runs the isSubmitted update and drops the row count it returns.
        updateAttemptCompleted(surveyId, attemptId, isSubmitted);
    }

    /**
     * Marks the attempt of a survey submitted on the device as waiting for the sync, in the column
     * that its maker names offline (created). isSubmitted is the sync's own flag: it is set as the
     * sync posts the responses, and the attempt call of a submitted row is not sent.
     */
    @Override
    public void markPending(final String surveyId, final String attemptId, final boolean pending) {
        // Writes through updateSurveyCreateHit and its shared created-column statement, in a
        // transaction of its own; isSubmitted is not touched.
        updateSurveyCreateHit(surveyId, attemptId, pending);
    }

    @Override
    public int updateAttemptCompleted(final String surveyId, final String attemptId,
            final boolean completed) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubmittedStatus.acquire();
        int _argIndex = 1;
        // completed is bound as 1 or 0 into the isSubmitted column.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (surveyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, surveyId);
        }
        _argIndex = 3;
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed: 1 when the surveyId and
            // attemptId pair exists once, and 0 when nothing matches, including when either id is
            // null.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSubmittedStatus.release(_stmt);
        }
    }

    @Override
    public void deleteAnswer(final String questionId, final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAttemptStatus.acquire();
        int _argIndex = 1;
        // Both ids are bound without null branches, so callers pass a non-null questionId and
        // attemptId.
        _stmt.bindString(_argIndex, questionId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, attemptId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetAttemptStatus.release(_stmt);
        }
    }

    @Override
    public void deleteLesson(final String attemptId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLesson.acquire();
        int _argIndex = 1;
        if (attemptId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attemptId);
        }
        __db.beginTransaction();
        try {
            // Deletes all responses for the attempt. The attempt row stays; deleteSurveyAttempts
            // is the separate step for that.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLesson.release(_stmt);
        }
    }

    @Override
    public void deleteAssessment(final String questionId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssessment.acquire();
        int _argIndex = 1;
        if (questionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, questionId);
        }
        __db.beginTransaction();
        try {
            // Removes the options of one question; a null questionId matches nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAssessment.release(_stmt);
        }
    }

    @Override
    public SurveyMetaEntity getSurveyMeta(final String attemptId) {
        // The argument named attemptId is compared with the id column of lesson_survey_meta.
        final String _sql = "select * from lesson_survey_meta where id = ?";
        // Takes a query object from Room's pool sized for one argument. It goes back to the pool
        // in finally, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound without a null branch, unlike the nullable lookups further down.
        _statement.bindString(_argIndex, attemptId);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread, with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so a missing column fails here before
            // any row is read.
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIntroductionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionMessage");
            final int _cursorIndexOfPostCompletionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "postCompletionMessage");
            final int _cursorIndexOfIsSinglePageLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "isSinglePageLayout");
            final int _cursorIndexOfShowNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "showNavigation");
            final int _cursorIndexOfAllowNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNavigation");
            final int _cursorIndexOfAllowAnswerActions = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAnswerActions");
            final int _cursorIndexOfAllowScoredAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowScoredAnswers");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final SurveyMetaEntity _result;
            // Only the first row is mapped. When no row has the id, the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final String _tmpCourseId;
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _tmpCourseId = null;
                } else {
                    _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpIntroductionMessage;
                if (_cursor.isNull(_cursorIndexOfIntroductionMessage)) {
                    _tmpIntroductionMessage = null;
                } else {
                    _tmpIntroductionMessage = _cursor.getString(_cursorIndexOfIntroductionMessage);
                }
                final String _tmpPostCompletionMessage;
                if (_cursor.isNull(_cursorIndexOfPostCompletionMessage)) {
                    _tmpPostCompletionMessage = null;
                } else {
                    _tmpPostCompletionMessage = _cursor.getString(_cursorIndexOfPostCompletionMessage);
                }
                final boolean _tmpIsSinglePageLayout;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSinglePageLayout);
                // Any non-zero value reads as true, so a stored 1 (or even 2) gives true and only
                // 0 gives false.
                _tmpIsSinglePageLayout = _tmp != 0;
                final boolean _tmpShowNavigation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShowNavigation);
                _tmpShowNavigation = _tmp_1 != 0;
                final boolean _tmpAllowNavigation;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAllowNavigation);
                _tmpAllowNavigation = _tmp_2 != 0;
                final boolean _tmpAllowAnswerActions;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAllowAnswerActions);
                _tmpAllowAnswerActions = _tmp_3 != 0;
                final boolean _tmpAllowScoredAnswers;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfAllowScoredAnswers);
                _tmpAllowScoredAnswers = _tmp_4 != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // Arguments must follow the entity's constructor order. The five booleans share
                // one type, so swapping two of them would still compile.
                _result = new SurveyMetaEntity(_tmpSurveyId,_tmpCourseId,_tmpName,_tmpDescription,_tmpIntroductionMessage,_tmpPostCompletionMessage,_tmpIsSinglePageLayout,_tmpShowNavigation,_tmpAllowNavigation,_tmpAllowAnswerActions,_tmpAllowScoredAnswers,_tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the pool, on both the
            // found and not-found paths.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public QuestionEntity getQuestion(final String questionId) {
        // Looks up one question by its id; the result is null when none matches.
        final String _sql = "select * from lesson_survey_questions where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, questionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFreeFormInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFormInputType");
            final int _cursorIndexOfFreeFormInputCharacterLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFormInputCharacterLimit");
            final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
            final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
            // Here the order column is named as a plain string; quoting matters only inside SQL
            // text.
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final QuestionEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpFreeFormInputType;
                if (_cursor.isNull(_cursorIndexOfFreeFormInputType)) {
                    _tmpFreeFormInputType = null;
                } else {
                    _tmpFreeFormInputType = _cursor.getString(_cursorIndexOfFreeFormInputType);
                }
                // The limit is kept as a nullable Integer so that a stored NULL stays null instead
                // of becoming a number.
                final Integer _tmpFreeFormInputCharacterLimit;
                if (_cursor.isNull(_cursorIndexOfFreeFormInputCharacterLimit)) {
                    _tmpFreeFormInputCharacterLimit = null;
                } else {
                    _tmpFreeFormInputCharacterLimit = _cursor.getInt(_cursorIndexOfFreeFormInputCharacterLimit);
                }
                final String _tmpAttachment;
                if (_cursor.isNull(_cursorIndexOfAttachment)) {
                    _tmpAttachment = null;
                } else {
                    _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
                }
                final String _tmpAttachmentUrl;
                if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
                    _tmpAttachmentUrl = null;
                } else {
                    _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
                }
                final int _tmpOrder;
                // order is read without an isNull check because the entity holds it as a primitive
                // int.
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result = new QuestionEntity(_tmpId,_tmpSurveyId,_tmpName,_tmpType,_tmpFreeFormInputType,_tmpFreeFormInputCharacterLimit,_tmpAttachment,_tmpAttachmentUrl,_tmpOrder);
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
    public List<QuestionEntity> getAnswers(final String surveyId) {
        // Sorts ascending by the order column, quoted because ORDER is an SQL keyword. Stored
        // orders 2, 0, 1 come back as 0, 1, 2; rows with equal order come back in no defined
        // sequence.
        final String _sql = "select * from lesson_survey_questions where surveyId = ? order by \"order\" ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFreeFormInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFormInputType");
            final int _cursorIndexOfFreeFormInputCharacterLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFormInputCharacterLimit");
            final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
            final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            // The list is sized to the row count up front and returned even when empty, so callers
            // get an empty list rather than null.
            final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so every row, the first included, is visited
            // once.
            while (_cursor.moveToNext()) {
                final QuestionEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpFreeFormInputType;
                if (_cursor.isNull(_cursorIndexOfFreeFormInputType)) {
                    _tmpFreeFormInputType = null;
                } else {
                    _tmpFreeFormInputType = _cursor.getString(_cursorIndexOfFreeFormInputType);
                }
                final Integer _tmpFreeFormInputCharacterLimit;
                if (_cursor.isNull(_cursorIndexOfFreeFormInputCharacterLimit)) {
                    _tmpFreeFormInputCharacterLimit = null;
                } else {
                    _tmpFreeFormInputCharacterLimit = _cursor.getInt(_cursorIndexOfFreeFormInputCharacterLimit);
                }
                final String _tmpAttachment;
                if (_cursor.isNull(_cursorIndexOfAttachment)) {
                    _tmpAttachment = null;
                } else {
                    _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
                }
                final String _tmpAttachmentUrl;
                if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
                    _tmpAttachmentUrl = null;
                } else {
                    _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
                }
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _item = new QuestionEntity(_tmpId,_tmpSurveyId,_tmpName,_tmpType,_tmpFreeFormInputType,_tmpFreeFormInputCharacterLimit,_tmpAttachment,_tmpAttachmentUrl,_tmpOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public QuestionResponseEntity getAnswer(final String questionId, final String attemptId) {
        // Fetches the response of one question inside one attempt.
        final String _sql = "select * from lesson_survey_question_responses where questionId = ? and attemptId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null questionId binds NULL, which matches no row, so the method then returns null.
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        _argIndex = 2;
        // attemptId has no null branch and must be non-null.
        _statement.bindString(_argIndex, attemptId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
            final int _cursorIndexOfResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "responses");
            final QuestionResponseEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpQuestionId;
                if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                    _tmpQuestionId = null;
                } else {
                    _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                }
                final List<String> _tmpResponses;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfResponses)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfResponses);
                }
                // The converter is called even when the column is NULL. In that case
                // splitCommaSeparated receives null and decides what list the entity gets.
                _tmpResponses = __getConverters().splitCommaSeparated(_tmp);
                _result = new QuestionResponseEntity(_tmpAttemptId,_tmpQuestionId,_tmpResponses);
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
    public SurveyAttemptEntity findSurveyAttempt(final String surveyId, final boolean isSubmitted) {
        // Finds an attempt of the survey with the given submitted flag, for example one still open
        // with isSubmitted false.
        final String _sql = "select * from lesson_survey_attempts where surveyId = ? and isSubmitted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (surveyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, surveyId);
        }
        _argIndex = 2;
        // The flag is bound as 1 or 0 to compare with the stored integer, matching the values the
        // adapter and the update statements write.
        final int _tmp = isSubmitted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final SurveyAttemptEntity _result;
            // There is no ORDER BY. If several attempts match, only the first row SQLite returns
            // is mapped, and the query does not fix which one that is.
            if (_cursor.moveToFirst()) {
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final boolean _tmpCreated;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCreated);
                _tmpCreated = _tmp_1 != 0;
                final boolean _tmpIsSubmitted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp_2 != 0;
                // Builds the attempt with both flags decoded. created and isSubmitted are
                // independent, so any of the four combinations can come back.
                _result = new SurveyAttemptEntity(_tmpAttemptId,_tmpSurveyId,_tmpCreated,_tmpIsSubmitted);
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
    public SurveyAttemptEntity getSurveyAttempt(final String surveyId, final String attemptId) {
        // Looks up one attempt by survey and attempt id; both are bound without null branches.
        final String _sql = "select * from lesson_survey_attempts where surveyId = ? and attemptId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyId);
        _argIndex = 2;
        _statement.bindString(_argIndex, attemptId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            final SurveyAttemptEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final boolean _tmpCreated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCreated);
                _tmpCreated = _tmp != 0;
                final boolean _tmpIsSubmitted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp_1 != 0;
                _result = new SurveyAttemptEntity(_tmpAttemptId,_tmpSurveyId,_tmpCreated,_tmpIsSubmitted);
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
    public List<SurveyAttemptEntity> getSurveyAttempts(final String surveyId) {
        // Lists every attempt of one survey, in no set order.
        final String _sql = "select * from lesson_survey_attempts where surveyId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            // A survey with no attempts yields an empty list, never null.
            final List<SurveyAttemptEntity> _result = new ArrayList<SurveyAttemptEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SurveyAttemptEntity _item;
                final String _tmpAttemptId;
                if (_cursor.isNull(_cursorIndexOfAttemptId)) {
                    _tmpAttemptId = null;
                } else {
                    _tmpAttemptId = _cursor.getString(_cursorIndexOfAttemptId);
                }
                final String _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                    _tmpSurveyId = null;
                } else {
                    _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
                }
                final boolean _tmpCreated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCreated);
                _tmpCreated = _tmp != 0;
                final boolean _tmpIsSubmitted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp_1 != 0;
                // Each row becomes its own entity, and any NULL id column comes through as null in
                // the entity.
                _item = new SurveyAttemptEntity(_tmpAttemptId,_tmpSurveyId,_tmpCreated,_tmpIsSubmitted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OptionEntity> getSurveyQuestions(final String questionId) {
        // Returns a question's options sorted ascending by their order column, quoted for the same
        // keyword reason as in getAnswers.
        final String _sql = "select * from lesson_survey_question_options where questionId = ? order by \"order\" ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null questionId yields an empty list, since NULL matches nothing.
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
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfCustomFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldValue");
            final int _cursorIndexOfCourseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIds");
            final List<OptionEntity> _result = new ArrayList<OptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OptionEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpQuestionId;
                if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                    _tmpQuestionId = null;
                } else {
                    _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final String _tmpCustomFieldValue;
                if (_cursor.isNull(_cursorIndexOfCustomFieldValue)) {
                    _tmpCustomFieldValue = null;
                } else {
                    _tmpCustomFieldValue = _cursor.getString(_cursorIndexOfCustomFieldValue);
                }
                final List<String> _tmpCourseIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCourseIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCourseIds);
                }
                // courseIds goes back through splitCommaSeparated, the reverse of joinStrings in
                // the option adapter; a NULL column reaches the converter as null.
                _tmpCourseIds = __getConverters().splitCommaSeparated(_tmp);
                // Arguments follow the constructor order id, questionId, name, order,
                // customFieldValue, courseIds.
                _item = new OptionEntity(_tmpId,_tmpQuestionId,_tmpName,_tmpOrder,_tmpCustomFieldValue,_tmpCourseIds);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup order as the other reads, and it runs even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
