package app.course.chapter

import android.content.Context
import com.beltezo.app.domain.type.lesson.LessonAttempt

/**
 * Labels a lesson's attempts, e.g. 2 of at most 3 gives "Attempts" and "2/3". No attempt gives
 * empty texts.
 */
class AttemptLabelMapper(
    private val context: Context,
    private val terms: Map<String, String>
) : (LessonAttempt?) -> LessonItemAttempt {
    override fun invoke(attempt: LessonAttempt?): LessonItemAttempt =
        LessonItemAttempt(
            terms["Attempts"] ?: "",
            attempt?.let { "${it.attempt}/${it.maxAttempt}" } ?: ""
        )
}
