package app.course.item;

import android.app.Activity;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;

/**
 * Rebuilds the options menu each time the search description changes. Nothing happens while no
 * activity is returned.
 */
public final class SearchDescriptionObserver implements j.s.f0 {
    public final CoursesTabFragment fragment;

    public SearchDescriptionObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        String searchButtonDescription = (String) o;
        s.a.a.a("searchButtonDescription observed as " + searchButtonDescription);
        Activity activity = fragment.j();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
