/*
 * Defines an immutable Room row for the course_lesson_details table, holding one lesson's playback
 * and assessment details keyed by id. The constructor rejects null for every reference field
 * except externalId, so a built instance holds non-null values everywhere else. Value semantics
 * come from equals, hashCode and toString, which cover all fifteen fields in declaration order.
 * LessonDetailsDaoImpl builds instances from query rows and writes them back, passing the sources
 * list and subtitles map through CourseJsonConverter as text columns.
 */
package app.database.lesson;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.beltezo.app.domain.type.course.LessonVideoSource;
import com.beltezo.app.domain.type.course.LessonVideoSubtitles;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

@Entity(tableName = "course_lesson_details")
public final class CourseLessonDetailsEntity
{
  /**
   * Primary key; LessonDetailsDao looks rows up and deletes them by this value, and inserting an
   * entity with an existing id replaces the stored row.
   */
  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "id")
  public final String id;

  @ColumnInfo(name = "name")
  public final String name;

  @ColumnInfo(name = "posterUrl")
  public final String posterUrl;

  /**
   * Stored as INTEGER 1 or 0 and read back as true for any non-zero value.
   */
  @ColumnInfo(name = "isSeekingDisabled")
  public final boolean isSeekingDisabled;

  @ColumnInfo(name = "source")
  public final String source;

  @ColumnInfo(name = "mimeType")
  public final String mimeType;

  @ColumnInfo(name = "lessonFormat")
  public final String lessonFormat;

  /**
   * Stored in one text column through CourseJsonConverter.serializeSources and rebuilt with
   * parseSources on read; the constructor stores the caller's list itself, so later changes to
   * that list show through this field.
   */
  @ColumnInfo(name = "sources")
  public final ArrayList<LessonVideoSource> sources;

  /**
   * Stored as text through serializeSubtitles and rebuilt with parseSubtitles; like sources, the
   * field holds the caller's map itself rather than a copy.
   */
  @ColumnInfo(name = "subtitles")
  public final HashMap<String, LessonVideoSubtitles> subtitles;

  @ColumnInfo(name = "activityUrl")
  public final String activityUrl;

  @ColumnInfo(name = "attemptActivityUrl")
  public final String attemptActivityUrl;

  @ColumnInfo(name = "attemptId")
  public final String attemptId;

  @ColumnInfo(name = "hasAssessment")
  public final boolean hasAssessment;

  /**
   * The only reference field the constructor lets be null; equals compares it null-safely and
   * hashCode counts null as 0.
   */
  @ColumnInfo(name = "externalId")
  public final String externalId;

  @ColumnInfo(name = "type")
  public final String type;

  /**
   * Each non-null reference argument goes through Intrinsics.checkNotNullParameter, which throws
   * naming the parameter, before any field is assigned, so a rejected call never yields a partly
   * built object.
   */
  public CourseLessonDetailsEntity(@NonNull String id, @NonNull String name, @NonNull String posterUrl, boolean isSeekingDisabled, @NonNull String source, @NonNull String mimeType, @NonNull String lessonFormat, @NonNull ArrayList<LessonVideoSource> sources, @NonNull HashMap<String, LessonVideoSubtitles> subtitles, @NonNull String activityUrl, @NonNull String attemptActivityUrl, @NonNull String attemptId, boolean hasAssessment, String externalId, @NonNull String type) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(mimeType, "mimeType");
    Intrinsics.checkNotNullParameter(lessonFormat, "lessonFormat");
    Intrinsics.checkNotNullParameter(sources, "sources");
    Intrinsics.checkNotNullParameter(subtitles, "subtitles");
    Intrinsics.checkNotNullParameter(activityUrl, "activityUrl");
    Intrinsics.checkNotNullParameter(attemptActivityUrl, "attemptActivityUrl");
    Intrinsics.checkNotNullParameter(attemptId, "attemptId");
    Intrinsics.checkNotNullParameter(type, "type");
    this.id = id;
    this.name = name;
    this.posterUrl = posterUrl;
    this.isSeekingDisabled = isSeekingDisabled;
    this.source = source;
    this.mimeType = mimeType;
    this.lessonFormat = lessonFormat;
    this.sources = sources;
    this.subtitles = subtitles;
    this.activityUrl = activityUrl;
    this.attemptActivityUrl = attemptActivityUrl;
    this.attemptId = attemptId;
    this.hasAssessment = hasAssessment;
    this.externalId = externalId;
    this.type = type;
  }

  /**
   * Compares fields in declaration order and returns false at the first mismatch;
   * Intrinsics.areEqual is a null-safe equals, and the list and map compare by their contents.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CourseLessonDetailsEntity)) {
      return false;
    }
    CourseLessonDetailsEntity otherTyped = (CourseLessonDetailsEntity) other;
    if (!Intrinsics.areEqual(this.id, otherTyped.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.name, otherTyped.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.posterUrl, otherTyped.posterUrl)) {
      return false;
    }
    if (this.isSeekingDisabled != otherTyped.isSeekingDisabled) {
      return false;
    }
    if (!Intrinsics.areEqual(this.source, otherTyped.source)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.mimeType, otherTyped.mimeType)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lessonFormat, otherTyped.lessonFormat)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.sources, otherTyped.sources)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.subtitles, otherTyped.subtitles)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.activityUrl, otherTyped.activityUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.attemptActivityUrl, otherTyped.attemptActivityUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.attemptId, otherTyped.attemptId)) {
      return false;
    }
    if (this.hasAssessment != otherTyped.hasAssessment) {
      return false;
    }
    if (!Intrinsics.areEqual(this.externalId, otherTyped.externalId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.type, otherTyped.type)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fields in the same order as equals with multiplier 31, booleans counting 1 or 0 and
   * a null externalId counting 0; type is added without a final multiply, and int overflow simply
   * wraps. Every field equals compares feeds in, so equal entities hash alike.
   */
  @Override
  public int hashCode() {
    int hash = this.id.hashCode() * 31;
    hash = (hash + this.name.hashCode()) * 31;
    hash = (hash + this.posterUrl.hashCode()) * 31;
    hash = (hash + (this.isSeekingDisabled ? 1 : 0)) * 31;
    hash = (hash + this.source.hashCode()) * 31;
    hash = (hash + this.mimeType.hashCode()) * 31;
    hash = (hash + this.lessonFormat.hashCode()) * 31;
    hash = (hash + this.sources.hashCode()) * 31;
    hash = (hash + this.subtitles.hashCode()) * 31;
    hash = (hash + this.activityUrl.hashCode()) * 31;
    hash = (hash + this.attemptActivityUrl.hashCode()) * 31;
    hash = (hash + this.attemptId.hashCode()) * 31;
    hash = (hash + (this.hasAssessment ? 1 : 0)) * 31;
    hash = (hash + (this.externalId == null ? 0 : this.externalId.hashCode())) * 31;
    hash = (hash + this.type.hashCode());
    return hash;
  }

  /**
   * Prints every field as name=value; sources and subtitles print through their collections' own
   * toString.
   */
  @Override
  public String toString() {
    return "CourseLessonDetailsEntity(id=" + this.id + ", name=" + this.name + ", posterUrl=" + this.posterUrl + ", isSeekingDisabled=" + this.isSeekingDisabled + ", source=" + this.source + ", mimeType=" + this.mimeType + ", lessonFormat=" + this.lessonFormat + ", sources=" + this.sources + ", subtitles=" + this.subtitles + ", activityUrl=" + this.activityUrl + ", attemptActivityUrl=" + this.attemptActivityUrl + ", attemptId=" + this.attemptId + ", hasAssessment=" + this.hasAssessment + ", externalId=" + this.externalId + ", type=" + this.type + ')';
  }
}
