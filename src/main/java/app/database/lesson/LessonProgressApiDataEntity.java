/*
 * Holds one row of the lesson_progress table, an attempt id and a progress payload string keyed by
 * lesson id, so each lesson keeps at most one row. All three fields are immutable and non-null,
 * and equals, hashCode and toString cover them in declaration order.
 */
package app.database.lesson;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "lesson_progress")
public final class LessonProgressApiDataEntity
{
  /**
   * Primary key; an insert with OnConflictStrategy.REPLACE overwrites the earlier row for the same
   * lesson.
   */
  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "lessonId")
  public final String lessonId;

  @ColumnInfo(name = "attemptId")
  public final String attemptId;

  @ColumnInfo(name = "progressApiData")
  public final String progressApiData;

  public LessonProgressApiDataEntity(@NonNull String lessonId, @NonNull String attemptId, @NonNull String progressApiData) {
    Intrinsics.checkNotNullParameter(lessonId, "lessonId");
    Intrinsics.checkNotNullParameter(attemptId, "attemptId");
    Intrinsics.checkNotNullParameter(progressApiData, "progressApiData");
    this.lessonId = lessonId;
    this.attemptId = attemptId;
    this.progressApiData = progressApiData;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LessonProgressApiDataEntity)) {
      return false;
    }
    LessonProgressApiDataEntity otherTyped = (LessonProgressApiDataEntity) other;
    if (!Intrinsics.areEqual(this.lessonId, otherTyped.lessonId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.attemptId, otherTyped.attemptId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.progressApiData, otherTyped.progressApiData)) {
      return false;
    }
    return true;
  }

  /**
   * Example: field hash codes 97, 98 and 99 give (97*31+98)*31+99 = 96354; for real strings int
   * overflow just wraps.
   */
  @Override
  public int hashCode() {
    int hash = this.lessonId.hashCode() * 31;
    hash = (hash + this.attemptId.hashCode()) * 31;
    hash = (hash + this.progressApiData.hashCode());
    return hash;
  }

  @Override
  public String toString() {
    return "LessonProgressApiDataEntity(lessonId=" + this.lessonId + ", attemptId=" + this.attemptId + ", progressApiData=" + this.progressApiData + ')';
  }
}
