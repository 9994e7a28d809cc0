/*
 * Logs each new search button description and rebuilds the activity's options menu after it
 * changes.
 */
package app.course.item;

import android.app.Activity;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;

public final class SearchDescriptionObserver implements androidx.lifecycle.Observer {
    public final CoursesTabFragment fragment;

    public SearchDescriptionObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        String searchButtonDescription = (String) o;
        timber.log.Timber.d("searchButtonDescription observed as " + searchButtonDescription);
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late update is only logged.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
