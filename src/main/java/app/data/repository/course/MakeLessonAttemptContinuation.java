/*
 * Holds the suspended state of CourseLessonDetailRepositoryImpl.makeLessonAttempt as a Kotlin
 * coroutine continuation, keeping the resumed result, a label and one further value.
 */
package app.data.repository.course;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.beltezo.app.data.repository.course.CourseLessonDetailRepositoryImpl", f = "CourseLessonDetailRepositoryImpl.kt", l = 110,
    m = "makeLessonAttempt")
public final class MakeLessonAttemptContinuation extends ContinuationImpl {
    public Object data;
    public Object result;
    public int label;

    public final CourseLessonDetailRepositoryImpl repository;

    public MakeLessonAttemptContinuation(
        CourseLessonDetailRepositoryImpl repository, Continuation<? super MakeLessonAttemptContinuation> completion
    ) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // On resume it stores the result, sets the sign bit of label, and calls makeLessonAttempt
        // again with this object and null for the other argument.
        return CourseLessonDetailRepositoryImpl.makeLessonAttempt(repository, null, this);
    }
}
