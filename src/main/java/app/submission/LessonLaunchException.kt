package app.submission

/** The callers' other name for [app.lms.support.course.LessonLaunchException]. */
typealias LessonLaunchException = app.lms.support.course.LessonLaunchException
