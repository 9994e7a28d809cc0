/*
 * Stores xAPI statements recorded during an offline lesson and later uploads everything stored for
 * an attempt. saveStatements turns each Statement into a StatementEntity, stores the batch, then
 * hands the statements to processStatements. processStatements maps the passed and completed verbs
 * to a Complete lesson status and failed to Failed, and reports each one to the event sink, which
 * must be an OfflineCourseEnrollmentRepository. startSyncingXapiData is called on its own with an
 * attempt id to post the stored rows and then remove them.
 */
package app.course.offline.web;

import android.database.sqlite.SQLiteConstraintException;
import app.assessment.data.entity.ActivityProfileEntity;
import app.assessment.data.entity.ActivityStateEntity;
import app.assessment.data.entity.OfflineStatementDao;
import app.assessment.data.entity.StatementEntity;
import app.assessment.data.entity.StatementJsonParser;
import app.network.api.XapiApi;
import app.data.repository.course.offline.OfflineCourseEnrollmentRepository;
import app.data.offline.OfflineEventSink;
import app.data.statement.StatementParser;
import app.data.statement.StatementSource;
import app.course.usecase.offline.OfflineLessonException;
import app.ext.AppExtensionsKt;
import com.beltezo.app.data.db.AppDatabase;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.offline.Statement;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public final class StatementSaver implements StatementSource {
	public final OfflineEventSink enrollmentRepository;
	public final OfflineStatementDao statementDao;
	public final StatementParser statementConverter = new StatementJsonParser();
	public final XapiApi tinCanApi;

	public StatementSaver(AppDatabase appDatabase, OfflineEventSink offlineEventSink, XapiApi xapiApi) {
		Intrinsics.checkNotNullParameter(appDatabase, "db");
		Intrinsics.checkNotNullParameter(offlineEventSink, "offlineCourseEnrollmentRepository");
		Intrinsics.checkNotNullParameter(xapiApi, "tinCanApi");
		this.enrollmentRepository = offlineEventSink;
		this.tinCanApi = xapiApi;
		this.statementDao = appDatabase.getUserDao();
	}

	public List<String> saveStatements(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail courseLessonDetail, List<Statement> list) {
		Intrinsics.checkNotNullParameter(courseInfo, "courseInfo");
		Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
		Intrinsics.checkNotNullParameter(courseLessonDetail, "lesson");
		Intrinsics.checkNotNullParameter(list, "statements");
		ArrayList<StatementEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
		Iterator<Statement> it = list.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			Statement statement = (Statement) next;
			// Created time is stored as epoch milliseconds.
			arrayList.add(new StatementEntity(statement.getId(), statement.getAttemptId(), statement.getVerb(), statement.getPayload(), statement.getCreatedTime().toEpochMilli()));
		}
		try {
			// Rows are stored before any status is marked, so a constraint failure here stops the
			// batch before any lesson status changes.
			this.statementDao.replaceAttempts(arrayList);
			processStatements(courseInfo, courseDetails, courseLessonDetail, list);
			// The returned ids follow the input order, one for each statement.
			ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
			Iterator<StatementEntity> it2 = arrayList.iterator();
			while (it2.hasNext()) {
				StatementEntity next2 = it2.next();
				arrayList2.add(next2.id);
			}
			Timber.d(Intrinsics.stringPlus("new statement saved, ", arrayList2));
			return arrayList2;
		} catch (SQLiteConstraintException unused) {
			throw new OfflineLessonException("Statement with the same id exist, statement is immutable");
		}
	}

	/**
	 * Sends the attempt's stored statements, activity profiles and activity states to the LMS, in
	 * the order they were stored, then drops them. A failed call throws and keeps them.
	 */
	public final void startSyncingXapiData(String attemptId) {
		Intrinsics.checkNotNullParameter(attemptId, "attemptId");
		// One JSON media type is shared by all three upload loops.
		MediaType json = MediaType.Companion.get("application/json");
		for (StatementEntity statement : statementDao.getAttempts(attemptId)) {
			// Each response is closed once its call returns. If a call throws, the method ends
			// before the deletes, so the next sync sends everything again, including rows that
			// were already posted.
			AppExtensionsKt.closeResponse(tinCanApi.postXapiStatement(attemptId, RequestBody.Companion.create(statement.payload, json)));
		}
		// Profiles are read with getAttemptsByCourse and states with getStatementsByCourse, each
		// given the attempt id.
		for (ActivityProfileEntity profile : statementDao.getAttemptsByCourse(attemptId)) {
			AppExtensionsKt.closeResponse(tinCanApi.postActivityProfile(attemptId, profile.activityId, profile.id, RequestBody.Companion.create(profile.payload, json)));
		}
		for (ActivityStateEntity state : statementDao.getStatementsByCourse(attemptId)) {
			AppExtensionsKt.closeResponse(tinCanApi.putActivityState(attemptId, state.activityId, state.id, RequestBody.Companion.create(state.payload, json)));
		}
		// Reached only after all three loops have finished.
		statementDao.deleteStatementsByAttempt(attemptId);
		statementDao.deleteProfilesByAttempt(attemptId);
		statementDao.deleteStatesByAttempt(attemptId);
	}

	public final void processStatements(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail courseLessonDetail, List<Statement> list) {
		OfflineCourseEnrollmentRepository offlineCourseEnrollmentRepository;
		String str;
		for (Statement statement : list) {
			Timber.d(Intrinsics.stringPlus("process xAPI statement, verb=", statement.getVerb()));
			String verb = statement.getVerb();
			// The verb's hash picks a branch, then equals confirms the exact string, so a
			// different verb with the same hash is skipped. For example, the completed verb
			// matches the last branch and yields Complete.
			int hashCode = verb.hashCode();
			if (hashCode != 1580711) {
				if (hashCode != 391883105) {
					if (hashCode == 678479252 && verb.equals("http://adlnet.gov/expapi/verbs/passed")) {
						// The cast requires the sink to be an OfflineCourseEnrollmentRepository;
						// any other sink throws ClassCastException at the first matching verb.
						offlineCourseEnrollmentRepository = (OfflineCourseEnrollmentRepository) this.enrollmentRepository;
						str = "Complete";
					} else {
						// Any other verb is logged and ignored.
						continue;
					}
				} else if (verb.equals("http://adlnet.gov/expapi/verbs/failed")) {
					offlineCourseEnrollmentRepository = (OfflineCourseEnrollmentRepository) this.enrollmentRepository;
					str = "Failed";
				} else {
					continue;
				}
			} else if (verb.equals("http://adlnet.gov/expapi/verbs/completed")) {
				offlineCourseEnrollmentRepository = (OfflineCourseEnrollmentRepository) this.enrollmentRepository;
				str = "Complete";
			} else {
				continue;
			}
			// Each matching statement makes its own call, so a batch with completed and then
			// failed marks Complete and then Failed, in that order.
			offlineCourseEnrollmentRepository.markLessonStatus(courseInfo, courseDetails, courseLessonDetail, str);
		}
	}
}
