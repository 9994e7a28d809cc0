/*
 * Suspend function of two arguments that reports a lesson launch analytics event and returns Unit.
 * The event carries the lesson's content type name as lessonType. It also carries the course's
 * downloaded flag, as the text true or false, as offline. The view model's tracker is cast to the
 * reporter type, so it must be one. create copies the model and parameters into a fresh instance
 * and stores its first argument in L$0, which invokeSuspend reads as the lesson detail.
 */
package app.course.chapter;

import com.beltezo.app.domain.type.AnalyticEvent;
import com.beltezo.app.domain.type.AnalyticEventName;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.presentation.course.detail.CourseChapterViewModel;

import app.live.combine.AnalyticsReporter;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.beltezo.app.presentation.course.detail.CourseChapterViewModel$prepareForLessonLaunch$2", f = "CourseChapterViewModel.kt", l = {}, m = "invokeSuspend")
public final class LessonLaunchAnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the lesson detail passed to create until invokeSuspend runs.
    public Object L$0;
    public final CourseChapterViewModel model;
    public final CourseChapterViewModel.LessonDetailParameters state;

    public LessonLaunchAnalyticsCoroutine(CourseChapterViewModel model, CourseChapterViewModel.LessonDetailParameters state, Continuation<? super LessonLaunchAnalyticsCoroutine> continuation) {
        // Arity 2 matches the lesson detail and continuation arguments.
        super(2, (Continuation) continuation);
        this.model = model;
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LessonLaunchAnalyticsCoroutine continuation = new LessonLaunchAnalyticsCoroutine(this.model, this.state, (Continuation) completion);
        continuation.L$0 = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // invoke sends the same report directly, reading the lesson from p1 instead of L$0, and it
        // never suspends.
        CourseLessonDetail lessonDetail = (CourseLessonDetail) p1;
        Continuation continuation = (Continuation) p2;
        CourseChapterViewModel model = this.model;
        CourseChapterViewModel.LessonDetailParameters state = this.state;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((AnalyticsReporter) model.analyticTracker).reportEvent(new AnalyticEvent(AnalyticEventName.LessonLaunch, MapsKt.mapOf(new Pair[]{new Pair<>("lessonType", lessonDetail.getContentType().name()), new Pair<>("offline", String.valueOf(state.courseInfo.getDownloaded()))})));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any event is sent.
        ResultKt.throwOnFailure(result);
        CourseLessonDetail lessonDetail = (CourseLessonDetail) this.L$0;
        ((AnalyticsReporter) this.model.analyticTracker).reportEvent(new AnalyticEvent(AnalyticEventName.LessonLaunch, MapsKt.mapOf(new Pair[]{new Pair<>("lessonType", lessonDetail.getContentType().name()), new Pair<>("offline", String.valueOf(this.state.courseInfo.getDownloaded()))})));
        return Unit.INSTANCE;
    }
}
