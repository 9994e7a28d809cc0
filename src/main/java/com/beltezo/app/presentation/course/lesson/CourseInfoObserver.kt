package com.beltezo.app.presentation.course.lesson

import androidx.lifecycle.Observer
import app.course.lesson.LessonViewModel
import com.beltezo.app.domain.type.course.CourseInfo

/**
 * Receives the course once the session has expired and records this lesson as the point to
 * resume from after signing in again.
 */
class CourseInfoObserver(
    private val viewModel: LessonViewModel,
    private val fragment: LessonFragment
) : Observer<CourseInfo> {
    override fun onChanged(value: CourseInfo) {
        viewModel.recordSessionResumeStateUseCase.recordSessionResume(
            value.id,
            value.courseType,
            fragment.launchIds.lessonId
        )
    }
}
