/*
 * Lets a receiver be handed the MyCoursesFragment it should work with.
 */
package app.course.item;

import com.beltezo.app.presentation.course.listing.MyCoursesFragment;

public interface MyCoursesFragmentCallback {
    void attachMyCoursesFragment(MyCoursesFragment myCoursesFragment);
}
