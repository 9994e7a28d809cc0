/*
 * Converts lesson details between the stored CourseLessonDetailsEntity and the CourseLessonDetail
 * domain type. Reading restores enum types, derives the content type, and turns empty attempt
 * values into fallbacks or null. Writing copies the collections and stores a null attempt id as an
 * empty string, so the two directions agree on how "no attempt" is kept.
 */
package app.data.repository.course;

import app.database.lesson.CourseLessonDetailsEntity;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.LessonContentType;
import com.beltezo.app.domain.type.course.LessonType;

import app.ext.AppExtensionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CourseLessonDetailEntityMapper {
    public final CourseLessonDetail fromEntity(CourseLessonDetailsEntity lessonDetailsEntity) {
        String id = lessonDetailsEntity.id;
        String name = lessonDetailsEntity.name;
        String posterUrl = lessonDetailsEntity.posterUrl;
        boolean seekingDisabled = lessonDetailsEntity.isSeekingDisabled;
        String source = lessonDetailsEntity.source;
        String mimeType = lessonDetailsEntity.mimeType;
        String lessonFormat = lessonDetailsEntity.lessonFormat;
        // The content type is recomputed from the lesson type, format, MIME type and whether any
        // sources exist, rather than stored. LessonType.valueOf throws if the stored type text is
        // not a constant name.
        LessonContentType contentType = AppExtensionsKt.resolveContentType(
                LessonType.valueOf(lessonDetailsEntity.type),
                lessonDetailsEntity.lessonFormat,
                lessonDetailsEntity.mimeType,
                !lessonDetailsEntity.sources.isEmpty());
        // toList and toMap give the domain object its own collections, separate from the entity's.
        List sources = kotlin.collections.CollectionsKt.toList(lessonDetailsEntity.sources);
        Map subtitles = kotlin.collections.MapsKt.toMap(lessonDetailsEntity.subtitles);
        String activityUrl = lessonDetailsEntity.activityUrl;
        String storedAttemptUrl = lessonDetailsEntity.attemptActivityUrl;
        // Clearing an empty stored value lets the fallback below take over. For example, "" with
        // activityUrl "a/1" gives "a/1/attempt".
        if (storedAttemptUrl.length() <= 0) {
            storedAttemptUrl = null;
        }
        // An empty stored attempt URL falls back to the activity URL's attempt endpoint
        String attemptActivityUrl = storedAttemptUrl == null
                ? lessonDetailsEntity.activityUrl + "/attempt"
                : storedAttemptUrl;
        String storedAttemptId = lessonDetailsEntity.attemptId;
        // Blank ids, including whitespace-only ones, become null. toEntity turns null back into
        // "", so a blank id is stored as "" after one round trip.
        String attemptId = !StringsKt.isBlank(storedAttemptId) ? storedAttemptId : null;
        String externalId = lessonDetailsEntity.externalId;
        boolean hasAssessment = lessonDetailsEntity.hasAssessment;
        LessonType type = LessonType.valueOf(lessonDetailsEntity.type);
        return new CourseLessonDetail(
                id,
                name,
                posterUrl,
                seekingDisabled,
                source,
                mimeType,
                lessonFormat,
                contentType,
                sources,
                subtitles,
                activityUrl,
                attemptActivityUrl,
                attemptId,
                externalId,
                hasAssessment,
                type
        );
    }

    /**
     * Wraps sources and subtitles in a new ArrayList and HashMap so the entity does not share
     * collections with the domain object. The type is stored as its toString text, which
     * fromEntity passes to valueOf.
     */
    public final CourseLessonDetailsEntity toEntity(CourseLessonDetail lessonDetails) {
        String attemptId = lessonDetails.getAttemptId();
        return new CourseLessonDetailsEntity(
                lessonDetails.getId(),
                lessonDetails.getName(),
                lessonDetails.getPosterUrl(),
                lessonDetails.isSeekingDisabled(),
                lessonDetails.getSource(),
                lessonDetails.getMimeType(),
                lessonDetails.getLessonFormat(),
                new ArrayList<>(lessonDetails.getSources()),
                new HashMap<>(lessonDetails.getSubtitles()),
                lessonDetails.getActivityUrl(),
                lessonDetails.getAttemptActivityUrl(),
                attemptId == null ? "" : attemptId,
                lessonDetails.getHasAssessment(),
                lessonDetails.getExternalId(),
                lessonDetails.getType().toString()
        );
    }
}
