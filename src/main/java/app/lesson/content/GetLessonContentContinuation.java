/*
 * Holds the state of one suspended call to the view model's getLessonContent: the course info,
 * lesson and terms it was called with, the result it is resumed with, and a label counter. When
 * resumed, invokeSuspend stores the result, sets the label's sign bit and calls getLessonContent
 * again with the saved arguments and itself as the continuation.
 */
package app.lesson.content;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel", f = "ApplicationLessonViewModel.kt", l = {95}, m = "getLessonContent")
public final class GetLessonContentContinuation extends ContinuationImpl {
    public Object courseInfo;
    public Object lesson;
    public Object terms;
    public Object result;
    public int label;
    public final ApplicationLessonViewModel model;

    public GetLessonContentContinuation(ApplicationLessonViewModel applicationLessonViewModel, Continuation<? super GetLessonContentContinuation> continuation) {
        super((Continuation) continuation);
        this.model = applicationLessonViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.model.getLessonContent((CourseInfo) this.courseInfo, (CourseLessonDetail) this.lesson, (Map<String, String>) this.terms, this);
    }
}
