package com.beltezo.app;

import android.provider.Settings;

/**
 * The application of every test and of the start: Robolectric uses a class named Test + the
 * manifest's application class, in its package, when the test sources have one. It is App, as the
 * manifest starts it (App's own onCreate and Hilt component), on a device that has an ANDROID_ID,
 * as every device has and Robolectric leaves null (a token refresh sends it).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        super.onCreate();
    }
}
