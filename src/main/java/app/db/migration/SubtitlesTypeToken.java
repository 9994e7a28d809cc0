/*
 * Captures the HashMap<String, LessonVideoSubtitles> type so Gson can deserialize subtitle maps.
 */
package app.db.migration;

import com.beltezo.app.domain.type.course.LessonVideoSubtitles;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SubtitlesTypeToken extends TypeToken<HashMap<String, LessonVideoSubtitles>> {
}
