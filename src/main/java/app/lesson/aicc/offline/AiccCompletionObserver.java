/*
 * Closes the offline AICC lesson screen when an observed boolean turns true. onChanged casts the
 * value and, on true, finds the fragment's navigation controller and pops back one destination;
 * false leaves the screen as it is.
 */
package app.lesson.aicc.offline;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class AiccCompletionObserver implements Observer {
    public final AiccLessonOfflineFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AiccLessonOfflineFragment fragment = this.fragment;
        // The cast assumes the observed source emits Boolean; the not-null check below throws if
        // it emits null.
        Boolean it = (Boolean) obj;
        int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
            NavController controller = NavHostFragment.findNavController(fragment);
            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
            controller.navigateUp();
        }
    }

    public AiccCompletionObserver(AiccLessonOfflineFragment aiccLessonOfflineFragment) {
        this.fragment = aiccLessonOfflineFragment;
    }
}
