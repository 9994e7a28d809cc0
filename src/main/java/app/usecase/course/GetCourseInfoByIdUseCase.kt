/*
 * Looks up a CourseInfo by id and throws when the repository returns null.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseInfo
import app.lms.support.course.CourseRepository

class GetCourseInfoByIdUseCase(
  val courseRepository: CourseRepository
) {
  /**
   * Catching Exception alone misses the Throwable thrown for an unknown id.
   */
  suspend fun execute(courseId: String): CourseInfo {
    return courseRepository.getCourseInfoById(courseId)
      ?: throw Throwable("Could not find CourseInfo by id=$courseId")
  }

  // The name the course details screen calls it by.
  suspend fun getCourseInfo(courseId: String): CourseInfo = execute(courseId)
}
