package app.course.usecase.error

import app.lms.support.course.CourseRepository
import kotlin.coroutines.cancellation.CancellationException

class GetCourseSearchResultsUseCase(
    val courseRepository: CourseRepository
) {
    suspend fun execute(searchTerm: String) {
        try {
            courseRepository.search(searchTerm)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other failure is rethrown with the search term, keeping the original as cause.
            throw SearchTermException(searchTerm, exception)
        }
    }
}
