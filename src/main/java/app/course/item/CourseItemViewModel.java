package app.course.item;

import android.text.Html;

import androidx.lifecycle.LiveData;

import app.course.detail.CourseStatusColors;
import app.course.offline.CourseSyncRepository;
import app.course.offline.WorkerProgress;
import app.storage.csv.CoroutineDispatchers;
import app.usecase.course.CourseEnrollmentUseCase;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.OfflineCourseStatus;

import d.y.c.j_2;

import j.s.c0;
import j.s.e0;
import j.s.q0;

/**
 * Row model for one course. It merges the stored offline flags with live download and sync
 * progress to drive the status, the progress number and the action tint.
 */
public final class CourseItemViewModel extends q0 {

    public final String id;
    public final String title;
    public final String description;
    public final CourseType courseType;
    public final String thumbnail;
    public final EnrollmentStatus enrollmentStatus;
    public final String courseStatusText;
    public final int courseStatusBackgroundColor;
    public final String courseCountText;
    public final boolean isEnrolled;
    public final boolean isDownloadable;
    public final int downloadIconImage;
    public final String downloadIconDescription;
    public final String downloadSuccessMessage;
    public final String progressText;
    public final int progress;
    public final boolean downloaded;
    public final boolean isSyncNeeded;
    public final int failedToSyncCount;
    public final boolean isCourseRatingEnabled;
    public final Float ratings;
    public final int displayTotalRatings;
    public final boolean hasFutureDueDate;
    public final boolean hasExpirationDate;
    public final boolean hasFutureAccessDate;
    public final boolean isClickable;
    public final d.y.b.l_2<Throwable, d.r_2> errorEvent;
    public final BrandInfo brandInfo;
    public final int initialActionTintColor;
    public final CourseSyncRepository appWorkManager;
    public final d.y.b.p_2<CourseItemViewModel, String, d.r_2> downloadAction;
    public final d.y.b.p_2<CourseItemViewModel, String, d.r_2> syncAction;
    public final CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase;
    public final CoroutineDispatchers coroutineDispatcherProvider;

    public final Integer brandActionTintColor;
    public final LiveData<WorkerProgress> downloadState;
    public final LiveData<WorkerProgress> syncState;
    public final boolean hasRatings;
    public final String plainDescription;
    public final c0<OfflineCourseStatus> offlineStatus;

    public final d.f statusColors;

    public final d.f downloadIcon;

    public final d.f syncIcon;
    public final LiveData<Integer> statusIcon;
    public final LiveData<Integer> actionTintColor;

    /**
     * Every parameter is kept as a field and takes part in equals, hashCode and toString. The
     * LiveData and derived fields built below do not.
     */
    public CourseItemViewModel(String id, String title, String description, CourseType courseType, String thumbnail,
            EnrollmentStatus enrollmentStatus, String courseStatusText, int courseStatusBackgroundColor,
            String courseCountText, boolean isEnrolled, boolean isDownloadable, int downloadIconImage,
            String downloadIconDescription, String downloadSuccessMessage, String progressText, int progress,
            boolean downloaded, boolean isSyncNeeded, int failedToSyncCount, boolean isCourseRatingEnabled,
            Float ratings, int displayTotalRatings, boolean hasFutureDueDate, boolean hasExpirationDate,
            boolean hasFutureAccessDate, boolean isClickable, d.y.b.l_2<? super Throwable, d.r_2> errorEvent,
            BrandInfo brandInfo, int initialActionTintColor, CourseSyncRepository appWorkManager,
            d.y.b.p_2<? super CourseItemViewModel, ? super String, d.r_2> downloadAction,
            d.y.b.p_2<? super CourseItemViewModel, ? super String, d.r_2> syncAction,
            CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase,
            CoroutineDispatchers coroutineDispatcherProvider) {
        super();
        j_2.e(id, "id");
        j_2.e(title, "title");
        j_2.e(description, "description");
        j_2.e(courseType, "courseType");
        j_2.e(thumbnail, "thumbnail");
        j_2.e(enrollmentStatus, "enrollmentStatus");
        j_2.e(courseStatusText, "courseStatusText");
        j_2.e(courseCountText, "courseCountText");
        j_2.e(downloadIconDescription, "downloadIconDescription");
        j_2.e(downloadSuccessMessage, "downloadSuccessMessage");
        j_2.e(progressText, "progressText");
        j_2.e(errorEvent, "errorEvent");
        j_2.e(appWorkManager, "appWorkManager");
        j_2.e(downloadAction, "downloadAction");
        j_2.e(syncAction, "syncAction");
        j_2.e(clearOfflineCourseEnrollmentUseCase, "clearOfflineCourseEnrollmentUseCase");
        j_2.e(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        this.id = id;
        this.title = title;
        this.description = description;
        this.courseType = courseType;
        this.thumbnail = thumbnail;
        this.enrollmentStatus = enrollmentStatus;
        this.courseStatusText = courseStatusText;
        this.courseStatusBackgroundColor = courseStatusBackgroundColor;
        this.courseCountText = courseCountText;
        this.isEnrolled = isEnrolled;
        this.isDownloadable = isDownloadable;
        this.downloadIconImage = downloadIconImage;
        this.downloadIconDescription = downloadIconDescription;
        this.downloadSuccessMessage = downloadSuccessMessage;
        this.progressText = progressText;
        this.progress = progress;
        this.downloaded = downloaded;
        this.isSyncNeeded = isSyncNeeded;
        this.failedToSyncCount = failedToSyncCount;
        this.isCourseRatingEnabled = isCourseRatingEnabled;
        this.ratings = ratings;
        this.displayTotalRatings = displayTotalRatings;
        this.hasFutureDueDate = hasFutureDueDate;
        this.hasExpirationDate = hasExpirationDate;
        this.hasFutureAccessDate = hasFutureAccessDate;
        this.isClickable = isClickable;
        this.errorEvent = (d.y.b.l_2<Throwable, d.r_2>) errorEvent;
        this.brandInfo = brandInfo;
        this.initialActionTintColor = initialActionTintColor;
        this.appWorkManager = appWorkManager;
        this.downloadAction = (d.y.b.p_2<CourseItemViewModel, String, d.r_2>) downloadAction;
        this.syncAction = (d.y.b.p_2<CourseItemViewModel, String, d.r_2>) syncAction;
        this.clearOfflineCourseEnrollmentUseCase = clearOfflineCourseEnrollmentUseCase;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        // Downloadable items use the primary brand color, others the default one.
        this.brandActionTintColor = isDownloadable
                ? (brandInfo != null ? Integer.valueOf(brandInfo.getPrimary()) : null)
                : (brandInfo != null ? Integer.valueOf(brandInfo.getDefault()) : null);
        this.downloadState = appWorkManager.observeDownloadProgress(id);
        this.syncState = this.appWorkManager.observeSyncProgress(id);
        // A null rating counts as 0. For example, ratings 0.0 with rating enabled gives false, and
        // 4.5 gives true.
        this.hasRatings = isCourseRatingEnabled && ((ratings == null) ? 0.0f : ratings.floatValue()) > 0.0f;
        // 63 is Html.FROM_HTML_MODE_COMPACT. This overload needs API level 24 or later.
        this.plainDescription = Html.fromHtml(description, 63).toString();
        // Start from the stored offline state; worker progress updates it afterwards.
        this.offlineStatus = new c0<>();
        // Priority is failed sync, then sync needed, then downloaded, then not started. For
        // example, failedToSyncCount 2 with downloaded true starts as SYNC_FAILED.
        this.offlineStatus.j(failedToSyncCount > 0 ? OfflineCourseStatus.SYNC_FAILED : isSyncNeeded ? OfflineCourseStatus.SYNC_NEEDED : downloaded ? OfflineCourseStatus.COMPLETE : OfflineCourseStatus.NOT_STARTED);
        // The initial status is set before the progress sources are attached.
        this.offlineStatus.m(this.downloadState, new DownloadStatusObserver(this, this.offlineStatus));
        this.offlineStatus.m(this.syncState, new SyncStatusObserver(this, this.offlineStatus));
        this.statusColors = b.d.a.c.b.b_2.o4(new StatusColorsProvider());
        this.downloadIcon = b.d.a.c.b.b_2.o4(new DownloadProgressProvider());
        this.syncIcon = b.d.a.c.b.b_2.o4(new SyncProgressProvider());

        // Progress shown for the current offline state: live worker progress while running, 100 when complete.
        LiveData<Integer> syncLiveData = j.p.a.K0(this.offlineStatus, new j.c.a.c.a() {
            @Override
            public Object apply(Object o) {
                OfflineCourseStatus status = (OfflineCourseStatus) o;
                c0 source;
                IntValueMapper<Integer, Integer> mapper;
                // Only DOWNLOADING and SYNCING read the live progress values, and their mappers
                // pass each Integer through unchanged.
                if (status == OfflineCourseStatus.DOWNLOADING) {
                    source = (c0) CourseItemViewModel.this.downloadIcon.getValue();
                    mapper = new IntValueMapper<>(0);
                } else if (status == OfflineCourseStatus.SYNCING) {
                    source = (c0) CourseItemViewModel.this.syncIcon.getValue();
                    mapper = new IntValueMapper<>(1);
                } else if (status == OfflineCourseStatus.COMPLETE) {
                    // COMPLETE always shows 100. Every other status, including SYNC_NEEDED and
                    // SYNC_FAILED, shows 0.
                    return new e0<>(Integer.valueOf(100));
                } else {
                    return new e0<>(Integer.valueOf(0));
                }
                return j.p.a.l0(source, mapper);
            }
        });
        j_2.d(syncLiveData, "Transformations.switchMap(this) { transform(it) }");
        statusIcon = syncLiveData;

        // DOWNLOADING tints with the brand primary color and SYNCING with the brand warning color.
        // Every other status uses initialActionTintColor. brandActionTintColor is not consulted
        // here.
        LiveData<Integer> iconTint = j.p.a.l0(this.offlineStatus, new j.c.a.c.a() {
            @Override
            public final Object apply(Object o) {
                OfflineCourseStatus status = (OfflineCourseStatus) o;
                BrandInfo brandInfo = CourseItemViewModel.this.brandInfo;
                Integer num = null;
                if (status == OfflineCourseStatus.DOWNLOADING) {
                    if (brandInfo != null) {
                        num = Integer.valueOf(brandInfo.getPrimary());
                    }
                } else if (status == OfflineCourseStatus.SYNCING) {
                    if (brandInfo != null) {
                        num = Integer.valueOf(brandInfo.getWarning());
                    }
                } else {
                    num = Integer.valueOf(CourseItemViewModel.this.initialActionTintColor);
                }
                // Reached only when brandInfo is null during DOWNLOADING or SYNCING, so the tint
                // never emits null.
                if (num == null) {
                    num = Integer.valueOf(CourseItemViewModel.this.initialActionTintColor);
                }
                return num;
            }
        });
        j_2.d(iconTint, "Transformations.map(this) { transform(it) }");
        actionTintColor = iconTint;
    }

    private final class StatusColorsProvider extends d.y.c.l_2 implements d.y.b.a {
        StatusColorsProvider() {
            super(0);
        }

        @Override
        public Object r() {
            // Any one of these three date flags switches the row to warning colors regardless of
            // enrollmentStatus.
            return CourseStatusColors.fromStatus(hasFutureDueDate, hasExpirationDate, hasFutureAccessDate, enrollmentStatus, brandInfo);
        }
    }

    private final class DownloadProgressProvider extends d.y.c.l_2 implements d.y.b.a {
        DownloadProgressProvider() {
            super(0);
        }

        @Override
        public Object r() {
            // Starts at 0 so the progress shows a value before any download progress arrives.
            c0<Integer> percent = new c0<>();
            percent.j(0);
            percent.m(downloadState, new DownloadProgressObserver(percent));
            return percent;
        }
    }

    private final class SyncProgressProvider extends d.y.c.l_2 implements d.y.b.a {
        SyncProgressProvider() {
            super(0);
        }

        @Override
        public Object r() {
            // Starts at 0 so the progress shows a value before any sync progress arrives.
            c0<Integer> percent = new c0<>();
            percent.j(0);
            percent.m(syncState, new SyncProgressObserver(percent));
            return percent;
        }
    }

    /**
     * Compares every constructor value, callbacks and collaborators included. Two rows with
     * identical course data but different lambda instances are therefore unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseItemViewModel)) {
            return false;
        }
        CourseItemViewModel courseItemViewModel = (CourseItemViewModel) obj;
        return j_2.a(this.id, courseItemViewModel.id) && j_2.a(this.title, courseItemViewModel.title) && j_2.a(this.description, courseItemViewModel.description) && this.courseType == courseItemViewModel.courseType && j_2.a(this.thumbnail, courseItemViewModel.thumbnail) && this.enrollmentStatus == courseItemViewModel.enrollmentStatus && j_2.a(this.courseStatusText, courseItemViewModel.courseStatusText) && this.courseStatusBackgroundColor == courseItemViewModel.courseStatusBackgroundColor && j_2.a(this.courseCountText, courseItemViewModel.courseCountText) && this.isEnrolled == courseItemViewModel.isEnrolled && this.isDownloadable == courseItemViewModel.isDownloadable && this.downloadIconImage == courseItemViewModel.downloadIconImage && j_2.a(this.downloadIconDescription, courseItemViewModel.downloadIconDescription) && j_2.a(this.downloadSuccessMessage, courseItemViewModel.downloadSuccessMessage) && j_2.a(this.progressText, courseItemViewModel.progressText) && this.progress == courseItemViewModel.progress && this.downloaded == courseItemViewModel.downloaded && this.isSyncNeeded == courseItemViewModel.isSyncNeeded && this.failedToSyncCount == courseItemViewModel.failedToSyncCount && this.isCourseRatingEnabled == courseItemViewModel.isCourseRatingEnabled && j_2.a(this.ratings, courseItemViewModel.ratings) && this.displayTotalRatings == courseItemViewModel.displayTotalRatings && this.hasFutureDueDate == courseItemViewModel.hasFutureDueDate && this.hasExpirationDate == courseItemViewModel.hasExpirationDate && this.hasFutureAccessDate == courseItemViewModel.hasFutureAccessDate && this.isClickable == courseItemViewModel.isClickable && j_2.a(this.errorEvent, courseItemViewModel.errorEvent) && j_2.a(this.brandInfo, courseItemViewModel.brandInfo) && this.initialActionTintColor == courseItemViewModel.initialActionTintColor && j_2.a(this.appWorkManager, courseItemViewModel.appWorkManager) && j_2.a(this.downloadAction, courseItemViewModel.downloadAction) && j_2.a(this.syncAction, courseItemViewModel.syncAction) && j_2.a(this.clearOfflineCourseEnrollmentUseCase, courseItemViewModel.clearOfflineCourseEnrollmentUseCase) && j_2.a(this.coroutineDispatcherProvider, courseItemViewModel.coroutineDispatcherProvider);
    }

    /**
     * Hashes fields in the same order equals compares them. A field added to one must be added to
     * the other.
     */
    public int hashCode() {
        int result = b.b.a.a.a.Q(this.title, this.id.hashCode() * 31, 31);
        result = b.b.a.a.a.Q(this.description, result, 31);
        result = (this.courseType.hashCode() + result) * 31;
        result = b.b.a.a.a.Q(this.thumbnail, result, 31);
        result = (this.enrollmentStatus.hashCode() + result) * 31;
        result = b.b.a.a.a.Q(this.courseStatusText, result, 31);
        result = b.b.a.a.a.a(this.courseStatusBackgroundColor, result, 31);
        result = b.b.a.a.a.Q(this.courseCountText, result, 31);
        result = (result + (this.isEnrolled ? 1 : 0)) * 31;
        result = (result + (this.isDownloadable ? 1 : 0)) * 31;
        result = b.b.a.a.a.a(this.downloadIconImage, result, 31);
        result = b.b.a.a.a.Q(this.downloadIconDescription, result, 31);
        result = b.b.a.a.a.Q(this.downloadSuccessMessage, result, 31);
        result = b.b.a.a.a.Q(this.progressText, result, 31);
        result = b.b.a.a.a.a(this.progress, result, 31);
        result = (result + (this.downloaded ? 1 : 0)) * 31;
        result = (result + (this.isSyncNeeded ? 1 : 0)) * 31;
        result = b.b.a.a.a.a(this.failedToSyncCount, result, 31);
        result = (result + (this.isCourseRatingEnabled ? 1 : 0)) * 31;
        // ratings and brandInfo are the only nullable fields here, and both hash to 0 when null.
        result = (result + (this.ratings == null ? 0 : this.ratings.hashCode())) * 31;
        result = b.b.a.a.a.a(this.displayTotalRatings, result, 31);
        result = (result + (this.hasFutureDueDate ? 1 : 0)) * 31;
        result = (result + (this.hasExpirationDate ? 1 : 0)) * 31;
        result = (result + (this.hasFutureAccessDate ? 1 : 0)) * 31;
        result = (result + (this.isClickable ? 1 : 0)) * 31;
        result = (this.errorEvent.hashCode() + result) * 31;
        result = (result + (this.brandInfo != null ? this.brandInfo.hashCode() : 0)) * 31;
        result = b.b.a.a.a.a(this.initialActionTintColor, result, 31);
        result = (this.appWorkManager.hashCode() + result) * 31;
        result = (this.downloadAction.hashCode() + result) * 31;
        result = (this.syncAction.hashCode() + result) * 31;
        result = (this.clearOfflineCourseEnrollmentUseCase.hashCode() + result) * 31;
        return this.coroutineDispatcherProvider.hashCode() + result;
    }

    public String toString() {
        StringBuilder builder = b.b.a.a.a.E("CourseItemViewModel(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", courseType=");
        builder.append(this.courseType);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", enrollmentStatus=");
        builder.append(this.enrollmentStatus);
        builder.append(", courseStatusText=");
        builder.append(this.courseStatusText);
        builder.append(", courseStatusBackgroundColor=");
        builder.append(this.courseStatusBackgroundColor);
        builder.append(", courseCountText=");
        builder.append(this.courseCountText);
        builder.append(", isEnrolled=");
        builder.append(this.isEnrolled);
        builder.append(", isDownloadable=");
        builder.append(this.isDownloadable);
        builder.append(", downloadIconImage=");
        builder.append(this.downloadIconImage);
        builder.append(", downloadIconDescription=");
        builder.append(this.downloadIconDescription);
        builder.append(", downloadSuccessMessage=");
        builder.append(this.downloadSuccessMessage);
        builder.append(", progressText=");
        builder.append(this.progressText);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", downloaded=");
        builder.append(this.downloaded);
        builder.append(", isSyncNeeded=");
        builder.append(this.isSyncNeeded);
        builder.append(", failedToSyncCount=");
        builder.append(this.failedToSyncCount);
        builder.append(", isCourseRatingEnabled=");
        builder.append(this.isCourseRatingEnabled);
        builder.append(", ratings=");
        builder.append(this.ratings);
        builder.append(", displayTotalRatings=");
        builder.append(this.displayTotalRatings);
        builder.append(", hasFutureDueDate=");
        builder.append(this.hasFutureDueDate);
        builder.append(", hasExpirationDate=");
        builder.append(this.hasExpirationDate);
        builder.append(", hasFutureAccessDate=");
        builder.append(this.hasFutureAccessDate);
        builder.append(", isClickable=");
        builder.append(this.isClickable);
        builder.append(", errorEvent=");
        builder.append(this.errorEvent);
        builder.append(", brandInfo=");
        builder.append(this.brandInfo);
        builder.append(", initialActionTintColor=");
        builder.append(this.initialActionTintColor);
        builder.append(", appWorkManager=");
        builder.append(this.appWorkManager);
        builder.append(", downloadAction=");
        builder.append(this.downloadAction);
        builder.append(", syncAction=");
        builder.append(this.syncAction);
        builder.append(", clearOfflineCourseEnrollmentUseCase=");
        builder.append(this.clearOfflineCourseEnrollmentUseCase);
        builder.append(", coroutineDispatcherProvider=");
        builder.append(this.coroutineDispatcherProvider);
        builder.append(')');
        return builder.toString();
    }
}
