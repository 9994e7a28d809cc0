package app.lesson.content;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;

import app.course.lesson.LessonViewModel;

import functional.Unit;
import d.v.Continuation;
import d.v.j.a.DebugMetadata;
import d.v.j.a.SuspendLambda;
import d.y.b.Function3;
import d.y.c.Intrinsics;

@DebugMetadata(c = "com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel$getLessonContent$4", f = "ApplicationLessonViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetLessonContentErrorHandler extends SuspendLambda implements Function3 {
    public final ApplicationLessonViewModel model;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        o.a.f2.d_2 collector = (o.a.f2.d_2) obj;
        Throwable error = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        ApplicationLessonViewModel model = this.model;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        b.d.a.c.b.b_2.N5(unit);
        model.emitError(error);
        LessonViewModel.LoadState status = LessonViewModel.LoadState.ERROR;
        Intrinsics.e(status, "status");
        model.loadState.j(status);
        return unit;
    }

    public GetLessonContentErrorHandler(ApplicationLessonViewModel applicationLessonViewModel, Continuation<? super GetLessonContentErrorHandler> continuation) {
        super(3, null);
        this.model = applicationLessonViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b.d.a.c.b.b_2.N5(obj);
        ApplicationLessonViewModel model = this.model;
        model.emitError(null);
        LessonViewModel.LoadState status = LessonViewModel.LoadState.ERROR;
        Intrinsics.e(status, "status");
        model.loadState.j(status);
        return Unit.INSTANCE;
    }
}
