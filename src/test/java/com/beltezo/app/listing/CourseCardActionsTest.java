package com.beltezo.app.listing;

import static com.beltezo.app.listing.Lists.await;
import static com.beltezo.app.listing.Lists.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.databinding.CourseItemBinding;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.domain.workers.DownloadCourseWorker;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.learn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8, jobs 9-12: what a tap on a My courses card or one of its icons does. */
@RunWith(RobolectricTestRunner.class)
public class CourseCardActionsTest {

    /** The lists as the seed has them, whatever earlier test classes did on the shared stand-in LMS. */
    @org.junit.Before
    public void seedLms() {
        com.beltezo.app.TestLms.get().reset();
    }

    private MainActivity activity;
    private MyCoursesFragment mine;

    @Before
    public void setUp() throws Exception {
        activity = Lists.home();
        mine = Lists.myCourses(activity);
    }

    @After
    public void tearDown() {
        Lists.termsDueAgain();
    }

    private CourseItemBinding card(String title) {
        return Lists.card(mine, binding(mine).courseList, title);
    }

    private CourseItemBinding downloaded(String title) {
        card(title).downloadImage.performClick();
        await(() -> card(title).downloadedImage.getVisibility() == View.VISIBLE);
        return card(title);
    }

    private void pullToRefresh() throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(binding(mine).swipeContainer)).onRefresh();
    }

    /** Job 9. */
    @Test
    public void tappingACardOpensTheCourse() {
        card("Tools of the Trade").rootLayout.performClick();
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.course_details);
    }

    /** Job 10: a course with terms opens them first. */
    @Test
    public void downloadingACourseWithTermsOpensTheTerms() {
        card("Code of Conduct").downloadImage.performClick();
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
    }

    /** Job 10: the download shows its progress ring, then the downloaded icon. */
    @Test
    public void downloadingACourseEndsWithTheDownloadedIcon() {
        CourseItemBinding tools = card("Tools of the Trade");
        tools.downloadImage.performClick();
        await(() -> card("Tools of the Trade").downloadProgressIndicator.getVisibility() == View.VISIBLE);
        await(() -> card("Tools of the Trade").downloadedImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card("Tools of the Trade").downloadProgressIndicator.getVisibility());
    }

    /** Job 11. */
    @Test
    public void cancellingARunningDownloadStopsIt() throws Exception {
        TestLms.get().setLessonFileDelay(3000);
        try {
            card("Tools of the Trade").downloadImage.performClick();
            WorkManager work = WorkManager.getInstance(activity);
            String name = DownloadCourseWorker.Companion.workName("c-tools");
            await(() -> state(work, name) == WorkInfo.State.RUNNING);
            card("Tools of the Trade").cancelDownloadImage.performClick();
            await(() -> state(work, name) == WorkInfo.State.CANCELLED);
        } finally {
            TestLms.get().setLessonFileDelay(0);
        }
    }

    private static WorkInfo.State state(WorkManager work, String name) {
        try {
            java.util.List<WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Job 12: a downloaded course with progress to send shows the sync icon; syncing sends it. */
    @Test
    public void syncingADownloadedCourseClearsItsSyncIcon() throws Exception {
        downloaded("Tools of the Trade");
        Thread mark = new Thread(() -> TestSession.component().appDatabase().getLessonDao().updateSyncNeeded("c-tools", true));
        mark.start();
        mark.join();
        pullToRefresh();
        await(() -> card("Tools of the Trade").syncImage.getVisibility() == View.VISIBLE);
        card("Tools of the Trade").syncImage.performClick();
        await(() -> card("Tools of the Trade").downloadedImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card("Tools of the Trade").syncImage.getVisibility());
    }

    /** Job 12: a sync the LMS refuses shows the failed icon, whose tap opens the sync error dialog. */
    @Test
    public void aFailedSyncsIconOpensItsErrorDialog() throws Exception {
        downloaded("Tools of the Trade");
        Thread queue = new Thread(() -> {
            TestSession.component().appDatabase().getCatalogDao().insert(new app.assessment.data.entity.OfflineCourseApiCallEntity(
                    0, "a-1", "c-tools", "l-1", app.data.offline.HttpMethod.values()[0], "https://" + TestLms.HOST + "/x", "{}"));
            TestSession.component().appDatabase().getLessonDao().updateSyncNeeded("c-tools", true);
        });
        queue.start();
        queue.join();
        pullToRefresh();
        await(() -> card("Tools of the Trade").syncImage.getVisibility() == View.VISIBLE);
        card("Tools of the Trade").syncImage.performClick();
        await(() -> card("Tools of the Trade").syncFailedImage.getVisibility() == View.VISIBLE);
        card("Tools of the Trade").syncFailedImage.performClick();
        await(() -> mine.getChildFragmentManager().findFragmentByTag("ErrorDialog") != null);
    }
}
