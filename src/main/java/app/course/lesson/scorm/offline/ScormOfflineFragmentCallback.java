/*
 * Declares a one-method callback that acts on an offline SCORM lesson fragment.
 */
package app.course.lesson.scorm.offline;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineFragment;

public interface ScormOfflineFragmentCallback {
    void accept(ScormLessonOfflineFragment fragment);
}
