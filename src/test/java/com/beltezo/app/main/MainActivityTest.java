/*
 * Robolectric tests that drive the main activity through its drawer, sign-out, error dialogs,
 * terms screen, package-update broadcast and fingerprint switch, each starting from a signed-in
 * TestSession. The static helpers are shared with other test classes. `await` pumps the main
 * looper until a condition holds. `start` builds a resumed activity. `shows` searches a view tree
 * for text. `dialog` and `lastStarted` read dialog fragments and started intents. Each test
 * triggers a UI action or pushes an error into the view model, then checks the dialog, started
 * intent, stored tokens or WorkManager entries.
 */
package com.beltezo.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.error.CourseSyncException;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.domain.workers.SyncCourseWorker;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.LoginActivity;
import com.beltezo.learn.R;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import retrofit2.HttpException;
import retrofit2.Response;

/** The main screen (drawer, sign-out, session expiry, errors, terms, notifications). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so each activity sees a session, and each token assertion starts
     * from the state this sign-in leaves.
     */
    @Before
    public void signIn() throws Exception {
        TestSession.signIn();
    }

    /**
     * Polls `done` on the test thread and idles the main looper each round so posted work can run.
     * It gives up with an AssertionError after about 10 seconds of wall-clock time, and sleeps 20
     * ms between rounds so background threads can make progress.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One last idle after the condition holds runs whatever that final change posted, so
        // callers assert against a settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs tasks those callbacks posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search that is true when any TextView at or below `view` contains `text` as a
     * substring, so "Safety quiz" also matches a longer title; non-text leaves give false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Waits until a fragment with `tag` is attached, then casts its dialog; a fragment holding a
     * different dialog type fails with ClassCastException.
     */
    static AlertDialog dialog(MainActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static String lastStarted(MainActivity activity) {
        Intent last = null;
        // Each call removes intents from the shadow's queue and keeps the last. A later call
        // therefore sees only activities started after it. Inside `await`, the wanted start must
        // be the newest one in the round that drains it.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        // Null when nothing was started since the previous drain.
        return last == null ? null : last.getComponent().getClassName();
    }

    static int drawerState(MainActivity activity) {
        try {
            View drawer = activity.getNavBinding().getRoot();
            // The drawer's open state lives in a private field of its layout params, read here by
            // reflection because the slide never finishes under Robolectric.
            java.lang.reflect.Field state = drawer.getLayoutParams().getClass().getDeclaredField("openState");
            state.setAccessible(true);
            // The mask keeps bits 1 and 2 of the field and clears every other bit.
            return (int) state.get(drawer.getLayoutParams()) & 6;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void drawerOpensFromTheToolbarAndShowsTheLearner() {
        MainActivity activity = start();
        TextView name = ((app.databinding.NavHeaderBindingImpl) activity.getNavBinding()).userNameView;
        // Header and menu text fill in asynchronously, so both the learner's name and the
        // translations are awaited before any text is asserted.
        await(() -> name.getText().length() > 0);
        await(() -> activity.getViewModel().translations.getValue() != null);
        // A one-element array lets the anonymous listener record the latest drawer state.
        int[] last = {-1};
        activity.getDrawerLayout().addDrawerListener(new androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                last[0] = state;
            }
        });
        // Opened without animation, so the drawer is already open when the avatar is clicked.
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        activity.getNavBinding().avatarImage.performClick();
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.STATE_SETTLING, last[0]); // closing
        // The home item drives the drawer from the toolbar; the masked state is read because no
        // frames advance the slide.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(2, drawerState(activity)); // opening (the slide needs frames Robolectric doesn't draw)
        assertEquals("Ada Lovelace", name.getText().toString());
        assertTrue(activity.getNavBinding().versionText.getText().toString().contains("0.1"));
        assertEquals("Sync all courses", activity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_sync).getTitle().toString());
        assertEquals("Sign out", activity.getNavBinding().navigationView.getMenu().findItem(R.id.logout).getTitle().toString());
    }

    @Test
    public void signOutAsksThenTellsTheLmsAndOpensSignIn() {
        MainActivity activity = start();
        // Runs the logout menu action directly, which shows a confirmation dialog tagged LOGOUT
        // before anything is sent.
        activity.getNavBinding().navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        dialog(activity, "LOGOUT").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cleared refresh token shows that confirming ended the session before sign-in is
        // opened.
        await(() -> TestSession.component().sessionManager().getRefreshToken().isEmpty());
        await(() -> LoginActivity.class.getName().equals(lastStarted(activity)));
    }

    @Test
    public void expiredSessionShowsADialogWhoseOkLeadsToSignIn() {
        MainActivity activity = start();
        // Builds an HttpException from an error response with code 2019 and an empty JSON body.
        activity.getViewModel().emitError(new HttpException(Response.error(2019, ResponseBody.create(null, "{}"))));
        // Checked without idling, so the refresh token is already cleared when emitError returns,
        // before the dialog is shown.
        assertTrue(TestSession.component().sessionManager().getRefreshToken().isEmpty());
        dialog(activity, "SessionExpiredDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> LoginActivity.class.getName().equals(lastStarted(activity)));
    }

    /** Two calls refused together: the one whose 401 comes back after the other has refreshed the token is sent again with the new token, which stays stored. */
    @Test
    public void callsRefusedTogetherShareTheRefreshedToken() throws Exception {
        // Every access token now gets 401 from the LMS, so both profile calls below are refused.
        TestLms.get().expireAccessTokens();
        String profile = "https://" + TestLms.HOST + "/api/rest/v2/my-profile";
        // A one-element array lets the interceptor start a call on the very client it is being
        // built into.
        OkHttpClient[] client = new OkHttpClient[1];
        // Only the first 401 starts the nested call, so the nested call's own 401 does not
        // recurse.
        AtomicBoolean first = new AtomicBoolean(true);
        client[0] = TestSession.component().okHttpClient().newBuilder().addNetworkInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            if (response.code() == 401 && first.getAndSet(false)) {
                // the other call is refused, refreshes the token and is answered before this 401 is handed back
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                client[0].newCall(new Request.Builder().url(profile).build()).execute().close();
            }
            return response;
        }).build();
        // This outer call's 401 reaches the client only after the nested call has refreshed the
        // token; 200 means it was sent again with that token.
        try (okhttp3.Response late = client[0].newCall(new Request.Builder().url(profile).build()).execute()) {
            assertEquals(200, late.code());
        }
        assertFalse(TestSession.component().sessionManager().getAccessToken().isEmpty());
    }

    @Test
    public void syncErrorDialogRetriesTheSync() throws Exception {
        MainActivity activity = start();
        // A sync failure for the single course "c-safety", whose retry is looked up by that id.
        activity.getViewModel().emitError(new CourseSyncException(Collections.singletonList("c-safety"), new RuntimeException("down")));
        dialog(activity, "ErrorDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkManager work = WorkManager.getInstance(activity);
        await(() -> {
            try {
                // get() blocks on WorkManager's future; the checked exceptions are rethrown
                // unchecked so the lambda fits BooleanSupplier.
                return !work.getWorkInfosForUniqueWork(SyncCourseWorker.Companion.uniqueWorkName("c-safety")).get().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void fullDiskErrorOpensStorageSettings() {
        MainActivity activity = start();
        // The positive button's label is asserted, so the translations are awaited first.
        await(() -> activity.getViewModel().translations.getValue() != null);
        // The ENOSPC errno sits two causes deep, inside an IOException inside the download
        // exception.
        activity.getViewModel().emitError(new app.error.CourseDownloadException("c-safety", new java.io.IOException(
                new android.system.ErrnoException("write", android.system.OsConstants.ENOSPC))));
        AlertDialog error = dialog(activity, "ErrorDialog");
        assertEquals("Settings", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first intent started after the click is the internal storage settings screen.
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void termsNotYetAcceptedOpenTheTermsScreen() {
        // The LMS is told this learner has not accepted the terms, so the main screen's check of
        // the learner finds them pending.
        com.beltezo.app.TestLms.get().setMustAcceptTerms(TestSession.LEARNER, true);
        MainActivity activity = start();
        // The current destination can be null before the nav graph is set, hence the null check.
        await(() -> activity.getNavController().getCurrentDestination() != null
                && activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
    }

    @Test
    public void packageUpdateStartsTheMigrationWorker() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        // delivered by Android to the receiver the manifest registers
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Migration work is looked up by a tag equal to the worker's class name.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(
                com.beltezo.app.domain.workers.AppMigrationWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void fingerprintSwitchOnAsksToSignOutAndCancelPutsItBack() {
        MainActivity activity = start();
        // The switch is the menu item's action view, which may be attached later than the
        // activity's first idle.
        await(() -> activity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_biometric).getActionView() != null);
        android.widget.CompoundButton toggle = (android.widget.CompoundButton)
                activity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_biometric).getActionView();
        // Checking the switch asks the user to sign out with the LOGOUT dialog.
        toggle.setChecked(true);
        dialog(activity, "LOGOUT").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling that dialog unchecks the switch again.
        assertFalse(toggle.isChecked());
    }
}
