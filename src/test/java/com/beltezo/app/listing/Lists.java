/*
 * Helpers shared by the course listing tests. They sign in and open MainActivity, search the whole
 * fragment tree, wait on the main looper for a condition, and read course titles and cards from
 * the lists' adapters. home() must run first. tabs(), myCourses() and catalog() wait for the
 * course tabs before looking for their pages. termsDueAgain() undoes the terms acceptance that
 * home() sends to the shared TestLms.
 */
package com.beltezo.app.listing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.course.item.CourseListAdapter2;
import app.course.item.CourseViewHolder;
import app.databinding.CourseItemBinding;
import app.databinding.CourseCatalogBinding;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.domain.type.account.AcceptTermsAndConditionsRequest;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;
import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.app.presentation.course.listing.CoursesTabFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.robolectric.Robolectric;

/** The course home as a signed-in learner who has accepted the site terms sees it. */
public final class Lists {
    private Lists() {
    }

    /**
     * Polls done and idles the main looper between checks, so posted work, LiveData updates and
     * layout can run. It throws an AssertionError after 15 seconds. A last idle after success lets
     * work queued by the final check settle before the caller asserts.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short sleep gives background threads, such as coroutines on the IO dispatcher,
            // time to progress between idles.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity home() throws InterruptedException {
        app.di.AppComponent c = TestSession.signIn();
        // Accepts the site terms directly through the account API and blocks until the call
        // returns, so MainActivity opens on the course home and not on the terms screen.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, k) -> c.accountApi().acceptTermsAndConditions(
                "https://" + TestLms.HOST + "/api/rest/v2/my-profile/terms-and-conditions", new AcceptTermsAndConditionsRequest(), k));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the new activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Puts the learner's site terms back as the seed has them, for the tests that come after. */
    static void termsDueAgain() {
        TestLms.get().setMustAcceptTerms(TestSession.LEARNER, true);
    }

    /**
     * Breadth-first search: each fragment's children are appended to the list while it is walked,
     * and the bound is read again on every pass, so nested fragments are reached after their
     * parents. Returns the first instance of type, or null if none is attached yet.
     */
    public static <F extends Fragment> F fragment(MainActivity activity, Class<F> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    static CoursesTabFragment tabs(MainActivity activity) {
        await(() -> fragment(activity, CoursesTabFragment.class) != null);
        return fragment(activity, CoursesTabFragment.class);
    }

    /** The titles of the list's cards. */
    static List<String> titles(BaseCourseListFragment<?> page) {
        return titles(binding(page).courseList);
    }

    static List<String> titles(RecyclerView list) {
        // Titles come from the adapter, not from visible rows, so items scrolled off screen count
        // too.
        CourseListAdapter2 adapter = (CourseListAdapter2) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(adapter.getItem(i).title);
        return titles;
    }

    static MyCoursesFragment myCourses(MainActivity activity) {
        tabs(activity);
        // Waits for exactly four titles, so the page is returned only after its list has loaded.
        await(() -> fragment(activity, MyCoursesFragment.class) != null && titles(fragment(activity, MyCoursesFragment.class)).size() == 4);
        return fragment(activity, MyCoursesFragment.class);
    }

    static CatalogFragment catalog(MainActivity activity, int courses) {
        // Tab index 1 is the catalog. The wait ends when it shows the caller's expected number of
        // courses.
        tabs(activity).binding.tabLayout.getTabAt(1).select();
        await(() -> fragment(activity, CatalogFragment.class) != null && titles(fragment(activity, CatalogFragment.class)).size() == courses);
        return fragment(activity, CatalogFragment.class);
    }

    public static CourseCatalogBinding binding(BaseCourseListFragment<?> page) {
        return (CourseCatalogBinding) page.binding;
    }

    /** The card of the course with this title, scrolled into view. */
    static CourseItemBinding card(BaseCourseListFragment<?> page, RecyclerView list, String title) {
        // A one-element array lets the lambda hand the holder out, because it can capture only
        // effectively final locals.
        CourseViewHolder[] found = new CourseViewHolder[1];
        await(() -> {
            int position = titles(page).indexOf(title);
            if (position < 0) return false;
            // A holder exists only for laid-out positions. The scroll is applied by the next idle,
            // so the lookup can return null at first and the await retries.
            list.scrollToPosition(position);
            found[0] = (CourseViewHolder) list.findViewHolderForAdapterPosition(position);
            return found[0] != null;
        });
        return (CourseItemBinding) found[0].binding;
    }
}
