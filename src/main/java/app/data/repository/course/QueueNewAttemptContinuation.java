/*
 * Holds the suspended state of CourseLessonDetailRepositoryImpl.queueNewAttempt as a Kotlin
 * coroutine continuation, with fields for the resumed result, a label and four further values.
 */
package app.data.repository.course;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.beltezo.app.data.repository.course.CourseLessonDetailRepositoryImpl", f = "CourseLessonDetailRepositoryImpl.kt", l = { 140,
    147 }, m = "queueNewAttempt")
public final class QueueNewAttemptContinuation extends ContinuationImpl {
    public Object response;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;

    public final CourseLessonDetailRepositoryImpl repository;

    public QueueNewAttemptContinuation(
        CourseLessonDetailRepositoryImpl repository, Continuation<? super QueueNewAttemptContinuation> completion
    ) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Resuming stores the result, sets the sign bit of label, and re-enters queueNewAttempt
        // with this object and null for its three other arguments.
        return CourseLessonDetailRepositoryImpl.queueNewAttempt(repository, null, null, null, this);
    }
}
