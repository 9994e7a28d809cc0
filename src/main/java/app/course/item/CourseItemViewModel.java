/*
 * Represents one course list row: it keeps the display data it is given and derives reactive
 * offline status, progress and tint from background work. The constructor seeds offlineStatus from
 * stored sync and download flags. It then feeds offlineStatus from the download and sync progress
 * streams the CourseSyncRepository returns for this id. statusIcon switches between lazily built
 * download and sync percentage streams, or fixed values, as that status changes. actionTintColor
 * maps the same status to a brand color.
 */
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

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseItemViewModel extends ViewModel {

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
    /**
     * Any positive count puts the item in SYNC_FAILED at start, whatever the other offline flags
     * say.
     */
    public final int failedToSyncCount;
    public final boolean isCourseRatingEnabled;
    /**
     * Nullable; a null rating counts as zero when hasRatings is worked out.
     */
    public final Float ratings;
    public final int displayTotalRatings;
    public final boolean hasFutureDueDate;
    public final boolean hasExpirationDate;
    public final boolean hasFutureAccessDate;
    public final boolean isClickable;
    /**
     * Error callback; it takes part in equals and hashCode, so items built with different callback
     * instances differ unless the callback's own equals says otherwise.
     */
    public final Function1<Throwable, Unit> errorEvent;
    public final BrandInfo brandInfo;
    /**
     * Tint for any status other than downloading or syncing, and the fallback whenever BrandInfo
     * is null.
     */
    public final int initialActionTintColor;
    public final CourseSyncRepository appWorkManager;
    public final Function2<CourseItemViewModel, String, Unit> downloadAction;
    public final Function2<CourseItemViewModel, String, Unit> syncAction;
    public final CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase;
    public final CoroutineDispatchers coroutineDispatcherProvider;

    /**
     * Computed once from isDownloadable and not tied to offlineStatus; null when BrandInfo is
     * null.
     */
    public final Integer brandActionTintColor;
    public final LiveData<WorkerProgress> downloadState;
    public final LiveData<WorkerProgress> syncState;
    public final boolean hasRatings;
    public final String plainDescription;
    /**
     * Current offline state; it starts from the stored flags and is then written by the observers
     * attached to the worker progress streams.
     */
    public final MediatorLiveData<OfflineCourseStatus> offlineStatus;

    /**
     * Lazy holder for a CourseStatusColors; it is computed from the date flags and enrollment
     * status on first access and reused afterwards.
     */
    public final Lazy statusColors;

    /**
     * Lazy holder for a download percentage MediatorLiveData; it is built, and starts listening to
     * downloadState, only when statusIcon first sees DOWNLOADING.
     */
    public final Lazy downloadIcon;

    /**
     * Sync counterpart of downloadIcon, built the first time statusIcon sees SYNCING.
     */
    public final Lazy syncIcon;
    /**
     * Progress for the offline indicator: live worker values while downloading or syncing, 100
     * when complete, 0 otherwise.
     */
    public final LiveData<Integer> statusIcon;
    /**
     * Tint for the download or sync action, recalculated on each offlineStatus change.
     */
    public final LiveData<Integer> actionTintColor;

    public CourseItemViewModel(String id, String title, String description, CourseType courseType, String thumbnail,
            EnrollmentStatus enrollmentStatus, String courseStatusText, int courseStatusBackgroundColor,
            String courseCountText, boolean isEnrolled, boolean isDownloadable, int downloadIconImage,
            String downloadIconDescription, String downloadSuccessMessage, String progressText, int progress,
            boolean downloaded, boolean isSyncNeeded, int failedToSyncCount, boolean isCourseRatingEnabled,
            Float ratings, int displayTotalRatings, boolean hasFutureDueDate, boolean hasExpirationDate,
            boolean hasFutureAccessDate, boolean isClickable, Function1<? super Throwable, Unit> errorEvent,
            BrandInfo brandInfo, int initialActionTintColor, CourseSyncRepository appWorkManager,
            Function2<? super CourseItemViewModel, ? super String, Unit> downloadAction,
            Function2<? super CourseItemViewModel, ? super String, Unit> syncAction,
            CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase,
            CoroutineDispatchers coroutineDispatcherProvider) {
        super();
        // Every reference argument except brandInfo and ratings must be non-null; those two are
        // nullable and handled where they are read.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(enrollmentStatus, "enrollmentStatus");
        Intrinsics.checkNotNullParameter(courseStatusText, "courseStatusText");
        Intrinsics.checkNotNullParameter(courseCountText, "courseCountText");
        Intrinsics.checkNotNullParameter(downloadIconDescription, "downloadIconDescription");
        Intrinsics.checkNotNullParameter(downloadSuccessMessage, "downloadSuccessMessage");
        Intrinsics.checkNotNullParameter(progressText, "progressText");
        Intrinsics.checkNotNullParameter(errorEvent, "errorEvent");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        Intrinsics.checkNotNullParameter(downloadAction, "downloadAction");
        Intrinsics.checkNotNullParameter(syncAction, "syncAction");
        Intrinsics.checkNotNullParameter(clearOfflineCourseEnrollmentUseCase, "clearOfflineCourseEnrollmentUseCase");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");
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
        this.errorEvent = (Function1<Throwable, Unit>) errorEvent;
        this.brandInfo = brandInfo;
        this.initialActionTintColor = initialActionTintColor;
        this.appWorkManager = appWorkManager;
        this.downloadAction = (Function2<CourseItemViewModel, String, Unit>) downloadAction;
        this.syncAction = (Function2<CourseItemViewModel, String, Unit>) syncAction;
        this.clearOfflineCourseEnrollmentUseCase = clearOfflineCourseEnrollmentUseCase;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        // Downloadable items use the primary brand color, others the default one.
        this.brandActionTintColor = isDownloadable
                ? (brandInfo != null ? Integer.valueOf(brandInfo.getPrimary()) : null)
                : (brandInfo != null ? Integer.valueOf(brandInfo.getDefault()) : null);
        // Both streams are requested by this item's id when it is built, so the item follows only
        // the work scheduled for that course.
        this.downloadState = appWorkManager.observeDownloadProgress(id);
        this.syncState = this.appWorkManager.observeSyncProgress(id);
        // A null or zero rating hides ratings even when they are enabled; for example, enabled
        // with 4.5 gives true and enabled with null gives false.
        this.hasRatings = isCourseRatingEnabled && ((ratings == null) ? 0.0f : ratings.floatValue()) > 0.0f;
        // Strips HTML markup from the description so it can be shown as plain text; the raw
        // description stays in its own field.
        this.plainDescription = Html.fromHtml(description, 63).toString();
        // Start from the stored offline state; worker progress updates it afterwards.
        this.offlineStatus = new MediatorLiveData<>();
        // Priority is failed sync, then pending sync, then completed download; for example,
        // failedToSyncCount 2 with downloaded true starts as SYNC_FAILED. postValue applies the
        // value later on the main thread, not during construction.
        this.offlineStatus.postValue(failedToSyncCount > 0 ? OfflineCourseStatus.SYNC_FAILED : isSyncNeeded ? OfflineCourseStatus.SYNC_NEEDED : downloaded ? OfflineCourseStatus.COMPLETE : OfflineCourseStatus.NOT_STARTED);
        // The observer gets offlineStatus so it can write new states into it; MediatorLiveData
        // listens to its sources only while offlineStatus itself has an active observer.
        this.offlineStatus.addSource(this.downloadState, new DownloadStatusObserver(this, this.offlineStatus));
        // Registered after the download source; both can change offlineStatus, and the latest
        // emission wins.
        this.offlineStatus.addSource(this.syncState, new SyncStatusObserver(this, this.offlineStatus));
        // These lazies run their providers once, on first getValue, and return the same object
        // afterwards.
        this.statusColors = LazyKt.lazy(new StatusColorsProvider());
        this.downloadIcon = LazyKt.lazy(new DownloadProgressProvider());
        this.syncIcon = LazyKt.lazy(new SyncProgressProvider());

        // Progress shown for the current offline state: live worker progress while running, 100 when complete.
        LiveData<Integer> syncLiveData = Transformations.switchMap(this.offlineStatus, new Function() {
            @Override
            public Object apply(Object o) {
                OfflineCourseStatus status = (OfflineCourseStatus) o;
                MediatorLiveData source;
                IntValueMapper<Integer, Integer> mapper;
                // Reading downloadIcon here is what first creates the download percentage stream
                // and its observer.
                if (status == OfflineCourseStatus.DOWNLOADING) {
                    source = (MediatorLiveData) CourseItemViewModel.this.downloadIcon.getValue();
                    mapper = new IntValueMapper<>(0);
                } else if (status == OfflineCourseStatus.SYNCING) {
                    source = (MediatorLiveData) CourseItemViewModel.this.syncIcon.getValue();
                    mapper = new IntValueMapper<>(1);
                } else if (status == OfflineCourseStatus.COMPLETE) {
                    // COMPLETE and the idle states each return a new constant LiveData, so
                    // switchMap stops forwarding any earlier live progress source.
                    return new MutableLiveData<>(Integer.valueOf(100));
                } else {
                    return new MutableLiveData<>(Integer.valueOf(0));
                }
                // IntValueMapper passes each Integer through unchanged; its kind only tells the
                // download and sync uses apart.
                return Transformations.map(source, mapper);
            }
        });
        // Asserts the switchMap result is non-null before it is published as statusIcon.
        Intrinsics.checkNotNullExpressionValue(syncLiveData, "Transformations.switchMap(this) { transform(it) }");
        statusIcon = syncLiveData;

        LiveData<Integer> iconTint = Transformations.map(this.offlineStatus, new Function() {
            @Override
            public final Object apply(Object o) {
                OfflineCourseStatus status = (OfflineCourseStatus) o;
                BrandInfo brandInfo = CourseItemViewModel.this.brandInfo;
                Integer num = null;
                // DOWNLOADING maps to the primary brand color, SYNCING to the warning color, and
                // every other state to initialActionTintColor.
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
                // Covers downloading or syncing with a null BrandInfo, so the tint is never null.
                if (num == null) {
                    num = Integer.valueOf(CourseItemViewModel.this.initialActionTintColor);
                }
                return num;
            }
        });
        Intrinsics.checkNotNullExpressionValue(iconTint, "Transformations.map(this) { transform(it) }");
        actionTintColor = iconTint;
    }

    private final class StatusColorsProvider extends Lambda implements Function0 {
        StatusColorsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Arguments go in by position: hasFutureDueDate fills isPastDues, hasExpirationDate
            // fills isExpired and hasFutureAccessDate fills isNotStarted. Any of them being true
            // gives warning colors.
            return CourseStatusColors.fromStatus(hasFutureDueDate, hasExpirationDate, hasFutureAccessDate, enrollmentStatus, brandInfo);
        }
    }

    private final class DownloadProgressProvider extends Lambda implements Function0 {
        DownloadProgressProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Starts at 0 so the indicator has a value before the first worker update; the
            // observer added next receives each downloadState change along with this LiveData.
            MediatorLiveData<Integer> percent = new MediatorLiveData<>();
            percent.postValue(0);
            percent.addSource(downloadState, new DownloadProgressObserver(percent));
            return percent;
        }
    }

    private final class SyncProgressProvider extends Lambda implements Function0 {
        SyncProgressProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Same shape as the download provider, but fed from syncState through
            // ProgressStateObserver.
            MediatorLiveData<Integer> percent = new MediatorLiveData<>();
            percent.postValue(0);
            percent.addSource(syncState, new ProgressStateObserver(percent));
            return percent;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseItemViewModel)) {
            return false;
        }
        CourseItemViewModel courseItemViewModel = (CourseItemViewModel) obj;
        // Compares every constructor argument, including callbacks and collaborators through their
        // own equals; none of the derived LiveData fields take part.
        return Intrinsics.areEqual(this.id, courseItemViewModel.id) && Intrinsics.areEqual(this.title, courseItemViewModel.title) && Intrinsics.areEqual(this.description, courseItemViewModel.description) && this.courseType == courseItemViewModel.courseType && Intrinsics.areEqual(this.thumbnail, courseItemViewModel.thumbnail) && this.enrollmentStatus == courseItemViewModel.enrollmentStatus && Intrinsics.areEqual(this.courseStatusText, courseItemViewModel.courseStatusText) && this.courseStatusBackgroundColor == courseItemViewModel.courseStatusBackgroundColor && Intrinsics.areEqual(this.courseCountText, courseItemViewModel.courseCountText) && this.isEnrolled == courseItemViewModel.isEnrolled && this.isDownloadable == courseItemViewModel.isDownloadable && this.downloadIconImage == courseItemViewModel.downloadIconImage && Intrinsics.areEqual(this.downloadIconDescription, courseItemViewModel.downloadIconDescription) && Intrinsics.areEqual(this.downloadSuccessMessage, courseItemViewModel.downloadSuccessMessage) && Intrinsics.areEqual(this.progressText, courseItemViewModel.progressText) && this.progress == courseItemViewModel.progress && this.downloaded == courseItemViewModel.downloaded && this.isSyncNeeded == courseItemViewModel.isSyncNeeded && this.failedToSyncCount == courseItemViewModel.failedToSyncCount && this.isCourseRatingEnabled == courseItemViewModel.isCourseRatingEnabled && Intrinsics.areEqual(this.ratings, courseItemViewModel.ratings) && this.displayTotalRatings == courseItemViewModel.displayTotalRatings && this.hasFutureDueDate == courseItemViewModel.hasFutureDueDate && this.hasExpirationDate == courseItemViewModel.hasExpirationDate && this.hasFutureAccessDate == courseItemViewModel.hasFutureAccessDate && this.isClickable == courseItemViewModel.isClickable && Intrinsics.areEqual(this.errorEvent, courseItemViewModel.errorEvent) && Intrinsics.areEqual(this.brandInfo, courseItemViewModel.brandInfo) && this.initialActionTintColor == courseItemViewModel.initialActionTintColor && Intrinsics.areEqual(this.appWorkManager, courseItemViewModel.appWorkManager) && Intrinsics.areEqual(this.downloadAction, courseItemViewModel.downloadAction) && Intrinsics.areEqual(this.syncAction, courseItemViewModel.syncAction) && Intrinsics.areEqual(this.clearOfflineCourseEnrollmentUseCase, courseItemViewModel.clearOfflineCourseEnrollmentUseCase) && Intrinsics.areEqual(this.coroutineDispatcherProvider, courseItemViewModel.coroutineDispatcherProvider);
    }

    public int hashCode() {
        // Each step multiplies by 31 over the same fields as equals. Booleans count as 1 or 0, and
        // a null ratings or brandInfo counts as 0. Overflow simply wraps around.
        int result = (this.id.hashCode() * 31 + this.title.hashCode()) * 31;
        result = (result + this.description.hashCode()) * 31;
        result = (this.courseType.hashCode() + result) * 31;
        result = (result + this.thumbnail.hashCode()) * 31;
        result = (this.enrollmentStatus.hashCode() + result) * 31;
        result = (result + this.courseStatusText.hashCode()) * 31;
        result = (result + this.courseStatusBackgroundColor) * 31;
        result = (result + this.courseCountText.hashCode()) * 31;
        result = (result + (this.isEnrolled ? 1 : 0)) * 31;
        result = (result + (this.isDownloadable ? 1 : 0)) * 31;
        result = (result + this.downloadIconImage) * 31;
        result = (result + this.downloadIconDescription.hashCode()) * 31;
        result = (result + this.downloadSuccessMessage.hashCode()) * 31;
        result = (result + this.progressText.hashCode()) * 31;
        result = (result + this.progress) * 31;
        result = (result + (this.downloaded ? 1 : 0)) * 31;
        result = (result + (this.isSyncNeeded ? 1 : 0)) * 31;
        result = (result + this.failedToSyncCount) * 31;
        result = (result + (this.isCourseRatingEnabled ? 1 : 0)) * 31;
        result = (result + (this.ratings == null ? 0 : this.ratings.hashCode())) * 31;
        result = (result + this.displayTotalRatings) * 31;
        result = (result + (this.hasFutureDueDate ? 1 : 0)) * 31;
        result = (result + (this.hasExpirationDate ? 1 : 0)) * 31;
        result = (result + (this.hasFutureAccessDate ? 1 : 0)) * 31;
        result = (result + (this.isClickable ? 1 : 0)) * 31;
        result = (this.errorEvent.hashCode() + result) * 31;
        result = (result + (this.brandInfo != null ? this.brandInfo.hashCode() : 0)) * 31;
        result = (result + this.initialActionTintColor) * 31;
        result = (this.appWorkManager.hashCode() + result) * 31;
        result = (this.downloadAction.hashCode() + result) * 31;
        result = (this.syncAction.hashCode() + result) * 31;
        result = (this.clearOfflineCourseEnrollmentUseCase.hashCode() + result) * 31;
        return this.coroutineDispatcherProvider.hashCode() + result;
    }

    /**
     * Prints every constructor argument in declaration order; the description appears with its
     * HTML markup, not the stripped plainDescription.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("CourseItemViewModel(id=");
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
