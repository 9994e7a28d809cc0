/*
 * A callback interface whose one method receives a CourseGroupFragment.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseGroupFragment;

public interface CourseGroupFragmentListener {
    void onCourseGroupFragment(CourseGroupFragment courseGroupFragment);
}
