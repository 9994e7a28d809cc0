/*
 * Turns a lesson detail response, plus an optional attempt response, into a CourseLessonDetail.
 * Every missing string becomes "" and missing booleans become false. Sources are copied with an
 * empty default for each field, subtitles keep only entries that have both a language and a URL,
 * and the activity and attempt URLs are read from the response links. The attempt id comes only
 * from the attempt response, so a null attempt response gives an empty id.
 */
package app.data.repository.course;

import com.beltezo.app.domain.type.account.Link;
import com.beltezo.app.domain.type.course.CourseLessonAttemptResponse;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.CourseLessonDetailLinks;
import com.beltezo.app.domain.type.course.CourseLessonDetailResponse;
import com.beltezo.app.domain.type.course.LessonContentType;
import com.beltezo.app.domain.type.course.LessonSourceResponse;
import com.beltezo.app.domain.type.course.LessonSubtitleResponse;
import com.beltezo.app.domain.type.course.LessonType;
import com.beltezo.app.domain.type.course.LessonVideoSource;
import com.beltezo.app.domain.type.course.LessonVideoSubtitles;

import app.ext.AppExtensionsKt;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CourseLessonDetailResponseMapper {
    public final CourseLessonDetail map(
            CourseLessonDetailResponse response,
            CourseLessonAttemptResponse attemptResponse
    ) {
        String id = response.getId();
        // Each missing text field is set to "", so CourseLessonDetail always receives non-null
        // strings for id, name, poster, source, MIME type and format.
        if (id == null) {
            id = "";
        }
        String name = response.getName();
        if (name == null) {
            name = "";
        }
        String posterUrl = response.getPosterUrl();
        if (posterUrl == null) {
            posterUrl = "";
        }
        Boolean seekingDisabled = response.isSeekingDisabled();
        boolean isSeekingDisabled = seekingDisabled == null ? false : seekingDisabled.booleanValue();
        String source = response.getSource();
        if (source == null) {
            source = "";
        }
        String mimeType = response.getMimeType();
        if (mimeType == null) {
            mimeType = "";
        }
        String lessonFormat = response.getLessonFormat();
        if (lessonFormat == null) {
            lessonFormat = "";
        }
        // getContentType reads the raw response, so it sees the original nulls rather than the
        // empty-string defaults set above.
        LessonContentType contentType = AppExtensionsKt.getContentType(response);

        List<LessonSourceResponse> sourceResponses = response.getSources();
        ArrayList<LessonVideoSource> sources = new ArrayList<>();
        if (sourceResponses != null) {
            // When sources exist, the list is rebuilt with a capacity equal to their count, or 10
            // if the size is unknown. Otherwise the empty list created above stays.
            sources = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sourceResponses, 10));
            for (LessonSourceResponse it : sourceResponses) {
                String sourceName = it.getName();
                String url = it.getUrl();
                String sourceMimeType = it.getMimeType();
                sources.add(new LessonVideoSource(
                        sourceName != null ? sourceName : "",
                        url != null ? url : "",
                        sourceMimeType != null ? sourceMimeType : ""
                ));
            }
        }

        List<LessonSubtitleResponse> subtitleResponses = response.getSubtitles();
        ArrayList<Pair<String, LessonVideoSubtitles>> subtitlePairs = new ArrayList<>();
        if (subtitleResponses != null) {
            // Entries lacking a language or a URL are skipped rather than filled with defaults.
            for (LessonSubtitleResponse res : subtitleResponses) {
                String lang = res.getLanguage();
                if (lang == null) {
                    continue;
                }
                String url = res.getUrl();
                if (url == null) {
                    continue;
                }
                LessonVideoSubtitles subs = new LessonVideoSubtitles(url, lang);
                subtitlePairs.add(new Pair<>(lang, subs));
            }
        }
        // Keys are languages, and if two entries share one, toMap keeps the later entry. For
        // example, "en" listed twice leaves only the second URL.
        Map subtitles = kotlin.collections.MapsKt.toMap(subtitlePairs);

        // Both URLs fall back to "" when the links or the named link are absent. An empty attempt
        // URL is later replaced by the activity URL plus "/attempt" when
        // CourseLessonDetailEntityMapper reads it from storage.
        CourseLessonDetailLinks links = response.get_links();
        Link startLessonActivity = links != null ? links.getStartLessonActivity() : null;
        String startHref = startLessonActivity != null ? startLessonActivity.getHref() : null;
        String activityUrl = startHref != null ? startHref : "";

        CourseLessonDetailLinks updateLinks = response.get_links();
        Link updateLessonActivity = updateLinks != null ? updateLinks.getUpdateLessonActivity() : null;
        String updateHref = updateLessonActivity != null ? updateLessonActivity.getHref() : null;
        String attemptActivityUrl = updateHref != null ? updateHref : "";

        String responseAttemptId = attemptResponse != null ? attemptResponse.getAttemptId() : null;
        String attemptId = responseAttemptId != null ? responseAttemptId : "";

        // externalId is passed on as given and may stay null.
        String externalId = response.getExternalId();
        Boolean hasAssessment = response.getHasAssessment();
        boolean assessment = hasAssessment == null ? false : hasAssessment.booleanValue();
        // The type string must name a LessonType constant; valueOf throws otherwise.
        LessonType type = LessonType.valueOf(response.getType());

        return new CourseLessonDetail(
                id,
                name,
                posterUrl,
                isSeekingDisabled,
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
                assessment,
                type
        );
    }
}
