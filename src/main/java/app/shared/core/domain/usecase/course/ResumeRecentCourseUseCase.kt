/*
 * Gives callers the repository that yields the last-opened lesson.
 */
package app.shared.core.domain.usecase.course

import app.shared.core.data.repository.impl.ResumeRepositoryImpl

class ResumeRecentCourseUseCase(val resumeRecentCourse: ResumeRepositoryImpl)
