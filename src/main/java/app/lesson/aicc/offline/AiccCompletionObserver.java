package app.lesson.aicc.offline;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;

import d.y.c.Intrinsics;

import j.s.Observer;

public final class AiccCompletionObserver implements Observer {
    public final AiccLessonOfflineFragment fragment;

    @Override
    public final void d(Object obj) {
        AiccLessonOfflineFragment fragment = this.fragment;
        Boolean it = (Boolean) obj;
        int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
        Intrinsics.e(fragment, "this$0");
        Intrinsics.d(it, "it");
        if (it.booleanValue()) {
            Intrinsics.f(fragment, "$this$findNavController");
            NavController controller = NavHostFragment.M0(fragment);
            Intrinsics.b(controller, "NavHostFragment.findNavController(this)");
            controller.h();
        }
    }

    public AiccCompletionObserver(AiccLessonOfflineFragment aiccLessonOfflineFragment) {
        this.fragment = aiccLessonOfflineFragment;
    }
}
