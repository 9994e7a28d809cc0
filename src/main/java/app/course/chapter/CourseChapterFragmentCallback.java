package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseChapterFragment;

/**
 * Implemented by the component that injects a CourseChapterFragment once it is attached.
 */
public interface CourseChapterFragmentCallback {
    void onChapterFragmentReady(CourseChapterFragment courseChapterFragment);
}
