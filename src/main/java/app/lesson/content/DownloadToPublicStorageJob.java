/*
 * Runs as a coroutine body that copies one lesson content file to the device's public download
 * area, then marks the lesson complete and posts a notification. invokeSuspend does all the work
 * in one step with no suspension. It names the target after the source URI's last path segment and
 * guesses the MIME type from the URL extension. It then streams the content resolver's input into
 * the device's download stream and closes both. Last, it posts markComplete to the main thread and
 * shows a notification titled with the file name. invoke and create each build a fresh copy bound
 * to the given continuation.
 */
package app.lesson.content;

import android.app.Notification;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import app.main.NotificationChannelInitializer;

import app.usecase.course.CourseDownloadUseCase;


import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;
import com.beltezo.learn.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import timber.log.Timber;
import kotlin.io.ByteStreamsKt;

@DebugMetadata(c = "com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel$downloadToPublicStorage$1", f = "ApplicationLessonViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadToPublicStorageJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ApplicationLessonViewModel model;
    public final LessonContentResource resource;
    public final String lessonId;
    public final Map<String, String> terms;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance for the given continuation and runs its body at once,
        // returning Unit.
        DownloadToPublicStorageJob downloadToPublicStorageJob = new DownloadToPublicStorageJob(this.model, this.resource, this.lessonId, this.terms, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        downloadToPublicStorageJob.invokeSuspend(unit);
        return unit;
    }

    public DownloadToPublicStorageJob(ApplicationLessonViewModel applicationLessonViewModel, LessonContentResource lessonContentResource, String str, Map<String, String> map, Continuation<? super DownloadToPublicStorageJob> continuation) {
        super(2, (Continuation) continuation);
        this.model = applicationLessonViewModel;
        this.resource = lessonContentResource;
        this.lessonId = str;
        this.terms = map;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadToPublicStorageJob(this.model, this.resource, this.lessonId, this.terms, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the coroutine was resumed with a failure result, before any copying
            // starts.
            ResultKt.throwOnFailure(obj);
            CourseDownloadUseCase courseDownloadUseCase = this.model.getCopyLessonFileToPublicStorageUseCase();
            LessonContentResource resource = this.resource;
            Objects.requireNonNull(courseDownloadUseCase);
            Intrinsics.checkNotNullParameter(resource, "resource");
            Uri fileUri = resource.getFileUri();
            String lastPathSegment = fileUri.getLastPathSegment();
            if (lastPathSegment == null) {
                // Used when the URI has no last path segment; currentThreadTimeMillis is the
                // current thread's running time in milliseconds, not wall-clock time, and a name
                // such as download-1234 is formed from it.
                lastPathSegment = Intrinsics.stringPlus("download-", SystemClock.currentThreadTimeMillis());
            }
            Intrinsics.checkNotNullExpressionValue(lastPathSegment, "uri.lastPathSegment ?: \"download-${SystemClock.currentThreadTimeMillis()}\"");
            // getFileExtensionFromUrl reads the extension from the URI string, for example pdf
            // from .../guide.pdf. An unknown or absent extension gives a null MIME type, which is
            // passed to openDownloadStream as it is.
            String mimeTypeFromExtension = courseDownloadUseCase.mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()));
            InputStream openInputStream = courseDownloadUseCase.device.getContentResolver().openInputStream(fileUri);
            try {
                OutputStream outputStream = courseDownloadUseCase.device.openDownloadStream(lastPathSegment, mimeTypeFromExtension);
                // With no download stream nothing is copied, and the steps after the streams are
                // closed still run.
                if (outputStream != null) {
                    try {
                        // With a null input stream nothing is copied either, while the output
                        // stream is still opened and closed.
                        if (openInputStream != null) {
                            // Copies in 8192-byte chunks until the input ends.
                            ByteStreamsKt.copyTo(openInputStream, outputStream, 8192);
                        }
                    } catch (Throwable th) {
                        // closeFinally closes the stream and attaches any close failure to the
                        // copy error as suppressed, so the original error is the one thrown.
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(outputStream, null);
                }
            } catch (Throwable th2) {
                // The input stream is closed on every path, including when opening or writing the
                // download fails.
                CloseableKt.closeFinally(openInputStream, th2);
                throw th2;
            }
            CloseableKt.closeFinally(openInputStream, null);
            ApplicationLessonViewModel applicationLessonViewModel = this.model;
            String str = this.lessonId;
            Map<String, String> map = this.terms;
            Timber.d("file " + lastPathSegment + " saved to downloaded folder");
            // LiveData values are set on the main thread; this job runs on the view model's scope.
            new Handler(Looper.getMainLooper()).post(() -> {
                applicationLessonViewModel.markComplete(str);
            });
            NotificationChannelInitializer notificationChannelInitializer = applicationLessonViewModel.getNotificationPresenter();
            // A missing Downloaded term gives empty notification text.
            String str2 = map.get("Downloaded");
            if (str2 == null) {
                str2 = "";
            }
            Objects.requireNonNull(notificationChannelInitializer);
            Intrinsics.checkNotNullParameter(lastPathSegment, "title");
            Intrinsics.checkNotNullParameter(str2, "msg");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationChannelInitializer.application, notificationChannelInitializer.channelId);
            builder.setSmallIcon(R.drawable.ic_check);
            builder.setContentTitle(lastPathSegment);
            builder.setContentText(str2);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Intrinsics.checkNotNullExpressionValue(builder, "Builder(context, notificationChannelId)\n            .setSmallIcon(icon)\n            .setContentTitle(title)\n            .setContentText(msg)\n            .setDefaults(Notification.DEFAULT_ALL)\n            .setPriority(NotificationCompat.PRIORITY_DEFAULT)");
            // Posting under the same id replaces an earlier notification with that id rather than
            // adding another one.
            notificationChannelInitializer.notificationManager.notify(20, builder.build());
            Unit unit = Unit.INSTANCE;
            if (unit == null) {
                this.model.emitError(new RuntimeException("Cannot save the file"));
            }
            return unit;
        } catch (Throwable undeclared) {
            // rethrow lets checked IO exceptions escape invokeSuspend, which declares none, so
            // they reach the coroutine as failures.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
