/*
 * Hilt entry point that injects dependencies into a MainActivity instance.
 */
package app.main;

import com.beltezo.app.presentation.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
