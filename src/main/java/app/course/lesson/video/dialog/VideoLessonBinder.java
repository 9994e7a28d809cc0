/*
 * Declares a single hook for binding a video lesson fragment.
 */
package app.course.lesson.video.dialog;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

public interface VideoLessonBinder {
    void bind(VideoLessonFragment videoLessonFragment);
}
