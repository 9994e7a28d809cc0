package com.beltezo.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import app.error.CourseSyncException;

import com.beltezo.app.TestSession;
import com.beltezo.app.domain.workers.SyncCourseWorker;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.LoginActivity;
import com.beltezo.app.presentation.notification.NotificationActivity;
import com.beltezo.app.receiver.PackageUpdatedReceiver;
import com.beltezo.learn.R;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

/** Issue 7: the main screen (drawer, sign-out, session expiry, errors, terms, notifications). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signIn() throws Exception {
        TestSession.signIn();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static AlertDialog dialog(MainActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static String lastStarted(MainActivity activity) {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last == null ? null : last.getComponent().getClassName();
    }

    @Test
    public void drawerOpensFromTheToolbarAndShowsTheLearner() {
        MainActivity activity = start();
        TextView name = activity.getNavBinding().getRoot().findViewWithTag("binding_9");
        await(() -> name.getText().length() > 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getDrawerLayout().isDrawerOpen(Gravity.START));
        activity.getNavBinding().avatarImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getDrawerLayout().isDrawerOpen(Gravity.START));
        assertEquals("Ada Lovelace", name.getText().toString());
        assertTrue(activity.getNavBinding().versionText.getText().toString().contains("0.1"));
        assertEquals("Sync all", activity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_sync).getTitle().toString());
    }

    @Test
    public void signOutAsksThenTellsTheLmsAndOpensSignIn() {
        MainActivity activity = start();
        activity.getNavBinding().navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        dialog(activity, "LOGOUT").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TestSession.component().sessionManager().getRefreshToken().isEmpty());
        await(() -> LoginActivity.class.getName().equals(lastStarted(activity)));
    }

    @Test
    public void expiredSessionShowsADialogWhoseOkLeadsToSignIn() {
        MainActivity activity = start();
        activity.getViewModel().emitError(new HttpException(Response.error(2019, ResponseBody.create(null, "{}"))));
        assertTrue(TestSession.component().sessionManager().getRefreshToken().isEmpty());
        dialog(activity, "SessionExpiredDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> LoginActivity.class.getName().equals(lastStarted(activity)));
    }

    @Test
    public void syncErrorDialogRetriesTheSync() throws Exception {
        MainActivity activity = start();
        activity.getViewModel().emitError(new CourseSyncException(Collections.singletonList("c-safety"), new RuntimeException("down")));
        dialog(activity, "ErrorDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkManager work = WorkManager.getInstance(activity);
        await(() -> {
            try {
                return !work.getWorkInfosForUniqueWork(SyncCourseWorker.Companion.uniqueWorkName("c-safety")).get().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void termsNotYetAcceptedOpenTheTermsScreen() {
        MainActivity activity = start();
        await(() -> activity.getNavController().getCurrentDestination() != null
                && activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
    }

    @Test
    public void notificationsListTheLearnersMessages() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> shows(activity.getWindow().getDecorView(), "Safety quiz due"));
    }

    @Test
    public void packageUpdateStartsTheMigrationWorker() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        new PackageUpdatedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED)).get();
        assertFalse(infos.isEmpty());
        assertNotNull(infos.get(0).getId());
    }
}
