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

/** What a tap on a My courses card or one of its icons does. */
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

    @Test
    public void tappingACardOpensTheCourse() {
        card("Tools of the Trade").rootLayout.performClick();
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.course_details);
    }

    /** A course with terms opens them first. */
    @Test
    public void downloadingACourseWithTermsOpensTheTerms() {
        card("Code of Conduct").downloadImage.performClick();
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
    }

    /** The download shows its progress ring, then the downloaded icon. */
    @Test
    public void downloadingACourseEndsWithTheDownloadedIcon() {
        CourseItemBinding tools = card("Tools of the Trade");
        tools.downloadImage.performClick();
        await(() -> card("Tools of the Trade").downloadProgressIndicator.getVisibility() == View.VISIBLE);
        await(() -> card("Tools of the Trade").downloadedImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card("Tools of the Trade").downloadProgressIndicator.getVisibility());
    }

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

    /**
     * A downloaded course with a lesson completed offline shows the sync icon;
     * syncing sends the lesson to the LMS, and the card then shows the course's progress as the LMS has it.
     */
    @Test
    public void syncingADownloadedCourseSendsItsProgressAndTheCardShowsIt() throws Exception {
        downloaded("Tools of the Trade");
        assertEquals("0%", card("Tools of the Trade").progressText.getText().toString());
        app.di.AppComponent c = TestSession.component();
        com.beltezo.app.domain.type.course.offline.OfflineApiCall[] taken = {
                new com.beltezo.app.domain.type.course.offline.OfflineApiCall(0L, "a-card", "c-tools", "l-tools-text",
                        app.data.offline.HttpMethod.POST, "/my-lesson-activities/l-tools-text/attempts", "{\"attemptId\":\"a-card\"}"),
                c.offlineApiCallFactory().createLessonCompleteApiCall("a-card", "c-tools", "l-tools-text")};
        for (com.beltezo.app.domain.type.course.offline.OfflineApiCall call : taken)
            kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> c.createSyncRepository().submitOfflineCall(call, k));
        Thread mark = new Thread(() -> c.appDatabase().getLessonDao().updateSyncNeeded("c-tools", true));
        mark.start();
        mark.join();
        pullToRefresh();
        await(() -> card("Tools of the Trade").syncImage.getVisibility() == View.VISIBLE);
        card("Tools of the Trade").syncImage.performClick();
        await(() -> card("Tools of the Trade").downloadedImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card("Tools of the Trade").syncImage.getVisibility());
        // one of the course's two lessons is complete on the LMS
        await(() -> "50%".contentEquals(card("Tools of the Trade").progressText.getText()));
    }

    /** The sync failure dialogs ("Sync failed") shown in this fragment's manager. */
    private static java.util.List<androidx.fragment.app.DialogFragment> syncFailed(androidx.fragment.app.Fragment host) {
        java.util.List<androidx.fragment.app.DialogFragment> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments())
            if (f instanceof com.beltezo.app.presentation.error.ErrorDialog && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()
                    && "sync".equals(f.requireArguments().getString("type"))) shown.add((androidx.fragment.app.DialogFragment) f);
        return shown;
    }

    /** Runs the main looper's tasks for a while, without waiting for it to run dry (a screen that keeps reloading never does). */
    private static void runFor(long millis) throws InterruptedException {
        runUntil(() -> false, millis);
    }

    /** Runs the main looper's tasks one at a time until done holds; false after the time is up. */
    private static boolean runUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
        return true;
    }

    private com.beltezo.app.presentation.course.detail.CourseDetailsFragment page() {
        return Lists.fragment(activity, com.beltezo.app.presentation.course.detail.CourseDetailsFragment.class);
    }

    /**
     * A sync the LMS refuses shows one failure dialog and the failed icon; the icon
     * shows the failure again. The course page then loads once more for the finished sync and settles, and its
     * menu icon shows the failure once.
     */
    @Test
    public void aFailedSyncShowsOneDialogAndItsIconShowsItAgain() throws Exception {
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
        // The icon follows the course's sync work and the dialog the sync's own work request: two
        // WorkManager queries, which answer in either order.
        await(() -> card("Tools of the Trade").syncFailedImage.getVisibility() == View.VISIBLE && !syncFailed(mine).isEmpty());
        assertEquals(1, syncFailed(mine).size());
        ((androidx.appcompat.app.AlertDialog) syncFailed(mine).get(0).getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> syncFailed(mine).isEmpty());
        card("Tools of the Trade").syncFailedImage.performClick();
        await(() -> syncFailed(mine).size() == 1);

        card("Tools of the Trade").rootLayout.performClick();
        org.junit.Assert.assertTrue("the course page's menu icon does not show the failed sync", runUntil(() -> page() != null
                && page().getMenuButtonBinding().icon.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(page().getMenuButtonBinding().icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_sync_problem_24px, 15_000));
        com.beltezo.app.presentation.course.detail.CourseDetailsFragment page = page();
        int[] loads = {0};
        page.getViewModel().getCourseIdInput().observeForever(id -> loads[0]++);
        runFor(3000);
        org.junit.Assert.assertTrue("the course page keeps reloading: " + loads[0], loads[0] <= 2);
        page.getMenuButtonBinding().icon.performClick();
        org.junit.Assert.assertTrue(runUntil(() -> !syncFailed(page).isEmpty(), 15_000));
        runFor(500);
        assertEquals(1, syncFailed(page).size());
    }
}
