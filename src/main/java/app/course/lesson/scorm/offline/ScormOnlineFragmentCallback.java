/*
 * Declares a one-method callback that acts on an online SCORM lesson fragment.
 */
package app.course.lesson.scorm.offline;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineFragment;

public interface ScormOnlineFragmentCallback {
    void accept(ScormLessonOnlineFragment fragment);
}
