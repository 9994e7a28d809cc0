/*
 * Wraps a CourseGroupViewModel's showError as a one-argument Kotlin function, so any error
 * callback can hand a Throwable straight to that view model.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseGroupViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CourseGroupErrorHandler extends FunctionReferenceImpl implements Function1 {
    public CourseGroupErrorHandler(CourseGroupViewModel courseGroupViewModel) {
        // Arity 1, the receiver, owner class, name and JVM signature describe the referenced
        // method for Kotlin function-reference equality and reflection.
        super(1, courseGroupViewModel, CourseGroupViewModel.class, "showError", "showError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        // A null argument fails here before reaching the view model; otherwise the result is Unit.
        Intrinsics.checkNotNullParameter(error, "p0");
        ((CourseGroupViewModel) this.receiver).showError(error);
        return Unit.INSTANCE;
    }
}
