/*
 * Declares a hook that receives the application lesson fragment for injection.
 */
package app.lesson.content;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;

public interface ApplicationLessonDownloadListener {
    void inject(ApplicationLessonFragment applicationLessonFragment);
}
