/*
 * Follows the whole process moving between foreground and background through
 * ProcessLifecycleOwner's ON_START and ON_STOP, logging each change, reporting an app launch or
 * close event to tracker and then notifying every registered LifecycleCallback. Callbacks live in
 * a ConcurrentLinkedQueue so they can be added or removed while a notification loop runs.
 */
package com.beltezo.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.storage.csv.CsvSource
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import java.util.concurrent.ConcurrentLinkedQueue

class AppLifecycleListener constructor(val tracker: CsvSource) : LifecycleObserver {
    val listeners: MutableCollection<LifecycleCallback> = ConcurrentLinkedQueue()

    var inForeground = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        timber.log.Timber.d("App entering background")
        // Set before the callbacks run so they see the new state.
        inForeground = false
        tracker.reportEvent(AnalyticEvent(AnalyticEventName.AppClose))
        listeners.forEach(LifecycleCallback::onBackground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        timber.log.Timber.d("App entering foreground")
        inForeground = true
        tracker.reportEvent(AnalyticEvent(AnalyticEventName.AppLaunch))
        listeners.forEach(LifecycleCallback::onForeground)
    }

    interface LifecycleCallback {
        fun onForeground()
        fun onBackground()
    }
}
