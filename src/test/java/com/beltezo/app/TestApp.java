package com.beltezo.app;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of every test and of the start: Robolectric uses a class named Test + the
 * manifest's application class, in its package, when the test sources have one. It is App, as the
 * manifest starts it (App's own onCreate and Hilt component), on a device that has an ANDROID_ID,
 * as every device has and Robolectric leaves null (a token refresh sends it).
 * <p>
 * Robolectric ends each test with the application's onTerminate, and leaves its activities as they
 * were. Their screens would still take what the test's background work delivers after it has ended,
 * and draw it in the next test's start, before that test has an application. So the activities a
 * test leaves are destroyed there, as the end of the app's process would end them.
 */
public class TestApp extends App {

    private final List<Activity> alive = new ArrayList<>();

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                alive.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        for (Activity activity : new ArrayList<>(alive)) {
            if (((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
        super.onTerminate();
    }
}
