/*
 * View model for one course row. It keeps the course, its download size text, progress, busy flag
 * and the action to run, and derives display values from the course and an optional brand. The
 * action icon is a LiveData mapped from the busy flag, so it is worked out again whenever that
 * flag changes and reads the course state at that moment. The colors, header icon and
 * online-enrollment flag are fixed at construction. With no brand, both colors fall back to one
 * fixed value and the header icon to -1.
 */
package app.course.chapter;

import app.ext.AppExtensionsKt;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.presentation.course.detail.CourseInfoFormatKt;
import com.beltezo.learn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CourseItemViewModel extends ViewModel {
    public final int actionColor;
    public final LiveData<Boolean> inProgress;
    public final LiveData<Integer> iconResource;
    public final boolean isEnrolledOnline;
    public final int primaryColor;
    public final Function1<CourseInfo, Unit> primaryAction;
    public final LiveData<Integer> progress;
    public final String downloadSizeText;
    public final int headerIcon;
    public final CourseInfo course;

    /**
     * The brand may be null; each value taken from it below has a fallback for that case.
     */
    public CourseItemViewModel(CourseInfo course, BrandInfo info, String description, String downloadSizeText, LiveData<Integer> progress, LiveData<Boolean> inProgress, Function1<? super CourseInfo, Unit> primaryAction) {
        Intrinsics.checkNotNullParameter(course, "course");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(downloadSizeText, "downloadSizeText");
        Intrinsics.checkNotNullParameter(progress, "progress");
        Intrinsics.checkNotNullParameter(inProgress, "inProgress");
        Intrinsics.checkNotNullParameter(primaryAction, "primaryAction");
        this.course = course;
        this.downloadSizeText = downloadSizeText;
        this.progress = progress;
        this.inProgress = inProgress;
        // The cast only narrows the wildcard type; the same function object is kept.
        this.primaryAction = (Function1<CourseInfo, Unit>) primaryAction;
        // Picks the action icon from the download and sync state of the course
        Function<Boolean, Integer> iconMapper = new Function<Boolean, Integer>() {
            @Override
            public final Integer apply(Boolean busy) {
                // Tests run in order: busy and not downloaded gives close; any failed syncs give
                // sync problem; a needed sync gives sync; downloaded gives download complete;
                // downloadable gives download; otherwise download disabled. A busy, undownloaded
                // course with two failed syncs still shows close, because that test comes first. A
                // null busy value throws on unboxing.
                return Integer.valueOf(busy.booleanValue() && !CourseItemViewModel.this.course.getDownloaded() ? R.drawable.ic_baseline_close_24 : CourseItemViewModel.this.course.getFailToSyncCount() > 0 ? R.drawable.ic_sync_problem_24px : CourseItemViewModel.this.course.getSyncNeeded() ? R.drawable.ic_sync : CourseItemViewModel.this.course.getDownloaded() ? R.drawable.ic_download_complete : CourseInfoFormatKt.isDownloadable(CourseItemViewModel.this.course) ? R.drawable.ic_download : R.drawable.ic_download_disabled);
            }
        };
        // Transformations.map calls the mapper on each new inProgress value while the result is
        // observed.
        LiveData data = Transformations.map(inProgress, iconMapper);
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.map(this) { transform(it) }");
        this.iconResource = data;
        if (info != null) {
            info.getBannerButton();
        }
        this.headerIcon = info == null ? -1 : info.getHeaderIcon();
        // Downloadable courses take the brand primary color, others the brand default one.
        this.actionColor = info == null ? -16777216 : CourseInfoFormatKt.isDownloadable(course) ? info.getPrimary() : info.getDefault();
        // A course that needs sync takes the brand's warning color, any other course takes the
        // brand's primary color; with no brand the value is null and falls back below.
        Integer color = course.getSyncNeeded() ? (info == null ? null : Integer.valueOf(info.getWarning())) : (info == null ? null : Integer.valueOf(info.getPrimary()));
        this.primaryColor = color != null ? color.intValue() : -16777216;
        if (!course.getSyncNeeded()) {
            CourseInfoFormatKt.isDownloadable(course);
        }
        // True only for an online course in which the user is enrolled.
        this.isEnrolledOnline = course.getCourseType() == CourseType.ONLINE_COURSE && course.getEnrolled();
    }
}
