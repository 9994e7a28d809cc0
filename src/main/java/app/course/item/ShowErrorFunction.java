/*
 * Wraps a presenter as a one-argument Kotlin function that forwards a Throwable to its emitError
 * method.
 */
package app.course.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Bound reference to BaseCoursesViewModel.showError
public final class ShowErrorFunction extends FunctionReference implements Function1 {

    public ShowErrorFunction(BaseCoursesViewModel baseCoursesViewModel) {
        // Passes arity 1, the bound presenter, its owner class, and the name and JVM signature
        // that Kotlin uses for reflection and for comparing references.
        super(1, baseCoursesViewModel, BaseCoursesViewModel.class, "emitError", "emitError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Unit invoke(Object p1) {
        // The argument must be a non-null Throwable; null fails here and any other type fails at
        // the cast.
        Intrinsics.checkNotNullParameter(p1, "p0");
        ((BaseCoursesViewModel) this.receiver).emitError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
