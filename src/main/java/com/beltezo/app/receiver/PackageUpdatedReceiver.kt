/*
 * Reacts to the app's own package being replaced by enqueuing a one-time AppMigrationWorker, with
 * the installed version name as input.
 */
package com.beltezo.app.receiver

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.receiver.HiltInjectedReceiver
import com.beltezo.app.domain.workers.AppMigrationWorker

/**
 * After the app is updated, runs the data migration for the installed version name.
 */
class PackageUpdatedReceiver : HiltInjectedReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Other actions are ignored, after the base class's onReceive has still run.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        // Read after the update, so this is the new version name.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val request = OneTimeWorkRequestBuilder<AppMigrationWorker>()
            .setInputData(workDataOf("versionName" to versionName))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
