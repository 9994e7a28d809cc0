/*
 * Lets a receiver be handed the CoursesTabFragment it should work with.
 */
package app.course.item;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;

public interface CoursesTabFragmentCallback {
    void attachTabFragment(CoursesTabFragment tabFragment);
}
