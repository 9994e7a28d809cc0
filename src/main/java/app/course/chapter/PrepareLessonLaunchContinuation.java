/*
 * Continuation object for the view model's lesson launch preparation. It holds the saved
 * parameters, the value of the last resume and the step label. On resume it hands itself back to
 * createLaunchFlow, so that call carries on from where it paused.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseChapterViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.beltezo.app.presentation.course.detail.CourseChapterViewModel", f = "CourseChapterViewModel.kt", l = {184, 189}, m = "prepareForLessonLaunch")
public final class PrepareLessonLaunchContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    // The value delivered on resume, which createLaunchFlow reads after it re-enters.
    public Object result;
    // Step counter read and advanced by createLaunchFlow. Its sign bit is set on resume.
    public int label;
    public final CourseChapterViewModel model;

    public PrepareLessonLaunchContinuation(CourseChapterViewModel model, Continuation<? super PrepareLessonLaunchContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The parameters saved in L$0 are passed on again on resume.
        return this.model.createLaunchFlow((CourseChapterViewModel.LessonDetailParameters) this.L$0, this);
    }
}
