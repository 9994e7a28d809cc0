/*
 * Runs one-time process setup at startup and hands WorkManager its configuration. onCreate calls
 * super first, then uses the injected appConfig to install the error message resolver, the data
 * binding component and two notification channels, and last registers the lifecycle listener with
 * the process lifecycle; appConfig is lateinit, so reading it before injection throws.
 */
package com.beltezo.app

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.AppDependencies
import app.di.BaseApplication
import app.di.ImageLoaderProvider
import app.error2.DomainError
import app.notification.NotificationHelper
import app.ui.errors.ErrorMessageResolver
import com.beltezo.learn.R
import com.microsoft.appcenter.AppCenter
import javax.inject.Inject

open class App : BaseApplication(), Configuration.Provider {
    @Inject
    lateinit var appConfig: AppDependencies

    override fun onCreate() {
        super.onCreate()
        // Static assignment: every DomainError resolves its text through this resolver from here
        // on.
        DomainError.messageProvider = ErrorMessageResolver(appConfig.app)
        DataBindingUtil.setDefaultComponent(ImageLoaderProvider(appConfig))
        // No App Center secret is set, so App Center only logs a configuration error
        AppCenter.start(this, "")
        // The cast throws ClassCastException if another implementation is bound.
        val notificationService = appConfig.notificationService as NotificationHelper
        // Both channels share the app name as label and differ only in importance; recreating an
        // existing channel id keeps its original importance.
        val highChannel = NotificationChannel("65e455aa-6955-468c-bdfa-2ae3296821a8",
                notificationService.application.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
        highChannel.description = "Test notification channel (high)"
        notificationService.notificationManager.createNotificationChannel(highChannel)
        val defaultChannel = NotificationChannel("e44fe5b6-38d1-4784-ae37-1a3a2890d5eb",
                notificationService.application.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        defaultChannel.description = "Test notification channel (default)"
        notificationService.notificationManager.createNotificationChannel(defaultChannel)

        ProcessLifecycleOwner.get().lifecycle.addObserver(appConfig.appLifecycleListener)
    }

    override val workManagerConfiguration: Configuration
        get() = appConfig.workConfiguration.value as Configuration
}
