/*
 * Declares a hook that receives the offline AICC lesson fragment for injection.
 */
package app.lesson.aicc.offline;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;

public interface AiccLaunchListener {
    void inject(AiccLessonOfflineFragment aiccLessonOfflineFragment);
}
