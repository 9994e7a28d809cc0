/*
 * Binds the course detail screen's views to a CourseDetailsViewModel, turning its LiveData values
 * into text, colors, images and visibility. Each of 22 LiveData fields is registered under its own
 * local field id. A change to one of them arrives in onFieldChange, which sets the matching bit in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the LiveData whose bits are set, and writes only the views that depend on them.
 * Setting a new view model or calling invalidateAll sets a bit that every mask in executeBindings
 * includes, so everything is re-read.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.detail.CourseStatusColors;
import app.submission.SubmissionStatus;
import app.ui.binding.CoilTransformRequest;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel;
import com.beltezo.app.presentation.custom.ExpandableTextView;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Map;

/**
 * Binds the layout by reusing the views that CourseDetailsBinding holds and adds the views only
 * this layout has, all found through the bindings array built in the public constructor.
 */
public class CourseDetailBinding extends CourseDetailsBinding  {

    /**
     * Lets mapBindings find two views by resource id. They land in slots 25 and 26 of the bindings
     * array, and the private constructor passes both slots on to the superclass.
     */
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerImageContainer, 25);
        sViewsWithIds.put(R.id.prerequisiteBlock, 26);
    }
    /**
     * Slot 0 of the bindings array, the layout's root view; its tag is cleared like the others
     * once mapping is done.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout ratingBlock;
    // The layout's views under the names this binding gives them; each is the same view as the
    // CourseDetailsBinding field noted beside it.
    public final TextView descriptionHeading; // textTitle
    public final ExpandableTextView descriptionText; // textDescription
    public final TextView titleText; // textDuration
    public final TextView priceLabel; // textPrice
    public final TextView categoryLabel; // textCategory
    public final CircularProgressButton btnEnroll; // enrollButton
    public final TextView pendingApprovalLabel; // textInstructor
    public final TextView successLabel; // textDate
    public final TextView ratingTextLabel; // textRating
    public final TextView warningLabel; // textStatus
    public final ImageView headerImage; // imageCover
    public final TextView badgeLabel; // textCount
    public final ViewPager2 tabContent; // viewPager
    public final LinearLayout ratingContainer; // layoutContent
    public final TabLayout tabControl; // tabLayout
    /**
     * Views with no counterpart in CourseDetailsBinding, each cast straight from its own bindings
     * slot in the private constructor (3, 15, 18, 13 and 6).
     */
    public final TextView enrollmentLabel;
    public final LinearLayout enrollmentBlock;
    public final CircularProgressIndicator loadingIndicator;
    public final LinearLayout prerequisiteBlock;
    public final TextView ratingLabel;
    /**
     * One bit per reason to rebind: bits 0 to 21 (0x1 to 0x200000) stand for the LiveData
     * registered under local field ids 0 to 21, bit 22 (0x400000) for a new view model and bit 24
     * (0x1000000) for a full rebind. The constructor overwrites the initial -1 with 0x1000000
     * before anything reads it.
     */
    public long dirtyFlags = -1L;
    /**
     * Builds a 27-slot array, indices 0 to 26, holding every view of the layout that the binding
     * needs, and hands it to the private constructor.
     */
    public CourseDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    /**
     * Order matters here: the superclass fields must be set before the aliases below can copy
     * them, and the dirty bit and rebind request come last, once every view field is in place.
     */
    private CourseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local LiveData fields this binding observes, ids 0 to 21 in
        // onFieldChange. The casts pick each shared view out of its slot, for example slot 12
        // becomes textTitle and slot 24 becomes enrollButton.
        super(bindingComponent, root, 22
            , (TextView) bindings[12]
            , (ExpandableTextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (CircularProgressButton) bindings[24]
            , (FrameLayout) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[25]
            , (TextView) bindings[7]
            , (ViewPager2) bindings[20]
            , (LinearLayout) bindings[26]
            , (ProgressBar) bindings[8]
            , (RatingBar) bindings[5]
            , (LinearLayout) bindings[4]
            , (TabLayout) bindings[19]
            );
        // Each alias points to the very same view object as the superclass field, so writing
        // through either name changes the same widget.
        this.descriptionHeading = this.textTitle;
        this.descriptionText = this.textDescription;
        this.titleText = this.textDuration;
        this.priceLabel = this.textPrice;
        this.categoryLabel = this.textCategory;
        this.btnEnroll = this.enrollButton;
        this.pendingApprovalLabel = this.textInstructor;
        this.successLabel = this.textDate;
        this.ratingTextLabel = this.textRating;
        this.warningLabel = this.textStatus;
        this.headerImage = this.imageCover;
        this.badgeLabel = this.textCount;
        this.tabContent = this.viewPager;
        this.ratingContainer = this.layoutContent;
        this.tabControl = this.tabLayout;
        // Fails here rather than at the first image load, because executeBindings takes the
        // ImageLoaderHelper from mBindingComponent whenever course info is bound.
        ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        // Clears the tags that mapBindings read to locate each view, which frees the views' tags
        // once the mapping is done.
        this.descriptionHeading.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.priceLabel.setTag(null);
        this.categoryLabel.setTag(null);
        this.btnEnroll.setTag(null);
        this.loadingOverlay.setTag(null);
        this.pendingApprovalLabel.setTag(null);
        this.successLabel.setTag(null);
        this.ratingTextLabel.setTag(null);
        this.warningLabel.setTag(null);
        this.headerImage.setTag(null);
        // Views held only by this class are cast from their slots and have their tags cleared the
        // same way.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBlock = (LinearLayout) bindings[11];
        this.ratingBlock.setTag(null);
        this.prerequisiteBlock = (LinearLayout) bindings[13];
        this.prerequisiteBlock.setTag(null);
        this.enrollmentBlock = (LinearLayout) bindings[15];
        this.enrollmentBlock.setTag(null);
        this.loadingIndicator = (CircularProgressIndicator) bindings[18];
        this.loadingIndicator.setTag(null);
        this.enrollmentLabel = (TextView) bindings[3];
        this.enrollmentLabel.setTag(null);
        this.ratingLabel = (TextView) bindings[6];
        this.ratingLabel.setTag(null);
        this.badgeLabel.setTag(null);
        this.tabContent.setTag(null);
        this.progressBar.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingContainer.setTag(null);
        this.tabControl.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the data binding library
        // can look the binding up from that view later.
        root.setTag(R.id.dataBinding, this);
        // 0x1000000 is the full-rebind bit. Every mask tested in executeBindings contains it, so
        // the first pass reads and applies every value, all of them defaulting to null, false or 0
        // until a view model is set.
        synchronized(this) {
            this.dirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it now; views are written only on that
        // later pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than the view model's 3, which tells the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((CourseDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks the dirty bit of the observed LiveData at localFieldId.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object __v, int __fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, and the
        // bit set is 1 shifted left by that id; for example id 5, statusColors, sets 0x20. Only
        // fieldId 0, the whole-value change that a LiveData reports, marks anything dirty.
        // Returning true lets the caller go on to request a rebind.
        switch(localFieldId) {
            case 0 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            case 11 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            }
            case 12 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            }
            case 13 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            }
            case 14 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            }
            case 15 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            }
            case 16 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            }
            case 17 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            }
            case 18 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            }
            case 19 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            }
            case 20 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            }
            case 21 : {
                if(__fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Ids outside 0 to 21 do not belong to this binding, so nothing is marked dirty and no
        // rebind follows.
        return false;
    }

    /**
     * Runs in two phases: it first computes a local value for each dirty group, then writes to the
     * views under the same masks. Each value is applied only under the exact mask that computed
     * it, so the defaults given in the else branches never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step. A change that arrives while
        // the views are being written sets fresh bits and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every block in this pass works from the same view model even if
        // setViewModel runs during the pass; a null model makes every value fall back to null,
        // false or 0.
        final CourseDetailsViewModel localData = this.viewModel;
        coil.request.Disposable disposable = null;
        int warningDark;
        boolean showPendingApproval;
        String description;
        int feedbackDark;
        int baseColor;
        boolean showBadge;
        String ratingText;
        String headingText;
        boolean enrollEnabled;
        boolean showPrerequisites;
        int base;
        String categoryText;
        String priceText;
        float displayMyRating;
        boolean courseRatingEnabled;
        String badgeText;
        boolean loading;
        boolean enrolled;
        boolean hasTotalRating;
        boolean showRatingBlock;
        String thumbnail;
        boolean showEnrollmentBlock;
        int statusBackgroundColor;
        String totalRatingText;
        String enrollmentText;
        boolean showLoadingOverlay;
        int progressBackgroundColor;
        String title;
        boolean showSuccess;
        int progress;
        boolean showEnrollButton;
        String pendingApprovalBlurb;
        String moreText;
        String lessText;
        int primary;
        int defaultDark;
        boolean hasEnrollmentStatus;
        boolean showTabControl;

        // 0x17fffff covers bits 0 to 22 and bit 24, every bit that can be set, so this test fails
        // only for a pass with nothing dirty.
        if ((dirtyFlags & 0x17fffffL) != 0L) {
            // Each group test combines the full-rebind bit 0x1000000, the new-model bit 0x400000
            // and one LiveData bit, here 0x1 for courseInfo. A new view model therefore re-enters
            // every block and re-registers that model's LiveData.
            if ((dirtyFlags & 0x1400001L) != 0L) {
                LiveData<CourseInfo> courseInfoData;
                if (localData != null) {
                    courseInfoData = localData.courseInfo;
                } else {
                    courseInfoData = null;
                }
                // Attaches the listener for local id 0 to this LiveData, or detaches it when the
                // value is null, so that later changes come back through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, courseInfoData);
                CourseInfo info;
                if (courseInfoData != null) {
                    info = courseInfoData.getValue();
                } else {
                    info = null;
                }
                int displayTotalRating;
                // With no course info yet, every field falls back to empty or zero, which hides
                // the enrolled label, the rating count and the rating container.
                if (info != null) {
                    displayTotalRating = info.getDisplayTotalRating();
                    displayMyRating = info.getDisplayMyRating();
                    courseRatingEnabled = info.isCourseRatingEnabled();
                    thumbnail = info.getThumbnail();
                    description = info.getDescription();
                    title = info.getTitle();
                    enrolled = info.getEnrolled();
                } else {
                    enrolled = false;
                    displayTotalRating = 0;
                    courseRatingEnabled = false;
                    thumbnail = null;
                    description = null;
                    title = null;
                    displayMyRating = 0.0F;
                }
                // Only a positive total shows the count; for example a total of 12 shows "12",
                // while 0 leaves the text "0" but hides the label.
                hasTotalRating = displayTotalRating > 0;
                totalRatingText = String.valueOf(displayTotalRating);
            } else {
                enrolled = false;
                courseRatingEnabled = false;
                hasTotalRating = false;
                totalRatingText = null;
                thumbnail = null;
                description = null;
                title = null;
                displayMyRating = 0.0F;
            }
            if ((dirtyFlags & 0x1400002L) != 0L) {
                LiveData<Boolean> showPrerequisitesData;
                if (localData != null) {
                    showPrerequisitesData = localData.showPrerequisites;
                } else {
                    showPrerequisitesData = null;
                }
                updateLiveDataRegistration(1, showPrerequisitesData);
                // safeUnbox turns a null Boolean, from a missing LiveData or one with no value
                // yet, into false, so the prerequisite block stays hidden.
                showPrerequisites = ViewDataBinding.safeUnbox(showPrerequisitesData != null ? showPrerequisitesData.getValue() : null);
            } else {
                showPrerequisites = false;
            }
            if ((dirtyFlags & 0x1400004L) != 0L) {
                LiveData<String> categoryTextData;
                if (localData != null) {
                    categoryTextData = localData.courseTypeLabel;
                } else {
                    categoryTextData = null;
                }
                updateLiveDataRegistration(2, categoryTextData);
                if (categoryTextData != null) {
                    categoryText = categoryTextData.getValue();
                } else {
                    categoryText = null;
                }
            } else {
                categoryText = null;
            }
            if ((dirtyFlags & 0x1400008L) != 0L) {
                LiveData<Boolean> showRatingBlockData;
                if (localData != null) {
                    showRatingBlockData = localData.showRatingBlock;
                } else {
                    showRatingBlockData = null;
                }
                updateLiveDataRegistration(3, showRatingBlockData);
                showRatingBlock = ViewDataBinding.safeUnbox(showRatingBlockData != null ? showRatingBlockData.getValue() : null);
            } else {
                showRatingBlock = false;
            }
            if ((dirtyFlags & 0x1400010L) != 0L) {
                LiveData<String> priceTextData;
                if (localData != null) {
                    priceTextData = localData.dueDateText;
                } else {
                    priceTextData = null;
                }
                updateLiveDataRegistration(4, priceTextData);
                if (priceTextData != null) {
                    priceText = priceTextData.getValue();
                } else {
                    priceText = null;
                }
            } else {
                priceText = null;
            }
            if ((dirtyFlags & 0x1400020L) != 0L) {
                LiveData<CourseStatusColors> statusColorsData;
                if (localData != null) {
                    statusColorsData = localData.statusColors;
                } else {
                    statusColorsData = null;
                }
                updateLiveDataRegistration(5, statusColorsData);
                CourseStatusColors statusColors;
                if (statusColorsData != null) {
                    statusColors = statusColorsData.getValue();
                } else {
                    statusColors = null;
                }
                // Both colors come from one CourseStatusColors value; a missing value gives 0,
                // which is a fully transparent color.
                if (statusColors != null) {
                    progressBackgroundColor = statusColors.progressBackgroundColor;
                    statusBackgroundColor = statusColors.statusBackgroundColor;
                } else {
                    statusBackgroundColor = 0;
                    progressBackgroundColor = 0;
                }
            } else {
                statusBackgroundColor = 0;
                progressBackgroundColor = 0;
            }
            if ((dirtyFlags & 0x1400040L) != 0L) {
                LiveData<Boolean> showTabControlData;
                if (localData != null) {
                    showTabControlData = localData.shouldDisplayDetails;
                } else {
                    showTabControlData = null;
                }
                updateLiveDataRegistration(6, showTabControlData);
                showTabControl = ViewDataBinding.safeUnbox(showTabControlData != null ? showTabControlData.getValue() : null);
            } else {
                showTabControl = false;
            }
            if ((dirtyFlags & 0x1400080L) != 0L) {
                LiveData<SubmissionStatus> submissionStatusData;
                if (localData != null) {
                    submissionStatusData = localData.enrollStatus;
                } else {
                    submissionStatusData = null;
                }
                updateLiveDataRegistration(7, submissionStatusData);
                SubmissionStatus submissionStatus;
                if (submissionStatusData != null) {
                    submissionStatus = submissionStatusData.getValue();
                } else {
                    submissionStatus = null;
                }
                // Only the two named statuses show a label, and at most one can match; any other
                // status or null hides both the pending-approval and success labels.
                showPendingApproval = submissionStatus == SubmissionStatus.PENDING_APPROVAL;
                showSuccess = submissionStatus == SubmissionStatus.SUCCESS;
            } else {
                showSuccess = false;
                showPendingApproval = false;
            }
            if ((dirtyFlags & 0x1400100L) != 0L) {
                LiveData<Integer> tabControlBadgeData;
                if (localData != null) {
                    tabControlBadgeData = localData.coursesCount;
                } else {
                    tabControlBadgeData = null;
                }
                updateLiveDataRegistration(8, tabControlBadgeData);
                // A null count unboxes to 0, so the badge shows only for a count of 1 or more; for
                // example 3 shows it and 0 hides it.
                showBadge = ViewDataBinding.safeUnbox(tabControlBadgeData != null ? tabControlBadgeData.getValue() : null) > 0;
            } else {
                showBadge = false;
            }
            if ((dirtyFlags & 0x1400200L) != 0L) {
                LiveData<Boolean> enrollmentLoadingData;
                if (localData != null) {
                    enrollmentLoadingData = localData.showLoading;
                } else {
                    enrollmentLoadingData = null;
                }
                updateLiveDataRegistration(9, enrollmentLoadingData);
                // The inverse of showLoading: while loading is true the enroll button is hidden,
                // and a null value unboxes to false, which leaves the button showing.
                showEnrollButton = !ViewDataBinding.safeUnbox(enrollmentLoadingData != null ? enrollmentLoadingData.getValue() : null);
            } else {
                showEnrollButton = false;
            }
            if ((dirtyFlags & 0x1400400L) != 0L) {
                LiveData<String> enrollmentTextData;
                if (localData != null) {
                    enrollmentTextData = localData.statusText;
                } else {
                    enrollmentTextData = null;
                }
                updateLiveDataRegistration(10, enrollmentTextData);
                if (enrollmentTextData != null) {
                    enrollmentText = enrollmentTextData.getValue();
                } else {
                    enrollmentText = null;
                }
            } else {
                enrollmentText = null;
            }
            if ((dirtyFlags & 0x1400800L) != 0L) {
                LiveData<EnrollmentStatus> enrollmentStatusData;
                if (localData != null) {
                    enrollmentStatusData = localData.enrollmentStatus;
                } else {
                    enrollmentStatusData = null;
                }
                updateLiveDataRegistration(11, enrollmentStatusData);
                // True for any value other than NOT_ENROLLED, including null from a missing
                // LiveData or one with no value, so the due-date label and the progress bar show
                // in those cases as well.
                hasEnrollmentStatus = (enrollmentStatusData != null ? enrollmentStatusData.getValue() : null) != EnrollmentStatus.NOT_ENROLLED;
            } else {
                hasEnrollmentStatus = false;
            }
            if ((dirtyFlags & 0x1401000L) != 0L) {
                LiveData<BrandInfo> brandInfoData;
                if (localData != null) {
                    brandInfoData = localData.brandInfo;
                } else {
                    brandInfoData = null;
                }
                updateLiveDataRegistration(12, brandInfoData);
                BrandInfo brandInfo;
                if (brandInfoData != null) {
                    brandInfo = brandInfoData.getValue();
                } else {
                    brandInfo = null;
                }
                // All brand colors come from the same BrandInfo; without one each falls back to 0,
                // so the backgrounds built from them are transparent.
                if (brandInfo != null) {
                    base = brandInfo.getBase();
                    primary = brandInfo.getPrimary();
                    defaultDark = brandInfo.getDefaultDark();
                    feedbackDark = brandInfo.getFeedbackDark();
                    warningDark = brandInfo.getWarningDark();
                } else {
                    warningDark = 0;
                    base = 0;
                    primary = 0;
                    defaultDark = 0;
                    feedbackDark = 0;
                }
                baseColor = ViewDataBinding.safeUnbox(base);
            } else {
                warningDark = 0;
                base = 0;
                primary = 0;
                defaultDark = 0;
                feedbackDark = 0;
                baseColor = 0;
            }
            if ((dirtyFlags & 0x1402000L) != 0L) {
                LiveData<Integer> progressData;
                if (localData != null) {
                    progressData = localData.progress;
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(13, progressData);
                // A null progress unboxes to 0, which empties the progress bar.
                progress = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0x1404000L) != 0L) {
                LiveData<Map<String, String>> localizedTextData;
                if (localData != null) {
                    localizedTextData = localData.translations;
                } else {
                    localizedTextData = null;
                }
                updateLiveDataRegistration(14, localizedTextData);
                Map<String, String> localizedText;
                if (localizedTextData != null) {
                    localizedText = localizedTextData.getValue();
                } else {
                    localizedText = null;
                }
                // Text for the expand and collapse toggle and the pending-approval label is looked
                // up by fixed keys; a key missing from the map yields null text.
                if (localizedText != null) {
                    lessText = localizedText.get("Less");
                    moreText = localizedText.get("More");
                    pendingApprovalBlurb = localizedText.get("PendingApprovalBlurb");
                } else {
                    pendingApprovalBlurb = null;
                    lessText = null;
                    moreText = null;
                }
            } else {
                pendingApprovalBlurb = null;
                lessText = null;
                moreText = null;
            }
            if ((dirtyFlags & 0x1408000L) != 0L) {
                LiveData<String> ratingTextData;
                if (localData != null) {
                    ratingTextData = localData.expirationDateText;
                } else {
                    ratingTextData = null;
                }
                updateLiveDataRegistration(15, ratingTextData);
                if (ratingTextData != null) {
                    ratingText = ratingTextData.getValue();
                } else {
                    ratingText = null;
                }
            } else {
                ratingText = null;
            }
            if ((dirtyFlags & 0x1410000L) != 0L) {
                LiveData<String> itemCoursesBadgeData;
                if (localData != null) {
                    itemCoursesBadgeData = localData.coursesCountText;
                } else {
                    itemCoursesBadgeData = null;
                }
                updateLiveDataRegistration(16, itemCoursesBadgeData);
                if (itemCoursesBadgeData != null) {
                    badgeText = itemCoursesBadgeData.getValue();
                } else {
                    badgeText = null;
                }
            } else {
                badgeText = null;
            }
            if ((dirtyFlags & 0x1420000L) != 0L) {
                LiveData<Boolean> loadingData;
                if (localData != null) {
                    loadingData = localData.showLoading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(17, loadingData);
                // Reads the same showLoading LiveData as local id 9 but under id 17; here it
                // drives the loading indicator, while id 9 hides the enroll button.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x1440000L) != 0L) {
                LiveData<Boolean> loadingOverlayData;
                if (localData != null) {
                    loadingOverlayData = localData.loadingOverlay;
                } else {
                    loadingOverlayData = null;
                }
                updateLiveDataRegistration(18, loadingOverlayData);
                showLoadingOverlay = ViewDataBinding.safeUnbox(loadingOverlayData != null ? loadingOverlayData.getValue() : null);
            } else {
                showLoadingOverlay = false;
            }
            if ((dirtyFlags & 0x1480000L) != 0L) {
                LiveData<String> overallDescriptionHeadingData;
                if (localData != null) {
                    overallDescriptionHeadingData = localData.overallDescriptionHeading;
                } else {
                    overallDescriptionHeadingData = null;
                }
                updateLiveDataRegistration(19, overallDescriptionHeadingData);
                if (overallDescriptionHeadingData != null) {
                    headingText = overallDescriptionHeadingData.getValue();
                } else {
                    headingText = null;
                }
            } else {
                headingText = null;
            }
            if ((dirtyFlags & 0x1500000L) != 0L) {
                LiveData<Boolean> btnEnrollEnabledData;
                if (localData != null) {
                    btnEnrollEnabledData = localData.canEnroll;
                } else {
                    btnEnrollEnabledData = null;
                }
                updateLiveDataRegistration(20, btnEnrollEnabledData);
                enrollEnabled = ViewDataBinding.safeUnbox(btnEnrollEnabledData != null ? btnEnrollEnabledData.getValue() : null);
            } else {
                enrollEnabled = false;
            }
            if ((dirtyFlags & 0x1600000L) != 0L) {
                LiveData<Boolean> showEnrollmentBlockData;
                if (localData != null) {
                    showEnrollmentBlockData = localData.showEnrollmentBlock;
                } else {
                    showEnrollmentBlockData = null;
                }
                updateLiveDataRegistration(21, showEnrollmentBlockData);
                showEnrollmentBlock = ViewDataBinding.safeUnbox(showEnrollmentBlockData != null ? showEnrollmentBlockData.getValue() : null);
            } else {
                showEnrollmentBlock = false;
            }
        } else {
            pendingApprovalBlurb = null;
            headingText = null;
            thumbnail = null;
            totalRatingText = null;
            title = null;
            description = null;
            moreText = null;
            lessText = null;
            badgeText = null;
            enrollmentText = null;
            ratingText = null;
            categoryText = null;
            priceText = null;
            statusBackgroundColor = 0;
            hasTotalRating = false;
            courseRatingEnabled = false;
            displayMyRating = 0.0F;
            enrolled = false;
            progress = 0;
            loading = false;
            showEnrollmentBlock = false;
            showPrerequisites = false;
            progressBackgroundColor = 0;
            showRatingBlock = false;
            showSuccess = false;
            showLoadingOverlay = false;
            showEnrollButton = false;
            enrollEnabled = false;
            warningDark = 0;
            base = 0;
            primary = 0;
            showBadge = false;
            showTabControl = false;
            showPendingApproval = false;
            hasEnrollmentStatus = false;
            defaultDark = 0;
            feedbackDark = 0;
            baseColor = 0;
        }
        // Both status colors are applied together because they come from one CourseStatusColors;
        // four labels share the status background.
        if ((dirtyFlags & 0x1400020L) != 0L) {
            this.descriptionHeading.setBackground(new ColorDrawable(statusBackgroundColor));
            this.priceLabel.setBackground(new ColorDrawable(statusBackgroundColor));
            this.categoryLabel.setBackground(new ColorDrawable(statusBackgroundColor));
            this.ratingTextLabel.setBackground(new ColorDrawable(statusBackgroundColor));
            // setProgressTintList exists only from API level 21, so on older devices the bar keeps
            // its own tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.progressBar.setProgressTintList(ColorStateList.valueOf(progressBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x1480000L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionHeading, headingText);
        }
        // Course info drives the description, the title, the header image, the enrolled label and
        // the rating views, all from the values computed under mask 0x1400001.
        if ((dirtyFlags & 0x1400001L) != 0L) {
            this.descriptionText.setText(description);
            TextViewBindingAdapter.setText(this.titleText, title);
            // disposable stays null unless a local file is queued below, and that is what chooses
            // between the two ways of loading the header image.
            ImageLoaderHelper imageLoaderHelper = this.mBindingComponent.getImageLoaderHelper();
            ImageView headerImage = this.headerImage;
            CourseInfo.Companion companion = CourseInfo.Companion;
            Context context = headerImage.getContext();
            // a thumbnail downloaded for offline use is loaded from disk
            File thumbnailFile = companion.getThumbnailFile(context, thumbnail);
            // getThumbnailFile may return null, and a path whose file does not exist is treated
            // the same way, so only a file that is present on disk is queued with Coil straight
            // into headerImage.
            if (thumbnailFile != null) {
                if (!thumbnailFile.exists()) {
                    thumbnailFile = null;
                }
                if (thumbnailFile != null) {
                    timber.log.Timber.d("found downloaded course thumbnail " + thumbnailFile.getPath());
                    coil.ImageLoader imageLoader = imageLoaderHelper.imageLoader;
                    Context builderContext = headerImage.getContext();
                    coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(builderContext);
                    builder.data(thumbnailFile);
                    builder.target(headerImage);
                    disposable = imageLoader.enqueue(builder.build());
                }
            }
            // otherwise the thumbnail is loaded from its address
            if (disposable == null) {
                // Also runs when thumbnail is null, so loadImage receives the null string and
                // decides what the header shows.
                imageLoaderHelper.loadImage(headerImage, thumbnail, new CoilTransformRequest(headerImage));
            }
            // The enrolled label shows only when the course reports enrolled; its text comes
            // separately, from statusText under mask 0x1400400.
            ViewExtensionsKt.setVisible(this.enrollmentLabel, enrolled);
            TextViewBindingAdapter.setText(this.ratingLabel, totalRatingText);
            ViewExtensionsKt.setVisible(this.ratingLabel, hasTotalRating);
            RatingBar ratingBar = this.ratingBar;
            // Writes only when the value differs, so an unchanged rating does not set the bar
            // again.
            if (ratingBar.getRating() != displayMyRating) {
                ratingBar.setRating(displayMyRating);
            }
            ViewExtensionsKt.setVisible(this.ratingContainer, courseRatingEnabled);
        }
        // A new translations map updates the description's expand and collapse labels and the
        // pending-approval blurb together.
        if ((dirtyFlags & 0x1404000L) != 0L) {
            this.descriptionText.setCollapsingText(lessText);
            this.descriptionText.setExpandingText(moreText);
            TextViewBindingAdapter.setText(this.pendingApprovalLabel, pendingApprovalBlurb);
        }
        // Applies the brand palette: primary tints the toggle and the enroll button, defaultDark
        // colors the pending and success labels, warningDark backs the warning label, feedbackDark
        // colors the rating bar, and base backs the overlay and the header image.
        if ((dirtyFlags & 0x1401000L) != 0L) {
            this.descriptionText.setToggleButtonColor(primary);
            ViewExtensionsKt.setButtonColor(this.btnEnroll, primary);
            this.loadingOverlay.setBackground(new ColorDrawable(base));
            this.pendingApprovalLabel.setTextColor(defaultDark);
            ViewExtensionsKt.tintCompoundDrawables(this.pendingApprovalLabel, defaultDark);
            this.successLabel.setTextColor(defaultDark);
            this.warningLabel.setBackground(new ColorDrawable(warningDark));
            this.headerImage.setBackground(new ColorDrawable(baseColor));
            ViewExtensionsKt.setRatingColor(this.ratingBar, feedbackDark);
        }
        if ((dirtyFlags & 0x1400010L) != 0L) {
            TextViewBindingAdapter.setText(this.priceLabel, priceText);
        }
        // The enrollment status controls whether both the due-date label and the progress bar
        // show, while their contents are bound separately under their own masks.
        if ((dirtyFlags & 0x1400800L) != 0L) {
            ViewExtensionsKt.setVisible(this.priceLabel, hasEnrollmentStatus);
            ViewExtensionsKt.setVisible(this.progressBar, hasEnrollmentStatus);
        }
        if ((dirtyFlags & 0x1400004L) != 0L) {
            TextViewBindingAdapter.setText(this.categoryLabel, categoryText);
        }
        // canEnroll decides only whether the button responds to taps; whether it shows at all is
        // decided by showLoading in the next block.
        if ((dirtyFlags & 0x1500000L) != 0L) {
            this.btnEnroll.setEnabled(enrollEnabled);
        }
        if ((dirtyFlags & 0x1400200L) != 0L) {
            ViewExtensionsKt.setVisible(this.btnEnroll, showEnrollButton);
        }
        // Visibility alone is bound for the overlay; its background color comes from the brand
        // block above.
        if ((dirtyFlags & 0x1440000L) != 0L) {
            ViewExtensionsKt.setVisible(this.loadingOverlay, showLoadingOverlay);
        }
        if ((dirtyFlags & 0x1400080L) != 0L) {
            ViewExtensionsKt.setVisible(this.pendingApprovalLabel, showPendingApproval);
            ViewExtensionsKt.setVisible(this.successLabel, showSuccess);
        }
        if ((dirtyFlags & 0x1408000L) != 0L) {
            TextViewBindingAdapter.setText(this.ratingTextLabel, ratingText);
        }
        if ((dirtyFlags & 0x1400008L) != 0L) {
            ViewExtensionsKt.setVisible(this.ratingBlock, showRatingBlock);
        }
        if ((dirtyFlags & 0x1400002L) != 0L) {
            ViewExtensionsKt.setVisible(this.prerequisiteBlock, showPrerequisites);
        }
        // Shows or hides the enrollment block as a whole, independent of the enrolled label and
        // the enroll button inside the layout.
        if ((dirtyFlags & 0x1600000L) != 0L) {
            ViewExtensionsKt.setVisible(this.enrollmentBlock, showEnrollmentBlock);
        }
        if ((dirtyFlags & 0x1420000L) != 0L) {
            ViewExtensionsKt.setVisible(this.loadingIndicator, loading);
        }
        if ((dirtyFlags & 0x1400400L) != 0L) {
            TextViewBindingAdapter.setText(this.enrollmentLabel, enrollmentText);
        }
        // The badge text and its visibility come from two different LiveData, coursesCountText and
        // coursesCount, so each is written under its own mask.
        if ((dirtyFlags & 0x1410000L) != 0L) {
            ViewExtensionsKt.setText(this.badgeLabel, badgeText);
        }
        if ((dirtyFlags & 0x1400100L) != 0L) {
            ViewExtensionsKt.setVisible(this.badgeLabel, showBadge);
        }
        // The tabs and their pager are shown or hidden together, so neither can appear without the
        // other.
        if ((dirtyFlags & 0x1400040L) != 0L) {
            ViewExtensionsKt.setVisible(this.tabContent, showTabControl);
            ViewExtensionsKt.setVisible(this.tabControl, showTabControl);
        }
        // Progress is written last; because the status block sets the tint only when its own bits
        // are dirty, a progress change alone keeps the current tint.
        if ((dirtyFlags & 0x1402000L) != 0L) {
            this.progressBar.setProgress(progress);
        }
    }

    /**
     * Overwrites the pending bits with the full-rebind bit only; that bit is in every mask, so the
     * next pass re-reads every LiveData and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1000000L;
        }
        requestRebind();
    }
        
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a LiveData change, a new view model or a full rebind, counts
        // as a pending binding.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CourseDetailsViewModel ViewModel) {
            // Stores the model that the next executeBindings reads; the LiveData of the previous
            // model stay observed until that pass registers the new ones.
            this.viewModel = ViewModel;
        // Bit 0x400000 is part of every group mask, so the next pass reads every LiveData of the
        // new model and moves each registration over to it.
        synchronized(this) {
            dirtyFlags |= 0x400000L;
        }
        // variable id of viewModel
        notifyPropertyChanged(3);
        // Schedules the pass that reads the new model; until it runs, the views still show values
        // from the previous one.
        super.requestRebind();
    }
}
