package app.notification;

import android.app.Application;
import android.content.res.Resources;

import com.beltezo.app.AppLifecycleListener;
import com.beltezo.app.domain.type.account.FileUploadType;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.learn.R;
import app.platform.MarkerInterface;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper to push status notifications.
 */
public final class NotificationHelper implements MarkerInterface {
    public final Application application;
    public final AppLifecycleListener lifecycleListener;
    public final Resources resources;
    public final NotificationManagerCompat notificationManager;

    /**
     * Creates a new instance of the helper class.
     *
     * @param app Target application context to access.
     * @param appLifecycleListener Lifecycle listener of the app.
     */
    public NotificationHelper(
            Application app,
            AppLifecycleListener appLifecycleListener) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(appLifecycleListener, "appLifecycleListener");
        this.application = app;
        this.lifecycleListener = appLifecycleListener;
        // Resources are read once from the application and kept for the helper's lifetime.
        this.resources = this.application.getResources();
        NotificationManagerCompat from = NotificationManagerCompat.from(this.application);
        Intrinsics.checkNotNullExpressionValue(from, "from(app)");
        this.notificationManager = from;
    }

    /**
     * Pushes a status notification about the download of the specified course.
     *
     * @param info Target course information to use.
     * @param inProgress Flag to determine the progress and content title.
     */
    public void showDownloadNotification(CourseInfo info, boolean inProgress) {
        Intrinsics.checkNotNullParameter(info, "courseInfo");
        // Download and upload notifications are built with the same channel string.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, "e44fe5b6-38d1-4784-ae37-1a3a2890d5eb");
        builder.setContentTitle(inProgress ? "Downloading" : "Downloading completed");
        builder.setContentText(info.getTitle());
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setPriority(-1);
        // The in-progress and completed states differ only in their title and in these arguments:
        // (100, 0, true) versus (100, 100, false).
        if (inProgress) builder.setProgress(100, 0, true);
        else builder.setProgress(100, 100, false);
        // The same id is cancelled and posted, as in the upload path, so the completed
        // notification replaces the in-progress one.
        this.notificationManager.cancel(20210224);
        this.notificationManager.notify(20210224, builder.build());
    }

    /**
     * Replaces the download notification of the specified course with one that tells the download
     * failed.
     *
     * @param e The error that ended the download.
     * @param info Target course information to use.
     */
    public void showDownloadFailedNotification(Exception e, CourseInfo info) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(info, "courseInfo");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, "e44fe5b6-38d1-4784-ae37-1a3a2890d5eb");
        builder.setContentTitle("Downloading failed");
        builder.setContentText(info.getTitle());
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setPriority(-1);
        this.notificationManager.cancel(20210224);
        this.notificationManager.notify(20210224, builder.build());
    }

    /**
     * Pushes a status notification about content being uploaded to the user's account.
     *
     * @param type Target type of uploading content.
     * @param inProgress Flag to determine the progress and content title.
     */
    public void showUploadNotification(FileUploadType type, boolean inProgress) {
        Intrinsics.checkNotNullParameter(type, "type");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, "e44fe5b6-38d1-4784-ae37-1a3a2890d5eb");
        builder.setContentTitle(inProgress ? "Uploading" : "Uploading completed");
        // A null type is rejected earlier by the parameter check.
        switch (type) {
            case ProfileAvatar:
                builder.setContentText("User avatar");
                builder.setSmallIcon(R.drawable.ic_baseline_cloud_upload_24);
                builder.setPriority(-1);
                if (inProgress) builder.setProgress(100, 0, true);
                else builder.setProgress(100, 100, false);
                this.notificationManager.cancel(20210226);
                this.notificationManager.notify(20210226, builder.build());
                return;
            default:
                // Only ProfileAvatar is handled. Any other upload type throws before a
                // notification is built or posted.
                throw new NoWhenBranchMatchedException();
        }
    }
}
