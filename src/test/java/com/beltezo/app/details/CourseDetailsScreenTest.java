package com.beltezo.app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltezo.app.TestSession;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.beltezo.learn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The course details screen, opened from the main screen as a list tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsScreenTest {

    /**
     * Polls every 50 ms for up to 10 s and idles the main looper before each sleep, so posted
     * LiveData and navigation work runs. A condition that turns true on the third check returns
     * after about 100 ms of sleep.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the condition holds lets callbacks queued by that last change run
        // before the caller acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CourseDetailsFragment open(MainActivity activity, String id, CourseType type) throws InterruptedException {
        // Navigation is asked for the same way a list tap asks, and idling commits the fragment
        // transaction it posts.
        activity.getNavigationHelper().navigateToCourse(id, type);
        shadowOf(Looper.getMainLooper()).idle();
        // The host's child fragments are scanned rather than the top one only, so the details
        // fragment is returned even if the terms screen is above it.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The site terms screen may open on top once the learner's profile is checked.
        for (Fragment shown : host.getChildFragmentManager().getFragments())
            if (shown instanceof CourseDetailsFragment) return (CourseDetailsFragment) shown;
        // Fails when no CourseDetailsFragment is among the host's children after the idle.
        throw new AssertionError("course details not shown");
    }

    /** Whether a shown text view in the tree reads exactly this. */
    static boolean shows(View view, String text) {
        // An invisible or gone view ends the search for its whole subtree, because the walk starts
        // at the root and never enters it.
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals needs the whole text to match, so "Tools" would not match "Tools of the
        // Trade".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Rows of the first list in the tree that has any (the shown page's lessons or course cards). */
    static int rows(View view) {
        // The walk goes depth-first and returns the item count of the first adapter that has rows.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            // Pager adapters are skipped by class name, because a ViewPager2 is itself a
            // RecyclerView whose count is pages. A pager with three pages is passed over, and a
            // lesson list inside it with three rows gives 3.
            if (adapter != null && adapter.getItemCount() > 0 && !(adapter.getClass().getName().contains("FragmentStateAdapter") || adapter.getClass().getName().contains("PagerAdapter"))) return adapter.getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first child subtree that yields rows wins, and an empty list counts as none.
                int n = rows(group.getChildAt(i));
                if (n > 0) return n;
            }
        }
        return 0;
    }

    @Test
    public void openingACourseShowsItsHeader() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "c-tools", CourseType.ONLINE_COURSE);
        View root = details.requireView();
        await(() -> shows(root, "Tools of the Trade"));
    }

    static MainActivity signedInMain() throws InterruptedException {
        app.di.AppComponent c = TestSession.signIn();
        // The lists the learner opens a course from: My courses and the Catalog, as the list screens load them.
        app.data.repository.course.CourseRepositoryImpl courses = c.createOfflineCourseRepository();
        // The learner has accepted the site terms (the sign-in screens' job), so no terms screen comes on top.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> c.accountApi().acceptTermsAndConditions(
                "https://" + com.beltezo.app.TestLms.HOST + "/api/rest/v2/my-profile/terms-and-conditions",
                new com.beltezo.app.domain.type.account.AcceptTermsAndConditionsRequest(), k));
        // The activity is built only after the terms are accepted, so it starts without a terms
        // screen in front.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetches My courses first, then the Catalog, so courses from either list are stored
        // before a test opens one.
        for (boolean catalog : new boolean[] {false, true}) {
            try {
                kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> catalog
                        ? courses.fetchCatalog(com.beltezo.app.domain.type.CourseSortingOption.None, () -> kotlin.Unit.INSTANCE, k)
                        : courses.fetchMyCourses(com.beltezo.app.domain.type.CourseSortingOption.None, () -> kotlin.Unit.INSTANCE, k));
            } catch (IllegalStateException listOffMainThread) {
                // The rows are stored by then; only the list screen's LiveData wants the main thread.
            }
        }
        // By this point the sign-in, the accepted terms and both lists' rows are all in place for
        // the caller.
        return activity;
    }

    /**
     * Returns the tab texts in tab order. String.valueOf turns a tab with no text into "null"
     * rather than failing.
     */
    static java.util.List<String> tabs(CourseDetailsFragment details) {
        com.google.android.material.tabs.TabLayout layout = details.binding.tabLayout;
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < layout.getTabCount(); i++) names.add(String.valueOf(layout.getTabAt(i).getText()));
        return names;
    }

    @Test
    public void aCourseShowsItsChaptersAsTabs() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "c-safety", CourseType.ONLINE_COURSE);
        // The tabs fill in asynchronously, so the count is awaited before the names are compared.
        await(() -> tabs(details).size() == 3);
        assertEquals(java.util.Arrays.asList("Getting started", "Practice", "Check your knowledge"), tabs(details));
    }

    @Test
    public void aCurriculumShowsItsGroupsAsTabs() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "cur-onboarding", CourseType.CURRICULUM);
        await(() -> tabs(details).size() == 2);
        assertEquals(java.util.Arrays.asList("Basics", "Conduct"), tabs(details));
    }

    @Test
    public void enrollingInACourseThatNeedsApprovalShowsPending() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "c-leading", CourseType.ONLINE_COURSE);
        // The enroll button is tapped only after the course info has loaded, so the tap acts on
        // this course.
        await(() -> details.getViewModel().courseInfo.getValue() != null);
        details.binding.enrollButton.performClick();
        // The course needs approval, so the submission ends in PENDING_APPROVAL rather than
        // enrolling.
        await(() -> details.getViewModel().enrollStatus.getValue() == app.submission.SubmissionStatus.PENDING_APPROVAL);
    }

    @Test
    public void aCourseWithTermsOpensTheTermsFirst() throws Exception {
        MainActivity activity = signedInMain();
        // open is not used here because it expects a details fragment; a course with terms lands
        // on the terms destination instead.
        activity.getNavigationHelper().navigateToCourse("c-ethics", CourseType.ONLINE_COURSE);
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
    }

    @Test
    public void aChapterListsItsLessons() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "c-safety", CourseType.ONLINE_COURSE);
        // Three rows are expected: the lessons on the first chapter page, found by rows skipping
        // the pager.
        await(() -> rows(details.requireView()) == 3);
    }

    @Test
    public void aCurriculumGroupShowsItsCourses() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "cur-onboarding", CourseType.CURRICULUM);
        // Two rows are expected: the course cards of the curriculum's first group.
        await(() -> rows(details.requireView()) == 2);
    }
}
