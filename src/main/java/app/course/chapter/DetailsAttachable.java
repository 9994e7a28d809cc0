/*
 * Contract for objects that are handed the course details fragment through attach.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;

public interface DetailsAttachable {
    void attach(CourseDetailsFragment courseDetailsFragment);
}
