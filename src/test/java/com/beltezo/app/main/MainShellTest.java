/*
 * Tests of the main shell: session expiry on the main and notifications screens, reopening the
 * last course, the notifications screen, and paging of stored messages. It reuses
 * MainActivityTest's await, shows and start. `signedInMain` prepares a session that lands on the
 * course list, with terms accepted and courses stored. `okOnExpiredDialogOpensSignIn` is the
 * shared ending for both expiry tests.
 */
package com.beltezo.app.main;

import static com.beltezo.app.main.MainActivityTest.await;
import static com.beltezo.app.main.MainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.LoginActivity;
import com.beltezo.app.presentation.notification.NotificationActivity;
import com.beltezo.learn.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Session expiry from a failed refresh, resume, the notifications screen. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** Signed in, site terms accepted (the sign-in screens' job), my courses fetched as the list does. */
    static MainActivity signedInMain() throws Exception {
        // The component returned by sign-in gives direct access to the APIs and repositories used
        // to set up the LMS state.
        app.di.AppComponent c = TestSession.signIn();
        // From Java, runBlocking takes a lambda receiving the scope and a continuation `k`, which
        // is passed on as the suspend function's last argument.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> c.accountApi().acceptTermsAndConditions(
                "https://" + TestLms.HOST + "/api/rest/v2/my-profile/terms-and-conditions",
                new com.beltezo.app.domain.type.account.AcceptTermsAndConditionsRequest(), k));
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> c.createOfflineCourseRepository()
                    .fetchMyCourses(com.beltezo.app.domain.type.CourseSortingOption.None, () -> kotlin.Unit.INSTANCE, k));
        } catch (IllegalStateException listOffMainThread) {
            // the rows are stored; only the list screen's LiveData wants the main thread
        }
        // The activity starts only after terms and courses are stored, so it can settle on the
        // course list.
        return MainActivityTest.start();
    }

    static void okOnExpiredDialogOpensSignIn(FragmentActivity activity) {
        // Waits for the expired-session dialog on whichever activity is given, the main screen or
        // the notifications screen.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SessionExpiredDialog") != null);
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SessionExpiredDialog")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The array lets the await lambda keep the intent it popped; each call removes one intent,
        // so an unrelated start before sign-in fails the assertion.
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshOnTheMainScreenLeadsToSignIn() throws Exception {
        TestSession.signIn();
        // Revoked after sign-in, so the main screen's first refresh attempt fails and ends the
        // session.
        TestLms.get().revokeSessions();
        okOnExpiredDialogOpensSignIn(MainActivityTest.start());
    }

    @Test
    public void aFailedRefreshWhileMessagesLoadLeadsToSignIn() throws Exception {
        TestSession.signIn();
        MainActivity main = MainActivityTest.start();
        // the main screen has loaded the language terms and checked the learner (site terms shown)
        await(() -> main.getViewModel().translations.getValue() != null
                && main.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
        // Revoked only once the main screen has settled, so the failed refresh comes from the
        // notifications screen's own loading.
        TestLms.get().revokeSessions();
        okOnExpiredDialogOpensSignIn(Robolectric.buildActivity(NotificationActivity.class).setup().get());
    }

    @Test
    public void theLastOpenedCourseIsReopenedOnTheNextStart() throws Exception {
        MainActivity first = signedInMain();
        // the main screen knows the learner, for whom the course opened is recorded
        await(() -> ((app.databinding.NavHeaderBindingImpl) first.getNavBinding()).userNameView.getText().length() > 0);
        // Opening the course records it for the learner whose name the header already shows.
        first.getNavigationHelper().navigateToCourse("c-tools", CourseType.ONLINE_COURSE);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the course list gives way to the details
        await(() -> shows(first.getWindow().getDecorView(), "Tools of the Trade"));
        // A second activity in the same process, which starts from the recorded course.
        MainActivity next = MainActivityTest.start();
        await(() -> next.getNavController().getCurrentDestination().getId() == R.id.course_details);
        // The reopened destination carries the course id as its "courseId" argument.
        assertEquals("c-tools", next.getNavController().getCurrentBackStackEntry().getArguments().getString("courseId"));
    }

    @Test
    public void theToolbarsNotificationsActionListsMessagesUnderBrandedTabs() throws Exception {
        MainActivity main = signedInMain();
        await(() -> main.getNavController().getCurrentDestination().getId() == R.id.course_list);
        shadowOf(main).clickMenuItem(R.id.action_notification);
        // The toolbar action starts the notifications screen, whose intent is then used to build
        // it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        TabLayout tabs = activity.getBinding().tabLayout;
        assertEquals("Priority", tabs.getTabAt(0).getText().toString());
        assertEquals("System", tabs.getTabAt(1).getText().toString());
        // The tab background becomes a ColorDrawable only once the brand colour arrives, so it is
        // awaited.
        await(() -> tabs.getBackground() instanceof ColorDrawable);
        assertEquals(Color.parseColor("#1B4F72"), ((ColorDrawable) tabs.getBackground()).getColor());
        await(() -> shows(activity.getWindow().getDecorView(), "Safety quiz due"));
        android.view.View root = activity.getWindow().getDecorView();
        // sent 2026-12-12T14:40 UTC, shown as the learner's local date
        String sent = java.time.ZonedDateTime.of(2026, 12, 12, 14, 40, 0, 0, java.time.ZoneOffset.UTC)
                .withZoneSameInstant(java.time.ZoneId.systemDefault()).getDayOfMonth() == 12 ? "Dec 12, 2026" : "Dec 13, 2026";
        assertEquals(true, shows(root, sent) && shows(root, "Please finish the safety quiz by the end of March."));
        assertEquals(false, shows(root, "You were enrolled")); // a system message
    }

    @Test
    public void aLaterPageOfMessagesStoresWhatThatPageHolds() throws Exception {
        app.data.mapper.message.MessageRepositoryImpl messages = (app.data.mapper.message.MessageRepositoryImpl)
                TestSession.signIn().messageUseCase().messageRepository;
        // ada's two priority messages fill less than the first page, so the second page holds none
        for (int page : new int[] {1, 0}) {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, k) -> messages.fetchMessage(true, page, k));
            // Java's runBlocking returns Object, hence the cast to List; first() reads the flow's
            // current emission of priority messages.
            assertEquals(page == 0 ? 2 : 0, ((java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                    (scope, k) -> kotlinx.coroutines.flow.FlowKt.first(messages.getMessageDao().observePriorityMessages(), k))).size());
        }
    }
}
