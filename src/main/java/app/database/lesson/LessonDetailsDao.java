/*
 * Declares Room access to lesson detail rows: lookup by id (null when absent), an insert that
 * replaces any row with the same id, and delete by id returning rows removed.
 */
package app.database.lesson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LessonDetailsDao {

  @Nullable
  @Query("select * from course_lesson_details where id = :id")
  CourseLessonDetailsEntity getById(@NonNull String id);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(CourseLessonDetailsEntity lessonDetailsEntity);

  @Query("delete from course_lesson_details where id = :id")
  int deleteById(@NonNull String id);
}
