/*
 * Bundles the application, its lifecycle listener, the worker factory, a coil ImageLoader and a
 * notification service into one immutable holder, each checked non-null at construction. It also
 * defines a WorkManager Configuration that is built only on first access to workConfiguration and
 * then reused. That configuration makes WorkManager create workers through the supplied
 * HiltWorkerFactory.
 */
package app.di;

import android.app.Application;

import androidx.hilt.work.HiltWorkerFactory;

import app.platform.MarkerInterface;

import kotlin.LazyKt;

import com.beltezo.app.AppLifecycleListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppDependencies {
    public final Application app;
    public final AppLifecycleListener appLifecycleListener;
    public final HiltWorkerFactory workerFactory;
    public final coil.ImageLoader imageLoader;
    public final MarkerInterface notificationService;
    /**
     * Kotlin lazy in its default mode builds the value once, under a lock, even when several
     * threads read it for the first time at once.
     */
    public final Lazy workConfiguration;

    public AppDependencies(Application app, AppLifecycleListener appLifecycleListener, HiltWorkerFactory workerFactory, coil.ImageLoader imageLoader, MarkerInterface notificationService) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(appLifecycleListener, "appLifecycleListener");
        Intrinsics.checkNotNullParameter(workerFactory, "workerFactory");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(notificationService, "notificationService");
        this.app = app;
        this.appLifecycleListener = appLifecycleListener;
        this.workerFactory = workerFactory;
        this.imageLoader = imageLoader;
        this.notificationService = notificationService;
        this.workConfiguration = LazyKt.lazy(new Function0() {
            @Override
            public androidx.work.Configuration invoke() {
                androidx.work.Configuration.Builder builder = new androidx.work.Configuration.Builder();
                builder.setWorkerFactory(AppDependencies.this.workerFactory);
                // Raises the threshold so that WorkManager only logs messages at level 6 or above.
                builder.setMinimumLoggingLevel(6);
                return builder.build();
            }
        });
    }
}
