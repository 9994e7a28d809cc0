/*
 * Single-method callback that hands a CourseSearchFragment to its implementer.
 */
package app.course.listing.search.binding;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

public interface SearchFragmentCallback {
    void handleFragment(CourseSearchFragment fragment);
}
