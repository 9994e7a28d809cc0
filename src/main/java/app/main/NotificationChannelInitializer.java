/*
 * Creates the app's notification channel as a side effect of construction, using the app name as
 * the user-visible name. It keeps the channel id and the notification manager in fields.
 */
package app.main;

import android.app.Application;
import android.app.NotificationChannel;

import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationChannelInitializer {
    public final Application application;
    public final String channelId;
    public final NotificationManagerCompat notificationManager;

    public NotificationChannelInitializer(Application application2) {
        Intrinsics.checkNotNullParameter(application2, "context");
        this.application = application2;
        this.channelId = "com.beltezo.learn";
        NotificationManagerCompat from = NotificationManagerCompat.from(application2);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.notificationManager = from;
        String string = application2.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and the id literal matches
        // channelId.
        NotificationChannel notificationChannel = new NotificationChannel("com.beltezo.learn", string, 3);
        // Creating a channel that already exists does not change its importance; it only updates
        // its name.
        this.notificationManager.createNotificationChannel(notificationChannel);
    }
}
