/*
 * Checks that the application Robolectric creates from the manifest, and the launcher, start as
 * they do on a device. Each test reads the application through ApplicationProvider, so the
 * application's onCreate has already run before the test body. The application tests look for a
 * non-null injected config, two notification channels and a WorkManager configuration built on
 * Hilt's worker factory. The launcher test starts MainActivity with no signed-in learner and
 * expects it to hand off to LoginActivity.
 */
package com.beltezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.test.core.app.ApplicationProvider;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts as Android starts it (App from the manifest, then the launcher). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartInjectsDependenciesAndCreatesTheNotificationChannels() {
        App app = ApplicationProvider.getApplicationContext();
        // The test takes a non-null config as its sign that injection ran during onCreate.
        assertNotNull(app.getAppConfig());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // getNotificationChannel returns null for a channel that was never created, so each of
        // these checks fails unless onCreate registered that channel.
        assertNotNull(notifications.getNotificationChannel("65e455aa-6955-468c-bdfa-2ae3296821a8"));
        assertNotNull(notifications.getNotificationChannel("e44fe5b6-38d1-4784-ae37-1a3a2890d5eb"));
    }

    @Test
    public void workManagerIsConfiguredWithTheHiltWorkerFactory() {
        App app = ApplicationProvider.getApplicationContext();
        assertTrue(app.getWorkManagerConfiguration().getWorkerFactory() instanceof HiltWorkerFactory);
    }

    @Test
    public void signedOutLauncherOpensSignIn() {
        // setup() takes the activity through create, start and resume, so the redirect the
        // launcher makes when signed out has already happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This takes the intent off the shadow's queue of started activities. If nothing was
        // started it is null, and the next line throws instead of asserting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must also finish itself rather than stay beneath the sign-in screen.
        assertTrue(activity.isFinishing());
    }
}
