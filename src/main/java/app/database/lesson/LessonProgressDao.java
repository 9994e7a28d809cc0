/*
 * Declares Room access to lesson_progress: lookup by lesson id (null when absent), an insert that
 * replaces an existing row for that lesson, and removal of every row.
 */
package app.database.lesson;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LessonProgressDao {

  @Query("select * from lesson_progress where lessonId = :lessonId")
  LessonProgressApiDataEntity findByLessonId(@NonNull String lessonId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(LessonProgressApiDataEntity info);

  @Query("delete from lesson_progress")
  void deleteAll();

}
