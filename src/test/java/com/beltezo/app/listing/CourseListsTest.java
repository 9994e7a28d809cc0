package com.beltezo.app.listing;

import static com.beltezo.app.listing.Lists.await;
import static com.beltezo.app.listing.Lists.binding;
import static com.beltezo.app.listing.Lists.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.CourseItemBinding;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.course.listing.CoursesTabFragment;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;
import com.beltezo.app.presentation.downloads.DownloadManagementFragment;
import com.beltezo.app.presentation.notification.NotificationActivity;
import com.beltezo.learn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course home's tabs, lists, paging, refresh and sorting. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    /** The lists as the seed has them, whatever earlier test classes did on the shared stand-in LMS. */
    @org.junit.Before
    public void seedLms() {
        com.beltezo.app.TestLms.get().reset();
    }

    @After
    public void tearDown() {
        Lists.termsDueAgain();
    }

    /** Two tabs titled from the language terms, on the brand's base colour. */
    @Test
    public void homeShowsMyCoursesAndCatalogTabsInBrandColours() throws Exception {
        CoursesTabFragment tabs = Lists.tabs(Lists.home());
        await(() -> tabs.binding.tabLayout.getTabAt(1).getText() != null && tabs.binding.tabLayout.getBackground() instanceof ColorDrawable);
        assertEquals("My Courses", tabs.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Catalog", tabs.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(0xff1b4f72, ((ColorDrawable) tabs.binding.tabLayout.getBackground()).getColor());
    }

    /** The toolbar's search opens the course search, its notifications the messages. */
    @Test
    public void toolbarOpensSearchAndNotifications() throws Exception {
        MainActivity activity = Lists.home();
        Lists.tabs(activity);
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.course_search);
    }

    /** My courses shows a card per enrolment with status, progress, rating and download icon, and the sort. */
    @Test
    public void myCoursesShowCardsAndSortFooter() throws Exception {
        MyCoursesFragment mine = Lists.myCourses(Lists.home());
        assertEquals(Arrays.asList("Code of Conduct", "Onboarding", "Tools of the Trade", "Workplace Safety"), new ArrayList<>(new TreeSet<>(titles(mine))));
        assertEquals("Recent activity", binding(mine).footerText.getText().toString());
        CourseItemBinding safety = Lists.card(mine, binding(mine).courseList, "Workplace Safety");
        assertEquals("In progress", safety.statusText.getText().toString());
        // the LMS's share of completed lessons (other test classes complete lessons on the shared stand-in)
        assertTrue(safety.progressText.getText().toString().matches("[1-9][0-9]?%"));
        assertEquals(4f, safety.ratingBar.getRating(), 0.01f); // the learner's own rating
        assertEquals(View.VISIBLE, safety.downloadImage.getVisibility());
        assertEquals(View.GONE, safety.downloadedImage.getVisibility());
    }

    /** The catalog lists every course, not-enrolled ones without progress, sorted by name. */
    @Test
    public void catalogListsEveryCourse() throws Exception {
        CatalogFragment catalog = Lists.catalog(Lists.home(), 5);
        assertEquals(Arrays.asList("Code of Conduct", "Leading Teams", "Onboarding", "Tools of the Trade", "Workplace Safety"), titles(catalog));
        assertEquals("Name", binding(catalog).footerText.getText().toString());
        CourseItemBinding leading = Lists.card(catalog, binding(catalog).courseList, "Leading Teams");
        assertEquals(View.GONE, leading.enrollmentPanel.getVisibility());
        assertEquals(5f, leading.ratingBar.getRating(), 0.01f);
    }

    /** Near the end of the first page the next one is fetched; the footer spinner shows while more remain. */
    @Test
    public void scrollingNearTheEndFetchesTheNextPage() throws Exception {
        for (int i = 10; i < 30; i++) TestLms.get().putCourse("e-" + i, "Elective " + i);
        try {
            CatalogFragment catalog = Lists.catalog(Lists.home(), 20);
            assertEquals(View.VISIBLE, binding(catalog).progressIndicator.getVisibility());
            RecyclerView list = binding(catalog).courseList;
            list.scrollToPosition(19);
            await(() -> titles(catalog).size() == 25);
            assertEquals("Workplace Safety", titles(catalog).get(24));
            assertEquals(View.GONE, binding(catalog).progressIndicator.getVisibility());
        } finally {
            for (int i = 10; i < 30; i++) TestLms.get().putCourse("e-" + i, null);
        }
    }

    /** Pulling the list down fetches it again. */
    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        CatalogFragment catalog = Lists.catalog(Lists.home(), 5);
        TestLms.get().putCourse("c-astro", "Astronomy");
        try {
            SwipeRefreshLayout swipe = binding(catalog).swipeContainer;
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            await(() -> titles(catalog).size() == 6);
            assertEquals("Astronomy", titles(catalog).get(0));
        } finally {
            TestLms.get().putCourse("c-astro", null);
        }
    }

    /** A sort chosen in the sheet reloads My courses in that order; the catalog keeps its own. */
    @Test
    public void sortChoiceReloadsThatListOnly() throws Exception {
        MainActivity activity = Lists.home();
        MyCoursesFragment mine = Lists.myCourses(activity);
        binding(mine).footerText.performClick();
        await(() -> mine.getChildFragmentManager().findFragmentByTag("sort") != null);
        SortingOptionsFragment sheet = (SortingOptionsFragment) mine.getChildFragmentManager().findFragmentByTag("sort");
        RecyclerView options = sheet.binding.sortingOptionList;
        await(() -> options.findViewHolderForAdapterPosition(2) != null);
        ((app.course.item.SortOptionViewHolder) options.findViewHolderForAdapterPosition(2)).checkableText.performClick();
        await(() -> "Mandatory".contentEquals(binding(mine).footerText.getText()) && titles(mine).get(3).equals("Tools of the Trade"));
        assertEquals(Arrays.asList("Code of Conduct", "Onboarding", "Workplace Safety", "Tools of the Trade"), titles(mine)); // mandatory first
        CatalogFragment catalog = Lists.catalog(activity, 5);
        assertEquals("Name", binding(catalog).footerText.getText().toString());
    }

    /** A learner enrolled in nothing sees the empty state, whose downloads icon opens the downloads sheet. */
    @Test
    public void emptyStateIconOpensTheDownloadsSheet() throws Exception {
        TestSession.signIn("grace", "Hopper1906");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Lists.tabs(activity);
        await(() -> Lists.fragment(activity, MyCoursesFragment.class) != null);
        MyCoursesFragment mine = Lists.fragment(activity, MyCoursesFragment.class);
        await(() -> binding(mine).emptyMessage.getVisibility() == View.VISIBLE);
        assertEquals("No results", binding(mine).emptyMessage.getText().toString());
        binding(mine).emptyIcon.performClick();
        assertNotNull(mine.getChildFragmentManager().findFragmentByTag("DownloadManagementFragment"));
    }
}
