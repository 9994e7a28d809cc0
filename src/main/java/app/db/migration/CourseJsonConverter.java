/*
 * Converts between column text or numbers and richer types: JSON for chapter, group, video source
 * and subtitle collections, epoch seconds for Instant, constant names for HttpMethod, and
 * comma-joined text for string lists. List JSON goes through Moshi adapters obtained from the
 * injected JsonAdapterProvider, while subtitles use a new Gson with the SubtitlesTypeToken type.
 * Each parse method pairs with a serialize method for the same collection.
 */
package app.db.migration;

import app.data.offline.HttpMethod;

import android.text.TextUtils;

import app.coursedetails.CourseChapterEntity;
import app.coursedetails.CourseGroupEntity;
import app.net.encryption.JsonAdapterProvider;

import com.beltezo.app.domain.type.course.LessonVideoSource;
import com.beltezo.app.domain.type.course.LessonVideoSubtitles;
import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CourseJsonConverter {
    public final JsonAdapterProvider responseAdapter;

    public final HashMap<String, LessonVideoSubtitles> parseSubtitles(String subtitlesAsString) {
        // The token carries the full generic type, so Gson builds LessonVideoSubtitles values
        // instead of untyped nested maps.
        Type listType = new SubtitlesTypeToken().getType();

        HashMap<String, LessonVideoSubtitles> subtitles = new Gson().fromJson(subtitlesAsString, listType);
        return subtitles;
    }

    public final String serializeSubtitles(HashMap<String, LessonVideoSubtitles> subtitles) {
        Gson gson = new Gson();
        String result = gson.toJson(subtitles, subtitles.getClass());

        return result;
    }

    public CourseJsonConverter(JsonAdapterProvider responseConversionAdapter) {
        this.responseAdapter = responseConversionAdapter;
    }

    public final ArrayList<CourseChapterEntity> parseChapters(String chaptersAsString) {
        // Moshi declares IOException; a malformed column fails the read unchecked.
        try {
            // Builds List<CourseChapterEntity> as a runtime type so the provider can return an
            // adapter for that element type.
            ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, CourseChapterEntity.class);

            List list = (List) this.responseAdapter.adapterFor(listMyData).fromJson(chaptersAsString);
            // Moshi yields null for the JSON literal null; this turns that case into an empty
            // list, so a successful parse returns a new ArrayList copy.
            if (list == null) {
                list = CollectionsKt.emptyList();
            }

            return new ArrayList<>(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final String serializeChapters(ArrayList<CourseChapterEntity> chapters) {
        ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, CourseChapterEntity.class);

        String json = this.responseAdapter.adapterFor(listMyData).toJson(chapters);
        return json;
    }

    public final ArrayList<CourseGroupEntity> parseGroups(String groupsAsString) {
        // Moshi declares IOException; a malformed column fails the read unchecked.
        try {
            ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, CourseGroupEntity.class);

            List list = (List) this.responseAdapter.adapterFor(listMyData).fromJson(groupsAsString);
            if (list == null) {
                list = CollectionsKt.emptyList();
            }

            return new ArrayList<>(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final String serializeGroups(ArrayList<CourseGroupEntity> groups) {
        ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, CourseGroupEntity.class);

        // Copies the groups to a plain List before encoding, matching the List<CourseGroupEntity>
        // type the adapter was built for.
        String json = this.responseAdapter.adapterFor(listMyData).toJson(CollectionsKt.toList(groups));
        return json;
    }

    public final Instant toInstant(long epochSecond) {
        Instant instant = Instant.ofEpochSecond(epochSecond);
        return instant;
    }

    public final long toEpochSecond(Instant instant) {
        // Only whole seconds survive: an Instant at 10.7 s stores 10 and reads back through
        // toInstant as exactly 10 s.
        return instant.getEpochSecond();
    }

    /**
     * The method is stored by its constant name; null stays null.
     */
    public final String offlineCourseApiCallTypeToString(HttpMethod type) {
        return type == null ? null : type.name();
    }

    public final HttpMethod stringToOfflineCourseApiCallType(String type) {
        // A name that matches no constant makes HttpMethod.valueOf throw IllegalArgumentException,
        // while null maps back to null to mirror the writer above.
        return type == null ? null : HttpMethod.valueOf(type);
    }

    public final String joinStrings(List<String> strList) {

        // For example, [a, b] becomes "a,b", and an empty list joins to text that
        // splitCommaSeparated reads back as an empty list.
        String join = TextUtils.join(",", strList);
        return join;
    }

    public final List<String> splitCommaSeparated(String s) {
        boolean isBlank;
        // Null, empty and whitespace-only input all give an empty list instead of a list holding
        // one blank part.
        if (s != null && !StringsKt.isBlank(s)) {
            isBlank = false;
        } else {
            isBlank = true;
        }

        if (isBlank) {
            return CollectionsKt.emptyList();
        } else {
            // Splits on every comma without trimming or dropping parts, so "a, ,b" gives "a", " "
            // and "b".
            List<String> parts = StringsKt.split(s, new char[]{','}, false, 0);

            return parts;
        }
    }

    public final ArrayList<LessonVideoSource> parseSources(String sourcesAsString) {
        // Moshi declares IOException; a malformed column fails the read unchecked.
        try {
            ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, LessonVideoSource.class);

            // Null results get the same empty-list handling as in parseChapters.
            List list = (List) this.responseAdapter.adapterFor(listMyData).fromJson(sourcesAsString);
            if (list == null) {
                list = CollectionsKt.emptyList();
            }

            return new ArrayList<>(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final String serializeSources(ArrayList<LessonVideoSource> sources) {
        ParameterizedType listMyData = com.squareup.moshi.Types.newParameterizedType(List.class, LessonVideoSource.class);

        String json = this.responseAdapter.adapterFor(listMyData).toJson(sources);
        return json;
    }
}
