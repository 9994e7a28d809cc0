package com.beltezo.app.details;

import static com.beltezo.app.details.CourseDetailsScreenTest.await;
import static com.beltezo.app.details.CourseDetailsScreenTest.open;
import static com.beltezo.app.details.CourseDetailsScreenTest.rows;
import static com.beltezo.app.details.CourseDetailsScreenTest.shows;
import static com.beltezo.app.details.CourseDetailsScreenTest.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.beltezo.learn.R;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline copy from the details menu, the offline banner, the resumed lesson, a group's course cards. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsMenuTest {

    @Test
    public void theMenuIconDownloadsTheCourseAndShowsItDownloaded() throws Exception {
        // Uncaught exceptions on the test thread are collected so the last assert can require that
        // the download raised none.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CourseDetailsFragment details = open(signedInMain(), "c-tools", CourseType.ONLINE_COURSE);
        // The menu's view model is bound after the page loads, so it is awaited before its icon
        // resource is read.
        await(() -> details.getMenuButtonBinding().viewModel != null);
        // Before any download the icon resource is the download mark. The LiveData value is
        // unboxed to int for the comparison.
        assertEquals(R.drawable.ic_download, (int) details.getMenuButtonBinding().viewModel.iconResource.getValue());
        details.getMenuButtonBinding().icon.performClick();
        await(() -> details.getMenuButtonBinding().viewModel.course.getDownloaded());
        // getCreatedFromResId gives the resource the shown drawable was loaded from; here it must
        // be the download-complete mark.
        assertEquals(R.drawable.ic_download_complete, shadowOf(details.getMenuButtonBinding().icon.getDrawable()).getCreatedFromResId());
        assertEquals(java.util.Collections.emptyList(), crashes);
    }

    /** While the course downloads the menu icon is the cancel mark, and a tap on it stops the download. */
    @Test
    public void theMenuIconCancelsARunningDownload() throws Exception {
        CourseDetailsFragment details = open(signedInMain(), "c-tools", CourseType.ONLINE_COURSE);
        await(() -> details.getMenuButtonBinding().viewModel != null);
        android.widget.ImageView icon = details.getMenuButtonBinding().icon;
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(details.requireContext());
        String name = com.beltezo.app.domain.workers.DownloadCourseWorker.workName("c-tools");
        // Lesson files are delayed so the download is still running when the second tap comes.
        com.beltezo.app.TestLms.get().setLessonFileDelay(3000);
        try {
            icon.performClick();
            // While the download runs, the icon becomes the close mark, and that mark is what the
            // second tap acts on.
            await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_close_24);
            icon.performClick();
            // The wait passes once every WorkInfo recorded under the course's unique download name
            // is CANCELLED.
            await(() -> {
                try {
                    return work.getWorkInfosForUniqueWork(name).get().stream().allMatch(info -> info.getState() == androidx.work.WorkInfo.State.CANCELLED);
                } catch (Exception e) {
                    // The future's get() throws checked exceptions that a BooleanSupplier cannot
                    // declare, so they are rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            });
            await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_download);
            // After cancelling, the icon returns to the download mark and the course is not marked
            // downloaded.
            assertFalse(details.getViewModel().courseInfo.getValue().getDownloaded());
        } finally {
            com.beltezo.app.TestLms.get().setLessonFileDelay(0);
        }
    }

    @Test
    public void withoutNetworkABannerShowsUntilDismissed() throws Exception {
        MainActivity activity = signedInMain();
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // The default network is marked inactive before the page opens, so the page finds no
        // connection when it starts.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        CourseDetailsFragment details = open(activity, "c-tools", CourseType.ONLINE_COURSE);
        // The banner is awaited through the fragment's snackbar field, which is null until a
        // snackbar has been made.
        await(() -> details.snackbar != null && details.snackbar.isShownOrQueued());
        Snackbar banner = details.snackbar;
        assertEquals(true, shows(banner.getView(), "Check your internet connection."));
        // Tapping the snackbar's action button is the dismissal; the wait then checks the banner
        // is neither shown nor queued.
        banner.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        await(() -> !banner.isShownOrQueued());
    }

    @Test
    public void tappingACourseCardOfAGroupOpensThatCourse() throws Exception {
        MainActivity activity = signedInMain();
        CourseDetailsFragment curriculum = open(activity, "cur-onboarding", CourseType.CURRICULUM);
        // The curriculum's first group shows two course cards; the click goes to the first card's
        // view.
        await(() -> rows(curriculum.requireView()) == 2);
        RecyclerView cards = curriculum.requireView().findViewById(R.id.courses);
        cards.getChildAt(0).performClick();
        androidx.fragment.app.Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The opened course must be a second CourseDetailsFragment with a view, showing the first
        // card's course title.
        await(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof CourseDetailsFragment
                && shown != curriculum && shown.getView() != null && shows(shown.getView(), "Workplace Safety")));
    }

    /** The lessons of the shown chapter list that holds this lesson, or null. */
    static java.util.List<app.course.chapter.LessonItemViewModel> lessonsWith(View view, String lessonId) {
        // A list counts only if its adapter holds the lesson, and then its whole row list is
        // returned. A page with other lessons yields null, and the search goes on.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.course.chapter.LessonItemAdapter) {
            java.util.List<app.course.chapter.LessonItemViewModel> rows = ((app.course.chapter.LessonItemAdapter) ((RecyclerView) view).getAdapter()).lessons;
            return rows.stream().anyMatch(row -> row.lessonId.equals(lessonId)) ? rows : null;
        }
        // Children are searched in order, and the first match wins.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                java.util.List<app.course.chapter.LessonItemViewModel> found = lessonsWith(((android.view.ViewGroup) view).getChildAt(i), lessonId);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aCourseOpensWithTheLessonLastWorkedOnExpanded() throws Exception {
        // recentCourseStore is set after sign-in and before the course opens, so the page reads
        // "l-task" as the last lesson worked on.
        MainActivity activity = signedInMain();
        // (a task: only the learner's lead signs it off, so no other test completes it)
        com.beltezo.app.TestSession.component().recentCourseStore().setRecentCourseInfo("c-safety", "l-task", CourseType.ONLINE_COURSE);
        CourseDetailsFragment details = open(activity, "c-safety", CourseType.ONLINE_COURSE);
        // Index 2 is the third chapter page, the one expected to hold "l-task".
        await(() -> CourseDetailsScreenTest.tabs(details).size() == 3);
        details.binding.viewPager.setCurrentItem(2, false);
        await(() -> lessonsWith(details.requireView(), "l-task") != null);
        // A lesson counts as expanded only when its isLaunching is TRUE; null or false do not. The
        // result must be exactly ["l-task"].
        java.util.List<String> expanded = new java.util.ArrayList<>();
        for (app.course.chapter.LessonItemViewModel lesson : lessonsWith(details.requireView(), "l-task"))
            if (Boolean.TRUE.equals(lesson.isLaunching.getValue())) expanded.add(lesson.lessonId);
        assertEquals(java.util.Collections.singletonList("l-task"), expanded);
    }
}
