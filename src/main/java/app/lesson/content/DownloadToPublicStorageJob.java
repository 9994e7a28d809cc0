package app.lesson.content;

import android.app.Notification;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import app.main.NotificationChannelInitializer;

import app.usecase.course.CourseDownloadUseCase;

import b.b.a.a.StringBuilderUtils;

import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;
import com.beltezo.learn.R;

import functional.Unit;
import d.v.Continuation;
import d.v.j.a.DebugMetadata;
import d.v.j.a.SuspendLambda;
import d.y.b.Function2;
import d.y.c.Intrinsics;

import j.i.b.i_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

import o.a.CoroutineScope;

@DebugMetadata(c = "com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel$downloadToPublicStorage$1", f = "ApplicationLessonViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadToPublicStorageJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ApplicationLessonViewModel model;
    public final LessonContentResource resource;
    public final String lessonId;
    public final Map<String, String> terms;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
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
            b.d.a.c.b.b_2.N5(obj);
            CourseDownloadUseCase courseDownloadUseCase = this.model.courseDownloadUseCase;
            LessonContentResource resource = this.resource;
            Objects.requireNonNull(courseDownloadUseCase);
            Intrinsics.e(resource, "resource");
            Uri fileUri = resource.getFileUri();
            String lastPathSegment = fileUri.getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = Intrinsics.j("download-", SystemClock.currentThreadTimeMillis());
            }
            Intrinsics.d(lastPathSegment, "uri.lastPathSegment ?: \"download-${SystemClock.currentThreadTimeMillis()}\"");
            String mimeTypeFromExtension = courseDownloadUseCase.mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()));
            InputStream openInputStream = courseDownloadUseCase.device.getContentResolver().openInputStream(fileUri);
            try {
                OutputStream outputStream = courseDownloadUseCase.device.openDownloadStream(lastPathSegment, mimeTypeFromExtension);
                if (outputStream != null) {
                    try {
                        if (openInputStream != null) {
                            b.d.a.c.b.b_2.q0(openInputStream, outputStream, 0, 2);
                        }
                    } catch (Throwable th) {
                        b.d.a.c.b.b_2.Y(outputStream, th);
                        throw th;
                    }
                    b.d.a.c.b.b_2.Y(outputStream, null);
                }
            } catch (Throwable th2) {
                b.d.a.c.b.b_2.Y(openInputStream, th2);
                throw th2;
            }
            b.d.a.c.b.b_2.Y(openInputStream, null);
            ApplicationLessonViewModel applicationLessonViewModel = this.model;
            String str = this.lessonId;
            Map<String, String> map = this.terms;
            s.a.a.a(StringBuilderUtils.q("file ", lastPathSegment, " saved to downloaded folder"));
            applicationLessonViewModel.markComplete(str);
            NotificationChannelInitializer notificationChannelInitializer = applicationLessonViewModel.notificationPresenter;
            String str2 = map.get("Downloaded");
            if (str2 == null) {
                str2 = "";
            }
            Objects.requireNonNull(notificationChannelInitializer);
            Intrinsics.e(lastPathSegment, "title");
            Intrinsics.e(str2, "msg");
            i_2 builder = new i_2(notificationChannelInitializer.application, notificationChannelInitializer.channelId);
            builder.s.icon = R.drawable.ic_check;
            builder.d(lastPathSegment);
            builder.c(str2);
            Notification notification = builder.s;
            notification.defaults = -1;
            notification.flags |= 1;
            builder.h = 0;
            Intrinsics.d(builder, "Builder(context, notificationChannelId)\n            .setSmallIcon(icon)\n            .setContentTitle(title)\n            .setContentText(msg)\n            .setDefaults(Notification.DEFAULT_ALL)\n            .setPriority(NotificationCompat.PRIORITY_DEFAULT)");
            notificationChannelInitializer.notificationManager.b(20, builder.a());
            Unit unit = Unit.INSTANCE;
            if (unit == null) {
                this.model.emitError(new RuntimeException("Cannot save the file"));
            }
            return unit;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
