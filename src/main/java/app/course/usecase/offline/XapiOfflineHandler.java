/*
 * Answers xAPI-style web requests from local storage by turning each HTTP method on activity
 * profiles, activity states and statements into reads and writes on the repository. Each handler
 * switches on the method, reads the query parameters it needs from the request URL, and throws
 * InvalidParameterException when a parameter or the body is missing. A GET returns stored payloads
 * as a JSON response or throws ResourceNotFoundException. Most writes and deletes answer with one
 * shared, lazily created 204 response; statement POST instead returns the save result as JSON. A
 * null or unlisted method ends in NotImplementedError.
 */
package app.course.usecase.offline;

import android.webkit.WebResourceResponse;

import app.assessment.data.entity.ActivityProfileEntity;
import app.assessment.data.entity.ActivityStateEntity;
import app.assessment.data.entity.StatementEntity;
import app.course.offline.web.StatementSaver;
import app.data.statement.OfflineWebResourceRequest;
import app.data.statement.StatementParser;
import app.data.statement.StatementSource;
import app.ext.AppExtensionsKt;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.offline.ActivityProfile;
import com.beltezo.app.domain.type.course.offline.ActivityState;
import com.beltezo.app.domain.type.course.offline.Statement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import app.logging.Logger;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class XapiOfflineHandler {
    /**
     * Each handler casts this field to StatementSaver to reach statementDao or saveStatements.
     */
    public final StatementSource repository;
    /**
     * Comes from the saver's statementConverter. Only handleStatement uses it, to parse PUT and
     * POST bodies into Statement objects.
     */
    public final StatementParser statements;
    /**
     * Holds the single 204 response. The factory runs on the first noContentResponse call, and
     * later calls return that same object.
     */
    public final Lazy lazyNoContentResponse;

    /**
     * The cast here means a StatementSource that is not a StatementSaver fails with
     * ClassCastException at construction, not on the first request.
     */
    public XapiOfflineHandler(StatementSource offlineXapiDataRepository) {
        this.repository = offlineXapiDataRepository;
        this.statements = ((StatementSaver) offlineXapiDataRepository).statementConverter;
        this.lazyNoContentResponse = LazyKt.lazy(NoContentResponseFactory.INSTANCE);
    }

    /**
     * Profiles are keyed by activityId and profileId. GET returns one payload, or every payload of
     * the activity when profileId is absent. PUT and POST both store a new profile stamped with
     * the current epoch milliseconds. DELETE removes the profile that matches both ids.
     */
    public final WebResourceResponse handleActivityProfile(OfflineWebResourceRequest request) {
        String method = request.getMethod();
        if (method != null) {
            // The switch runs on String.hashCode, and each case re-checks with equals. A method
            // whose hash matches but whose text differs breaks out and reaches the
            // NotImplementedError at the end.
            switch (method.hashCode()) {
                case 70454:
                    if (method.equals("GET")) {
                        // activityId is required for both GET forms; whether profileId is present
                        // decides between a single lookup and a listing.
                        String queryParameter = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter2 = request.getUrl().getQueryParameter("profileId");
                        if (queryParameter2 != null) {
                            StatementSaver statementSaver = (StatementSaver) this.repository;
                            // The DAO takes profileId first, then activityId.
                            ActivityProfileEntity profileEntity = statementSaver.statementDao.getAttemptByIds(queryParameter2, queryParameter);
                            ActivityProfile activityProfile = profileEntity == null ? null : AppExtensionsKt.toActivityProfile(profileEntity);
                            String payload;
                            WebResourceResponse createJsonWebResponse;
                            // The chained assignments continue only while each value is non-null.
                            // A missing row, a null payload or a null response all lead to the
                            // same ResourceNotFoundException.
                            if (activityProfile == null || (payload = activityProfile.getPayload()) == null || (createJsonWebResponse = AppExtensionsKt.createJsonWebResponse(payload)) == null) {
                                throw new ResourceNotFoundException("Activity profile not found");
                            }
                            return createJsonWebResponse;
                        }
                        // Without a profileId, all profiles of the activity are returned
                        StatementSaver statementSaver = (StatementSaver) this.repository;
                        // The activityId is passed as this method's only argument.
                        Iterable<ActivityProfileEntity> profileEntities = statementSaver.statementDao.getAttemptsByUser(queryParameter);
                        // collectionSizeOrDefault presizes the list from the Iterable's size when
                        // it is a Collection, and uses 10 otherwise.
                        ArrayList<ActivityProfile> activityProfiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profileEntities, 10));
                        for (ActivityProfileEntity profileEntity : profileEntities) {
                            activityProfiles.add(AppExtensionsKt.toActivityProfile(profileEntity));
                        }
                        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityProfiles, 10));
                        Iterator<ActivityProfile> it = activityProfiles.iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().getPayload());
                        }
                        // ArrayList.toString joins the raw payloads inside brackets with ", ",
                        // without quoting them. For example, {"a":1} and {"b":2} become [{"a":1},
                        // {"b":2}], and no profiles give []. A null payload appears as null.
                        return AppExtensionsKt.createJsonWebResponse(arrayList.toString());
                    }
                    break;
                case 79599:
                    if (method.equals("PUT")) {
                        String queryParameter3 = request.getUrl().getQueryParameter("profileId");
                        if (queryParameter3 == null) {
                            throw new InvalidParameterException("Missing parameter: profileId");
                        }
                        String queryParameter4 = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter4 == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter5 = request.getUrl().getQueryParameter("attemptId");
                        if (queryParameter5 == null) {
                            throw new InvalidParameterException("Missing parameter: attemptId");
                        }
                        // A null or empty body leaves jsonString null, which is rejected below;
                        // otherwise the bytes are decoded as UTF-8.
                        byte[] bArr = request.payload;
                        String jsonString = null;
                        if (bArr != null && bArr.length != 0) {
                            jsonString = new String(bArr, Charsets.UTF_8);
                        }
                        if (jsonString == null) {
                            throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                        }
                        StatementSaver statementSaver = (StatementSaver) this.repository;
                        // Argument order is profileId, activityId, attemptId, payload, then the
                        // save time in epoch milliseconds.
                        ActivityProfileEntity profileEntity = new ActivityProfileEntity(queryParameter3, queryParameter4, queryParameter5, jsonString, Instant.now().toEpochMilli());
                        statementSaver.statementDao.insertAttempt(profileEntity);
                        Logger.debug(Intrinsics.stringPlus("new activity profile saved, ", AppExtensionsKt.toActivityProfile(profileEntity)));
                        // Answers with the shared empty 204 response, not a copy.
                        return noContentResponse();
                    }
                    break;
                case 2461856:
                    // Validates the same three parameters and the body exactly as PUT does, and
                    // stores the profile the same way.
                    if (method.equals("POST")) {
                        String queryParameter6 = request.getUrl().getQueryParameter("profileId");
                        if (queryParameter6 == null) {
                            throw new InvalidParameterException("Missing parameter: profileId");
                        }
                        String queryParameter7 = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter7 == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter8 = request.getUrl().getQueryParameter("attemptId");
                        if (queryParameter8 == null) {
                            throw new InvalidParameterException("Missing parameter: attemptId");
                        }
                        byte[] bArr2 = request.payload;
                        String jsonString2 = null;
                        if (bArr2 != null && bArr2.length != 0) {
                            jsonString2 = new String(bArr2, Charsets.UTF_8);
                        }
                        if (jsonString2 == null) {
                            throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                        }
                        StatementSaver statementSaver2 = (StatementSaver) this.repository;
                        ActivityProfileEntity profileEntity2 = new ActivityProfileEntity(queryParameter6, queryParameter7, queryParameter8, jsonString2, Instant.now().toEpochMilli());
                        statementSaver2.statementDao.insertAttempt(profileEntity2);
                        Logger.debug(Intrinsics.stringPlus("new activity profile saved, ", AppExtensionsKt.toActivityProfile(profileEntity2)));
                        return noContentResponse();
                    }
                    break;
                case 2012838315:
                    if (method.equals("DELETE")) {
                        // Both ids are required here, unlike GET, where profileId is optional.
                        String queryParameter9 = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter9 == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter10 = request.getUrl().getQueryParameter("profileId");
                        if (queryParameter10 == null) {
                            throw new InvalidParameterException("Missing parameter: profileId");
                        }
                        StatementSaver statementSaver3 = (StatementSaver) this.repository;
                        Logger.debug("delete activity profile, stateId=" + queryParameter10 + ", activityId=" + queryParameter9);
                        // As in the GET lookup, profileId is passed before activityId.
                        statementSaver3.statementDao.deleteProfileByIdAndActivity(queryParameter10, queryParameter9);
                        return noContentResponse();
                    }
                    break;
            }
        }
        // Reached for a null method, an unlisted method, or a case whose equals check failed.
        // NotImplementedError extends Error, so handlers that catch only Exception will not catch
        // it.
        throw new NotImplementedError(Intrinsics.stringPlus(request.getMethod(), " on activity profile is not supported"));
    }

    /**
     * Works like handleActivityProfile, but for states keyed by activityId and stateId. Writes
     * also require attemptId and agent and accept an optional registrationId. DELETE clears every
     * state of the activity when stateId is absent or empty.
     */
    public final WebResourceResponse handleActivityState(OfflineWebResourceRequest request) {
        String method = request.getMethod();
        if (method != null) {
            switch (method.hashCode()) {
                case 70454:
                    // Every path in the else branch returns or throws, so control never falls into
                    // the PUT case despite the missing break.
                    if (!method.equals("GET")) {
                        break;
                    } else {
                        String queryParameter = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter2 = request.getUrl().getQueryParameter("stateId");
                        if (queryParameter2 != null) {
                            StatementSaver statementSaver = (StatementSaver) this.repository;
                            // The DAO takes stateId first, then activityId.
                            ActivityStateEntity stateEntity = statementSaver.statementDao.getStatementByIds(queryParameter2, queryParameter);
                            ActivityState activityState = stateEntity == null ? null : AppExtensionsKt.toActivityState(stateEntity);
                            String payload;
                            WebResourceResponse createJsonWebResponse;
                            if (activityState == null || (payload = activityState.getPayload()) == null || (createJsonWebResponse = AppExtensionsKt.createJsonWebResponse(payload)) == null) {
                                throw new ResourceNotFoundException("Activity state not found");
                            }
                            return createJsonWebResponse;
                        }
                        // Without a stateId, all states of the activity are returned
                        StatementSaver statementSaver = (StatementSaver) this.repository;
                        // The activityId is the only argument to this lookup.
                        Iterable<ActivityStateEntity> stateEntities = statementSaver.statementDao.getStatementsByAttempt(queryParameter);
                        ArrayList<ActivityState> activityStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stateEntities, 10));
                        for (ActivityStateEntity stateEntity : stateEntities) {
                            activityStates.add(AppExtensionsKt.toActivityState(stateEntity));
                        }
                        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityStates, 10));
                        Iterator<ActivityState> it = activityStates.iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().getPayload());
                        }
                        // The same bracketed ", " join as the profile listing, giving [] when no
                        // states exist.
                        return AppExtensionsKt.createJsonWebResponse(arrayList.toString());
                    }
                case 79599:
                    if (!method.equals("PUT")) {
                        break;
                    }
                    String queryParameter3 = request.getUrl().getQueryParameter("stateId");
                    if (queryParameter3 == null) {
                        throw new InvalidParameterException("Missing parameter: stateId");
                    }
                    String queryParameter4 = request.getUrl().getQueryParameter("activityId");
                    if (queryParameter4 == null) {
                        throw new InvalidParameterException("Missing parameter: activityId");
                    }
                    String queryParameter5 = request.getUrl().getQueryParameter("attemptId");
                    if (queryParameter5 == null) {
                        throw new InvalidParameterException("Missing parameter: attemptId");
                    }
                    String queryParameter6 = request.getUrl().getQueryParameter("agent");
                    if (queryParameter6 == null) {
                        throw new InvalidParameterException("Missing parameter: agent");
                    }
                    // registrationId is optional and may be stored as null.
                    String queryParameter7 = request.getUrl().getQueryParameter("registrationId");
                    byte[] bArr = request.payload;
                    String jsonString = null;
                    if (bArr != null && bArr.length != 0) {
                        jsonString = new String(bArr, Charsets.UTF_8);
                    }
                    if (jsonString == null) {
                        throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                    }
                    StatementSaver statementSaver = (StatementSaver) this.repository;
                    // Argument order is stateId, activityId, registrationId, attemptId, agent,
                    // payload, epoch milliseconds. Note that registrationId comes before
                    // attemptId.
                    ActivityStateEntity stateEntity = new ActivityStateEntity(queryParameter3, queryParameter4, queryParameter7, queryParameter5, queryParameter6, jsonString, Instant.now().toEpochMilli());
                    statementSaver.statementDao.insertStatement(stateEntity);
                    Logger.debug(Intrinsics.stringPlus("new activity state saved, ", AppExtensionsKt.toActivityState(stateEntity)));
                    return noContentResponse();
                case 2012838315:
                    if (!method.equals("DELETE")) {
                        break;
                    } else {
                        // Only activityId is required here; stateId decides whether one state or
                        // all of them are removed.
                        String queryParameter8 = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter8 == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter9 = request.getUrl().getQueryParameter("stateId");
                        StatementSaver statementSaver2 = (StatementSaver) this.repository;
                        Logger.debug("delete activity state, stateId=" + queryParameter9 + ", activityId=" + queryParameter8);
                        Integer deletedCount = null;
                        // For example, stateId=s1 deletes only state s1 of the activity, and once
                        // that returns a count the fallback is skipped. If stateId is missing or
                        // "", deletedCount stays null and every state of the activity is deleted.
                        if (queryParameter9 != null && queryParameter9.length() > 0) {
                            deletedCount = statementSaver2.statementDao.deleteStatementByIdAndActivity(queryParameter9, queryParameter8);
                        }
                        // Without a stateId, all states of the activity are removed
                        if (deletedCount == null) {
                            statementSaver2.statementDao.deleteStateByActivity(queryParameter8);
                        }
                        return noContentResponse();
                    }
                case 2461856:
                    if (!method.equals("POST")) {
                        break;
                    } else {
                        // Performs the same parameter checks, body decoding and insert as the PUT
                        // case.
                        String queryParameter10 = request.getUrl().getQueryParameter("stateId");
                        if (queryParameter10 == null) {
                            throw new InvalidParameterException("Missing parameter: stateId");
                        }
                        String queryParameter11 = request.getUrl().getQueryParameter("activityId");
                        if (queryParameter11 == null) {
                            throw new InvalidParameterException("Missing parameter: activityId");
                        }
                        String queryParameter12 = request.getUrl().getQueryParameter("attemptId");
                        if (queryParameter12 == null) {
                            throw new InvalidParameterException("Missing parameter: attemptId");
                        }
                        String queryParameter13 = request.getUrl().getQueryParameter("agent");
                        if (queryParameter13 == null) {
                            throw new InvalidParameterException("Missing parameter: agent");
                        }
                        String queryParameter14 = request.getUrl().getQueryParameter("registrationId");
                        byte[] bArr2 = request.payload;
                        String jsonString2 = null;
                        if (bArr2 != null && bArr2.length != 0) {
                            jsonString2 = new String(bArr2, Charsets.UTF_8);
                        }
                        if (jsonString2 == null) {
                            throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                        }
                        StatementSaver statementSaver3 = (StatementSaver) this.repository;
                        ActivityStateEntity stateEntity2 = new ActivityStateEntity(queryParameter10, queryParameter11, queryParameter14, queryParameter12, queryParameter13, jsonString2, Instant.now().toEpochMilli());
                        statementSaver3.statementDao.insertStatement(stateEntity2);
                        Logger.debug(Intrinsics.stringPlus("new activity state saved, ", AppExtensionsKt.toActivityState(stateEntity2)));
                        return noContentResponse();
                    }
            }
        }
        // Also reached by a non-matching equals check in any case above, because each of those
        // cases breaks out of the switch.
        throw new NotImplementedError(Intrinsics.stringPlus(request.getMethod(), " on activity state is not supported"));
    }

    /**
     * Statements are addressed by statementId for reads and by attemptId for writes. PUT parses
     * the body as one statement and saves it against the given course info, course and lesson,
     * answering 204. POST parses the body as several statements, saves them, and returns the text
     * of the save result as a JSON response.
     */
    public final WebResourceResponse handleStatement(CourseInfo courseInfo, CourseDetails course, CourseLessonDetail courseLessonDetail, OfflineWebResourceRequest request) throws JSONException {
        String method = request.getMethod();
        if (method != null) {
            switch (method.hashCode()) {
                case 70454:
                    if (method.equals("GET")) {
                        String queryParameter = request.getUrl().getQueryParameter("statementId");
                        if (queryParameter == null) {
                            throw new InvalidParameterException("Missing parameter: statementId");
                        }
                        StatementSaver statementSaver = (StatementSaver) this.repository;
                        // Looked up by statementId. The entity stores its creation time in epoch
                        // milliseconds, which is converted to an Instant for the Statement.
                        StatementEntity statementEntity = statementSaver.statementDao.getAttempt(queryParameter);
                        Statement statement;
                        if (statementEntity == null) {
                            statement = null;
                        } else {
                            Instant createdTime = Instant.ofEpochMilli(statementEntity.createdTime);
                            statement = new Statement(statementEntity.id, statementEntity.attemptId, statementEntity.verb, statementEntity.payload, createdTime);
                        }
                        String payload;
                        WebResourceResponse createJsonWebResponse;
                        // A missing row or a null payload both give ResourceNotFoundException.
                        if (statement == null || (payload = statement.getPayload()) == null || (createJsonWebResponse = AppExtensionsKt.createJsonWebResponse(payload)) == null) {
                            throw new ResourceNotFoundException("Statement not found");
                        }
                        return createJsonWebResponse;
                    }
                    break;
                case 79599:
                    if (method.equals("PUT")) {
                        String queryParameter2 = request.getUrl().getQueryParameter("attemptId");
                        if (queryParameter2 == null) {
                            throw new InvalidParameterException("Missing parameter: attemptId");
                        }
                        byte[] bArr = request.payload;
                        String jsonString = null;
                        if (bArr != null && bArr.length != 0) {
                            Charset charset = Charsets.UTF_8;
                            jsonString = new String(bArr, charset);
                        }
                        if (jsonString == null) {
                            throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                        }
                        StatementSaver statementSaver = (StatementSaver) this.repository;
                        StatementParser statementParser = this.statements;
                        // The single parsed statement is wrapped in a one-element list so that PUT
                        // and POST share the same saveStatements call.
                        statementSaver.saveStatements(courseInfo, course, courseLessonDetail, CollectionsKt.listOf(statementParser.parseStatement(queryParameter2, jsonString)));
                        return noContentResponse();
                    }
                    break;
                case 2461856:
                    if (method.equals("POST")) {
                        String queryParameter3 = request.getUrl().getQueryParameter("attemptId");
                        if (queryParameter3 == null) {
                            throw new InvalidParameterException("Missing parameter: attemptId");
                        }
                        WebResourceResponse response = null;
                        byte[] bArr2 = request.payload;
                        // Unlike PUT, emptiness is checked on the decoded string. A null body or
                        // an empty string leaves response null and leads to the Missing payload
                        // error.
                        if (bArr2 != null) {
                            Charset charset = Charsets.UTF_8;
                            String jsonString2 = new String(bArr2, charset);
                            if (jsonString2.length() > 0) {
                                List<Statement> parsedStatements = this.statements.parseStatements(queryParameter3, jsonString2);
                                // The response body is the toString of saveStatements' return
                                // value, sent through createJsonWebResponse.
                                response = AppExtensionsKt.createJsonWebResponse(((StatementSaver) this.repository).saveStatements(courseInfo, course, courseLessonDetail, parsedStatements).toString());
                            }
                        }
                        if (response == null) {
                            throw new InvalidParameterException(Intrinsics.stringPlus("Missing payload ", request.getUrl()));
                        }
                        return response;
                    }
                    break;
            }
        }
        // Only GET, PUT and POST are handled for statements, so DELETE and any other method end
        // here.
        throw new NotImplementedError(Intrinsics.stringPlus(request.getMethod(), " on statement is not supported"));
    }

    /**
     * Forces the lazy value on first use; repeated calls return the same WebResourceResponse
     * object.
     */
    public final WebResourceResponse noContentResponse() {
        return (WebResourceResponse) this.lazyNoContentResponse.getValue();
    }
}
