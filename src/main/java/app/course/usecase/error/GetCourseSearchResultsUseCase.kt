package app.course.usecase.error

import app.lms.support.course.CourseRepository

class GetCourseSearchResultsUseCase(
    private val courseRepository: CourseRepository
) {
    suspend fun execute(searchTerm: String) {
        try {
            courseRepository.search(searchTerm)
        } catch (exception: Exception) {
            // Any failure is rethrown with the search term, keeping the original as cause.
            throw SearchTermException(searchTerm, exception)
        }
    }
}
