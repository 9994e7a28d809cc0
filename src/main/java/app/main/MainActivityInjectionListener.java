/*
 * Injects the main activity once its context becomes available, using the generated component from
 * MainActivityBase.
 */
package app.main;

import android.content.Context;

import com.beltezo.app.presentation.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MainActivityInjectionListener implements OnContextAvailableListener {
    public final MainActivityBase activity;

    @Override
    public void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.activity;
        // The injected flag stops a second inject if the listener fires again. The cast requires
        // the instance to be a MainActivity.
        if (!mainActivityBase.injected) {
            mainActivityBase.injected = true;
            ((MainActivityInjector) mainActivityBase.generatedComponent()).inject((MainActivity) mainActivityBase);
        }
    }

    public MainActivityInjectionListener(MainActivityBase mainActivityBase) {
        this.activity = mainActivityBase;
    }
}
