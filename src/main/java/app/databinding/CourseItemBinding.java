/*
 * Binds a course card's views to a CourseItemViewModel and uses a dirty-bit mask so that each pass
 * rewrites only the views whose inputs changed. setViewModel, invalidateAll and onFieldChange set
 * bits under the object's lock and then request a rebind. onFieldChange fires for the three
 * observed LiveData values: indicator colour, download progress and offline status.
 * executeBindings takes and clears the mask, reads the view model, derives visibility and colours,
 * and writes them to the views. Clicks on the four action icons are routed through onItemClick by
 * source id to download, sync, report a sync failure or cancel the download work.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.detail.CourseStatusColors;
import app.course.item.CourseItemViewModel;
import app.course.offline.CourseSyncRepository;
import app.error.CourseSyncException;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import app.ui.click.ItemClickListener;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseType;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.OfflineCourseStatus;
import com.beltezo.app.domain.workers.DownloadCourseWorker;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class CourseItemBinding extends ProfileCardBinding implements ItemClickListener.ItemClickHandler {

    /**
     * Lists views that mapBindings finds by id instead of by a binding tag. The thumbnailPanel
     * view lands in slot 21 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 indicator colour, 0x2 download progress, 0x4 offline status, 0x8 view model, 0x10 invalidate all
    public long mDirtyFlags = -1L;
    // The card views under the names this layout gives them; each is the same view as the
    // ProfileCardBinding field noted beside it.
    public final TextView descriptionText; // titleView
    public final FrameLayout onlineCoursePanel; // iconFrame
    public final ImageView thumbnailImage; // iconView
    public final TextView titleText; // nameView
    public final TextView curriculumText; // subtitleView
    public final ImageView cancelDownloadImage; // primaryImage
    public final ImageView downloadedImage; // secondaryImage
    public final ImageView downloadImage; // tertiaryImage
    public final ImageView syncImage; // badgeImage
    public final ImageView syncFailedImage; // footerImage
    public final CircularProgressIndicator downloadProgressIndicator;
    public final TextView ratingCountText;
    public final View overlayView;
    public final FrameLayout enrollmentPanel;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    /**
     * The four listeners are built once in the constructor with source ids 4, 3, 2 and 1, and
     * onItemClick switches on those ids.
     */
    public final View.OnClickListener cancelDownloadListener;
    public final View.OnClickListener syncFailedListener;
    public final View.OnClickListener synchronizeListener;
    public final View.OnClickListener downloadListener;

    static {
        sViewsWithIds.put(R.id.thumbnailPanel, 21);
    }

    /**
     * mapBindings walks the root and fills a 22-slot array with the tagged and id-listed views.
     * The private constructor then picks each view out by its slot.
     */
    public CourseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private CourseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData slots (0, 1 and 2) that
        // executeBindings registers and onFieldChange handles. The array indexes follow the
        // layout's slot numbering, so a reordered or missing view there breaks these casts.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (RatingBar) bindings[17]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[21]
            );
        // Each alias is set from the inherited field after super has assigned it, so both names
        // point to the same view.
        this.descriptionText = this.titleView;
        this.onlineCoursePanel = this.iconFrame;
        this.thumbnailImage = this.iconView;
        this.titleText = this.nameView;
        this.curriculumText = this.subtitleView;
        this.cancelDownloadImage = this.primaryImage;
        this.downloadedImage = this.secondaryImage;
        this.downloadImage = this.tertiaryImage;
        this.syncImage = this.badgeImage;
        this.syncFailedImage = this.footerImage;
        // Construction stops here when there is no binding component. executeBindings calls
        // getImageLoaderHelper on that component for the thumbnail and every icon tint.
        ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        // Clears the layout's binding tags now that the views have been collected, so none of the
        // views keeps a leftover tag.
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.onlineCoursePanel.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.curriculumText.setTag(null);
        this.cancelDownloadImage.setTag(null);
        this.downloadedImage.setTag(null);
        this.downloadImage.setTag(null);
        this.downloadProgressIndicator = (CircularProgressIndicator) bindings[14];
        this.downloadProgressIndicator.setTag(null);
        this.ratingCountText = (TextView) bindings[18];
        this.ratingCountText.setTag(null);
        this.overlayView = (View) bindings[20];
        this.overlayView.setTag(null);
        this.enrollmentPanel = (FrameLayout) bindings[3];
        this.enrollmentPanel.setTag(null);
        this.progressText = (TextView) bindings[4];
        this.progressText.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingContainer.setTag(null);
        this.syncImage.setTag(null);
        this.syncFailedImage.setTag(null);
        // Storing the binding under the dataBinding tag lets the root view be mapped back to this
        // binding object later.
        root.setTag(R.id.dataBinding, this);
        this.cancelDownloadListener = new ItemClickListener(this, 4);
        this.syncFailedListener = new ItemClickListener(this, 3);
        this.synchronizeListener = new ItemClickListener(this, 2);
        this.downloadListener = new ItemClickListener(this, 1);
        // Bit 16 is the invalidate-all bit, and every group test in executeBindings includes it.
        // The first pass therefore writes all views and installs the listeners, ripples and
        // outline clipping.
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only binding id 3 is accepted. Any other id returns false, which tells the caller that
        // this binding has no such variable.
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((CourseItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 is actionTintColor,
        // slot 1 is statusIcon and slot 2 is offlineStatus. A fieldId of 0 means the whole value
        // changed, so the matching dirty bit is set and true is returned to ask for a rebind. Any
        // other slot returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                // The offline status slot is cast to MediatorLiveData. The other two slots are
                // handled as plain LiveData.
                androidx.lifecycle.MediatorLiveData offlineStatus = (androidx.lifecycle.MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            LiveData downloadProgress = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData indicatorColor = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source ids map as follows: 1 is the download icon, 2 is sync, 3 is the sync-failed icon
        // and 4 is cancel download. Each branch does nothing when no view model is bound.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        CourseItemViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            timber.log.Timber.d("onDownloadCanceled");
                            // cancelUniqueWork targets the work registered under the course's
                            // unique name from DownloadCourseWorker.workName. If no such work is
                            // pending or running, the call has no effect.
                            CourseSyncRepository downloadManager = viewModel.appWorkManager;
                            String courseId = viewModel.id;
                            androidx.work.WorkManager workManager = downloadManager.workManager;
                            workManager.cancelUniqueWork(DownloadCourseWorker.Companion.workName(courseId));
                        }
                    }
                } else {
                    CourseItemViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        timber.log.Timber.d("onSyncFailedSelected");
                        // Wraps the single course id in a one-element list and pairs it with a
                        // placeholder cause. The errorEvent handler receives a CourseSyncException
                        // it can report.
                        viewModel.errorEvent.invoke(new CourseSyncException(kotlin.collections.CollectionsKt.listOf(viewModel.id), new RuntimeException("onSyncFailedSelected")));
                    }
                }
            } else {
                CourseItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    timber.log.Timber.d("onSynchronizeSelected");
                    // Marks the course as SYNCING before starting the sync action. postValue
                    // delivers on the main thread later, so the card's status icons change on a
                    // later pass, not inside this click.
                    viewModel.offlineStatus.postValue(OfflineCourseStatus.SYNCING);
                    viewModel.syncAction.invoke(viewModel, viewModel.id);
                }
            }
        } else {
            CourseItemViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                timber.log.Timber.d("onDownloadSelected");
                // Hands both the view model and its id to the download action. No status is posted
                // here, unlike the sync branch.
                viewModel.downloadAction.invoke(viewModel, viewModel.id);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. Changes that arrive while views are being
        // written set fresh bits and schedule another pass, so they are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CourseItemViewModel viewModel = this.viewModel;
        float ratingValue = 0.0F;
        int progressTintColor;
        boolean syncNeeded;
        String downloadedDescription;
        int downloadIconTint;
        boolean hasRatingCount;
        int progress;
        boolean enrolled;
        boolean showOverlay;
        String statusLabel;
        boolean showRatings;
        boolean downloadClickable;
        String progressLabel;
        String curriculumLabel;
        int warning;
        int failure;
        int defaultColor;
        int feedbackDark;
        String downloadDescription;
        int success;
        int indicatorColor;
        OfflineCourseStatus status;
        int descriptionMaxLines;
        int downloadIcon;
        boolean complete;
        boolean curriculum;
        String ratingCountLabel;
        String thumbnailUrl;
        boolean onlineCourse;
        boolean syncFailed;
        boolean downloading;
        String title;
        boolean notStarted;
        String description;
        int downloadProgress;
        int statusBackgroundColor;
        int primary;
        // 0x1f is any of the five base bits. When none is set, every derived value falls back to
        // its zero or null default.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Bit 0x8 means a new view model and bit 0x10 means invalidate-all. Only these two
            // cause the plain, unobserved fields to be re-read.
            long itemFlags = dirtyFlags & 0x18L;
            if (itemFlags != 0L) {
                int ratingCount;
                boolean active;
                CourseType courseType;
                EnrollmentStatus enrollmentStatus;
                CourseStatusColors statusColors;
                Float rating;
                Integer iconTint;
                BrandInfo brandInfo;
                if (viewModel != null) {
                    thumbnailUrl = viewModel.thumbnail;
                    title = viewModel.title;
                    description = viewModel.description;
                    brandInfo = viewModel.brandInfo;
                    enrollmentStatus = viewModel.enrollmentStatus;
                    rating = viewModel.ratings;
                    // statusColors is read once with getValue and is not observed. A later change
                    // to it shows only after the next view-model or invalidate-all pass.
                    statusColors = (CourseStatusColors) viewModel.statusColors.getValue();
                    downloadIcon = viewModel.downloadIconImage;
                    iconTint = viewModel.brandActionTintColor;
                    progress = viewModel.progress;
                    downloadedDescription = viewModel.downloadSuccessMessage;
                    ratingCount = viewModel.displayTotalRatings;
                    active = viewModel.isClickable;
                    statusLabel = viewModel.courseStatusText;
                    showRatings = viewModel.hasRatings;
                    downloadClickable = viewModel.isDownloadable;
                    progressLabel = viewModel.progressText;
                    curriculumLabel = viewModel.courseCountText;
                    courseType = viewModel.courseType;
                    downloadDescription = viewModel.downloadIconDescription;
                } else {
                    downloadDescription = null;
                    courseType = null;
                    statusColors = null;
                    downloadIcon = 0;
                    title = null;
                    description = null;
                    downloadedDescription = null;
                    brandInfo = null;
                    enrollmentStatus = null;
                    iconTint = null;
                    progress = 0;
                    rating = null;
                    ratingCount = 0;
                    active = false;
                    statusLabel = null;
                    showRatings = false;
                    downloadClickable = false;
                    progressLabel = null;
                    curriculumLabel = null;
                    thumbnailUrl = null;
                }
                if (brandInfo != null) {
                    warning = brandInfo.getWarning();
                    failure = brandInfo.getFailure();
                    defaultColor = brandInfo.getDefaultColor();
                    feedbackDark = brandInfo.getFeedbackDark();
                    success = brandInfo.getSuccess();
                    primary = brandInfo.getPrimary();
                } else {
                    primary = 0;
                    warning = 0;
                    failure = 0;
                    defaultColor = 0;
                    feedbackDark = 0;
                    success = 0;
                }
                // When there is no view model, enrollmentStatus is null, which is not equal to
                // NOT_ENROLLED. In that case enrolled is true and the enrollment panel is shown.
                enrolled = enrollmentStatus != EnrollmentStatus.NOT_ENROLLED;
                if (rating != null) {
                    ratingValue = rating;
                }
                // safeUnbox turns a null tint into 0.
                downloadIconTint = ViewDataBinding.safeUnbox(iconTint);
                // A count of 12 gives the label "12" and shows the count text. A count of 0 hides
                // it but still produces the label "0".
                hasRatingCount = ratingCount > 0;
                ratingCountLabel = String.valueOf(ratingCount);
                // Cards whose view model is not clickable get the overlay view shown over them.
                showOverlay = !active;
                onlineCourse = courseType == CourseType.ONLINE_COURSE;
                if (courseType == CourseType.CURRICULUM) {
                    curriculum = true;
                } else {
                    curriculum = false;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= curriculum ? 256L : 128L;
                }
                if (statusColors != null) {
                    progressTintColor = statusColors.progressBackgroundColor;
                    statusBackgroundColor = statusColors.statusBackgroundColor;
                } else {
                    progressTintColor = 0;
                    statusBackgroundColor = 0;
                }
                // Curriculum cards limit the description to one line and all other course types to
                // three. This value is applied only when bits 0x18 are set.
                descriptionMaxLines = curriculum ? 1 : 3;
            } else {
                ratingValue = 0.0F;
                onlineCourse = false;
                curriculum = false;
                progressTintColor = 0;
                statusBackgroundColor = 0;
                descriptionMaxLines = 0;
                downloadIcon = 0;
                title = null;
                description = null;
                downloadedDescription = null;
                primary = 0;
                downloadIconTint = 0;
                hasRatingCount = false;
                progress = 0;
                ratingCountLabel = null;
                enrolled = false;
                showOverlay = false;
                statusLabel = null;
                showRatings = false;
                downloadClickable = false;
                progressLabel = null;
                curriculumLabel = null;
                thumbnailUrl = null;
                warning = 0;
                failure = 0;
                defaultColor = 0;
                feedbackDark = 0;
                downloadDescription = null;
                success = 0;
            }
            // 0x19 covers the indicator-colour bit, the view-model bit and invalidate-all.
            // Re-registering slot 0 moves the observer to the current view model's
            // actionTintColor, and passing null drops the previous observer.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Integer> indicatorColorData;
                if (viewModel != null) {
                    indicatorColorData = viewModel.actionTintColor;
                } else {
                    indicatorColorData = null;
                }
                updateLiveDataRegistration(0, indicatorColorData);
                // A missing LiveData or an unset value unboxes to 0.
                indicatorColor = ViewDataBinding.safeUnbox(indicatorColorData != null ? indicatorColorData.getValue() : null);
            } else {
                indicatorColor = 0;
            }
            // 0x1a covers the statusIcon change, the view-model bit and invalidate-all. The
            // unboxed value is later used as the progress indicator's position.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<Integer> downloadProgressData;
                if (viewModel != null) {
                    downloadProgressData = viewModel.statusIcon;
                } else {
                    downloadProgressData = null;
                }
                updateLiveDataRegistration(1, downloadProgressData);
                downloadProgress = ViewDataBinding.safeUnbox(downloadProgressData != null ? downloadProgressData.getValue() : null);
            } else {
                downloadProgress = 0;
            }
            // 0x1c covers the offline status change, the view-model bit and invalidate-all. The
            // status flags below are recomputed only for these.
            long offlineFlags = dirtyFlags & 0x1cL;
            if (offlineFlags != 0L) {
                LiveData offlineStatusData;
                if (viewModel != null) {
                    offlineStatusData = viewModel.offlineStatus;
                } else {
                    offlineStatusData = null;
                }
                // Slot 2 observes offlineStatus. The SYNCING value posted by a sync click comes
                // back through this registration.
                updateLiveDataRegistration(2, offlineStatusData);
                if (offlineStatusData != null) {
                    status = (OfflineCourseStatus) offlineStatusData.getValue();
                } else {
                    status = null;
                }
                // Each flag compares against one enum value. A null status, as when there is no
                // view model, leaves all of them false.
                complete = status == OfflineCourseStatus.COMPLETE;
                syncFailed = status == OfflineCourseStatus.SYNC_FAILED;
                if (status == OfflineCourseStatus.SYNC_NEEDED) {
                    syncNeeded = true;
                } else {
                    syncNeeded = false;
                }
                if (status == OfflineCourseStatus.DOWNLOADING) {
                    downloading = true;
                } else {
                    downloading = false;
                }
                if (status == OfflineCourseStatus.NOT_STARTED) {
                    notStarted = true;
                } else {
                    notStarted = false;
                }
                if (offlineFlags != 0L) {
                    dirtyFlags |= syncNeeded ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= downloading ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    // Bit 0x40 marks NOT_STARTED and bit 0x20 marks any other status. The
                    // showDownload check below reads bit 0x20.
                    if (notStarted) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                syncNeeded = false;
                downloading = false;
                notStarted = false;
                status = null;
                complete = false;
                syncFailed = false;
            }
        } else {
            ratingValue = 0.0F;
            onlineCourse = false;
            syncNeeded = false;
            defaultColor = 0;
            title = null;
            description = null;
            thumbnailUrl = null;
            curriculum = false;
            downloading = false;
            notStarted = false;
            primary = 0;
            descriptionMaxLines = 0;
            status = null;
            curriculumLabel = null;
            indicatorColor = 0;
            downloadProgress = 0;
            syncFailed = false;
            complete = false;
            statusBackgroundColor = 0;
            ratingCountLabel = null;
            downloadIcon = 0;
            progressTintColor = 0;
            downloadedDescription = null;
            statusLabel = null;
            progressLabel = null;
            downloadDescription = null;
            downloadIconTint = 0;
            hasRatingCount = false;
            progress = 0;
            enrolled = false;
            showOverlay = false;
            showRatings = false;
            downloadClickable = false;
            warning = 0;
            failure = 0;
            feedbackDark = 0;
            success = 0;
        }
        // 0x20: not NOT_STARTED; 0xa00: not DOWNLOADING or not SYNC_NEEDED
        boolean showDownload;
        // ERROR shows the download icon. Bit 0x20 is set only when the status is not NOT_STARTED,
        // which ERROR always satisfies.
        if ((dirtyFlags & 0x20L) != 0L && status == OfflineCourseStatus.ERROR) {
            showDownload = true;
        } else {
            showDownload = false;
        }
        boolean showSync;
        // 0xa00 combines the not-DOWNLOADING bit (0x200) and the not-SYNC_NEEDED bit (0x800). The
        // result is kept only to feed showProgress.
        if ((dirtyFlags & 0xa00L) != 0L && status == OfflineCourseStatus.SYNCING) {
            showSync = true;
        } else {
            showSync = false;
        }
        long statusFlags = dirtyFlags & 0x1cL;
        boolean showProgress;
        // Results by status: NOT_STARTED and ERROR show the download icon; DOWNLOADING and SYNCING
        // show the progress indicator; SYNC_NEEDED shows the sync icon. For example, SYNCING sets
        // showProgress to true, then showSync is overwritten with syncNeeded, which is false.
        if (statusFlags != 0L) {
            if (notStarted) {
                showDownload = true;
            }
            showProgress = downloading ? true : showSync;
            showSync = syncNeeded;
        } else {
            showDownload = false;
            showProgress = false;
            showSync = false;
        }
        // These views depend only on plain view-model fields. They are written only when the view
        // model changes or on invalidate-all, not on LiveData updates.
        if ((dirtyFlags & 0x18L) != 0L) {
            descriptionText.setMaxLines(descriptionMaxLines);
            TextViewBindingAdapter.setText(descriptionText, description);
            ViewExtensionsKt.setVisible(onlineCoursePanel, onlineCourse);
            // The thumbnail is loaded through the binding component's ImageLoaderHelper. With a
            // null URL, the outcome depends on that helper.
            this.mBindingComponent.getImageLoaderHelper().loadImageFromUrl(thumbnailImage, thumbnailUrl);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(curriculumText, curriculumLabel);
            ViewExtensionsKt.setTextColor(curriculumText, defaultColor);
            ViewExtensionsKt.setVisible(curriculumText, curriculum);
            this.mBindingComponent.getImageLoaderHelper().setImageTint(cancelDownloadImage, primary);
            this.mBindingComponent.getImageLoaderHelper().setImageTint(downloadedImage, success);
            ViewExtensionsKt.setImageResource(downloadImage, downloadIcon);
            this.mBindingComponent.getImageLoaderHelper().setImageTint(downloadImage, downloadIconTint);
            View view = downloadImage;
            // The download icon's listener is reattached on each view-model pass, and its
            // clickability follows isDownloadable. The other three listeners are set only on
            // invalidate-all.
            view.setOnClickListener(downloadListener);
            view.setClickable(downloadClickable);
            ViewExtensionsKt.setVisible(ratingCountText, hasRatingCount);
            TextViewBindingAdapter.setText(ratingCountText, ratingCountLabel);
            ViewExtensionsKt.setVisible(overlayView, showOverlay);
            ViewExtensionsKt.setVisible(enrollmentPanel, enrolled);
            TextViewBindingAdapter.setText(progressText, progressLabel);
            progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(statusText, statusLabel);
            // A new ColorDrawable with the status colour replaces the background each time. With
            // no colours, the colour is 0.
            statusText.setBackground(new ColorDrawable(statusBackgroundColor));
            RatingBar bar = ratingBar;
            // The rating is set only when it differs, so an unchanged value is not re-applied.
            if (bar.getRating() != ratingValue) {
                bar.setRating(ratingValue);
            }
            ViewExtensionsKt.setRatingTint(ratingBar, feedbackDark);
            ViewExtensionsKt.setVisible(ratingContainer, showRatings);
            this.mBindingComponent.getImageLoaderHelper().setImageTint(syncImage, warning);
            this.mBindingComponent.getImageLoaderHelper().setImageTint(syncFailedImage, failure);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The cancel, sync and sync-failed icons use the course title as their spoken
                // description. The two download icons use their own messages from the view model.
                cancelDownloadImage.setContentDescription(title);
                downloadedImage.setContentDescription(downloadedDescription);
                downloadImage.setContentDescription(downloadDescription);
                syncImage.setContentDescription(title);
                syncFailedImage.setContentDescription(title);
            }
            // Tinting the progress bar uses setProgressTintList, which needs API 21 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
            }
        }
        // One-time setup done only on invalidate-all. It clips the content layout to its outline,
        // sets grey ripples on four icons and attaches the cancel, sync and sync-failed listeners.
        if ((0x10L & dirtyFlags) != 0L) {
            ViewGroup group = contentLayout;
            group.setClipToOutline(true);
            ViewExtensionsKt.setRippleColor(cancelDownloadImage, R.color.darkGrey);
            cancelDownloadImage.setOnClickListener(cancelDownloadListener);
            ViewExtensionsKt.setRippleColor(downloadedImage, R.color.darkGrey);
            ViewExtensionsKt.setRippleColor(downloadImage, R.color.darkGrey);
            ViewExtensionsKt.setRippleColor(syncImage, R.color.darkGrey);
            syncImage.setOnClickListener(this.synchronizeListener);
            syncFailedImage.setOnClickListener(this.syncFailedListener);
        }
        // Example: a COMPLETE status shows only downloadedImage, while SYNC_FAILED shows only
        // syncFailedImage. A null status hides all six.
        if (statusFlags != 0L) {
            ViewExtensionsKt.setVisible(cancelDownloadImage, downloading);
            ViewExtensionsKt.setVisible(downloadedImage, complete);
            ViewExtensionsKt.setVisible(downloadImage, showDownload);
            ViewExtensionsKt.setVisible(downloadProgressIndicator, showProgress);
            ViewExtensionsKt.setVisible(syncImage, showSync);
            ViewExtensionsKt.setVisible(syncFailedImage, syncFailed);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            com.google.android.material.progressindicator.BaseProgressIndicator indicator = downloadProgressIndicator;
            // The true argument animates the indicator to its new value.
            indicator.setProgressCompat(downloadProgress, true);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            ViewExtensionsKt.setIndicatorColor(downloadProgressIndicator, indicatorColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced rather than ORed. Bit 16 already falls inside every group test,
            // so no pending work is lost.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(CourseItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // Notifies listeners of binding property 3, the view model, before a rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit, including the initial -1, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
