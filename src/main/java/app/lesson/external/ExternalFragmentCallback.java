/*
 * Declares a one-method callback that acts on an external website lesson fragment.
 */
package app.lesson.external;

import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment;

public interface ExternalFragmentCallback {
    void accept(ExternalWebsiteLessonFragment fragment);
}
