package app.lesson.content;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.course.lesson.LessonViewModel;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;

import d.y.c.Intrinsics;

import j.s.Observer;

public final class ApplicationLessonCompletionObserver implements Observer {
    public final ApplicationLessonFragment fragment;

    @Override
    public final void d(Object obj) {
        ApplicationLessonFragment fragment = this.fragment;
        LessonViewModel.MarkCompleteState it = (LessonViewModel.MarkCompleteState) obj;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.e(fragment, "this$0");
        if (it != null && it == LessonViewModel.MarkCompleteState.SUCCESS) {
            Intrinsics.f(fragment, "$this$findNavController");
            NavController controller = NavHostFragment.M0(fragment);
            Intrinsics.b(controller, "NavHostFragment.findNavController(this)");
            controller.h();
        }
    }

    public ApplicationLessonCompletionObserver(ApplicationLessonFragment applicationLessonFragment) {
        this.fragment = applicationLessonFragment;
    }
}
