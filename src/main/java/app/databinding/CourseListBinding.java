/*
 * Binds a course list layout to a BaseCoursesViewModel. The constructors locate the views, and
 * setViewModel and the LiveData callbacks set bits in mDirtyFlags. executeBindings then reads and
 * clears those bits and pushes only the affected values into the views. Three LiveData sources are
 * observed in slots 0 to 2 (translations, brand, course view items), while offline mode and
 * sorting are read straight from the view model. Bit 0x20 marks a full refresh and is part of
 * every mask, so invalidateAll reruns every update. Each read and write of mDirtyFlags inside a
 * method happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.item.BaseCoursesViewModel;
import app.ui.binding.ViewExtensionsKt;

import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Map;

public class CourseListBinding extends CourseCatalogBinding  {

    /**
     * Maps ids of views that carry no binding tag to their slots in the bindings array; the tagged
     * views take slots 0 to 4 and these take 5 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sortAction, 5);
        sViewsWithIds.put(R.id.swipeContainer, 6);
        sViewsWithIds.put(R.id.courseList, 7);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout emptyContainer;

    public CourseListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the view tree into an array of 8 slots, matching the indices 0 to 7 used by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CourseListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching the ids 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (CircularProgressIndicator) bindings[1]
            , (TextView) bindings[5]
            , (SwipeRefreshLayout) bindings[6]
            );
        // Clears the layout tags that mapBindings used to locate the views.
        this.emptyIcon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[2];
        this.emptyContainer.setTag(null);
        this.emptyMessage.setTag(null);
        this.progressIndicator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, because 0x20 alone already selects every update
                // block in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone 0x20, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            // Any other id returns false, telling the caller this layout has no such variable.
            setViewModel((BaseCoursesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelBrandLiveData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCourseViewItemsLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
        // fieldId 0 marks a change of the whole observed value; returning true makes the base
        // class schedule a rebind with the new bit set, while other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandLiveData(LiveData<Boolean> ViewModelBrandLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseViewItemsLiveData(LiveData<Boolean> ViewModelCourseViewItemsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseCoursesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x30, 0x31, 0x32 and 0x34 masks, so a new view model rereads
            // every value and re-registers every LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes arriving during the bind set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTranslationsEmptyListSubTitleText = null;
        LiveData<Map<String, String>> viewModelTranslations = null;
        boolean viewModelOfflineModeEmptyIconVisibility = false;
        boolean viewModelBrandLiveDataProgressIndicatorVisibility = false;
        Map<String, String> viewModelTranslationsGetValue = null;
        LiveData<Boolean> viewModelBrandLiveData = null;
        boolean viewModelIsSortingEnabledEmptyContainerVisibility = false;
        Boolean viewModelBrandLiveDataGetValue = null;
        LiveData<Boolean> viewModelCourseViewItemsLiveData = null;
        boolean viewModelCourseViewItemsLiveDataProgressIndicatorVisibility = false;
        Boolean viewModelCourseViewItemsLiveDataGetValue = null;
        // Read once so every step of this pass sees the same view model.
        BaseCoursesViewModel viewModel = this.viewModel;

        // 0x37 covers every bit a value read depends on; a lone 0x20 also passes.
        if ((dirtyFlags & 0x37L) != 0) {


            // Offline mode and sorting are plain getters, not observed, so they refresh only on a
            // new view model or a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel.isOfflineMode
                    viewModelOfflineModeEmptyIconVisibility = false;
                    // read viewModel.isSortingEnabled
                    viewModelIsSortingEnabledEmptyContainerVisibility = false;
                if (viewModel != null) {
                    // read viewModel.isOfflineMode
                    viewModelOfflineModeEmptyIconVisibility = viewModel.isOfflineMode();
                    // read viewModel.isSortingEnabled
                    viewModelIsSortingEnabledEmptyContainerVisibility = viewModel.isSortingEnabled();
                }

                    viewModelOfflineModeEmptyIconVisibility = ViewDataBinding.safeUnbox(viewModelOfflineModeEmptyIconVisibility);
                    viewModelIsSortingEnabledEmptyContainerVisibility = ViewDataBinding.safeUnbox(viewModelIsSortingEnabledEmptyContainerVisibility);
            }


            // Example: a translation change sets 0x1, which passes 0x31 but not 0x30, 0x32 or
            // 0x34, so only the empty message text is redone.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.translations
                    viewModelTranslations = null;
                if (viewModel != null) {
                    // read viewModel.translations
                    viewModelTranslations = viewModel.translations;
                }
                // Observes the current translations LiveData in slot 0, replacing whatever was
                // observed there before; null just stops observing.
                updateLiveDataRegistration(0, viewModelTranslations);

                if (viewModelTranslations != null) {
                    // read viewModel.translations.getValue()
                    viewModelTranslationsGetValue = viewModelTranslations.getValue();
                }

                // A missing map or a missing NoResultsMainText key leaves the text null.
                if (viewModelTranslationsGetValue != null) {
                    // read viewModel.translations.getValue().get("NoResultsMainText")
                    viewModelTranslationsEmptyListSubTitleText = viewModelTranslationsGetValue.get("NoResultsMainText");
                }
            }


            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.brandLiveData
                    viewModelBrandLiveData = null;
                if (viewModel != null) {
                    // read viewModel.brandLiveData
                    viewModelBrandLiveData = (LiveData<Boolean>) viewModel.brandLiveData.getValue();
                }
                // Slot 1 now follows whatever LiveData this pass found, so a changed or null
                // source replaces the earlier observation.
                updateLiveDataRegistration(1, viewModelBrandLiveData);

                if (viewModelBrandLiveData != null) {
                    // read viewModel.brandLiveData.getValue()
                    viewModelBrandLiveDataGetValue = viewModelBrandLiveData.getValue();
                }

                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // progress indicator.
                    viewModelBrandLiveDataProgressIndicatorVisibility = ViewDataBinding.safeUnbox(viewModelBrandLiveDataGetValue);
            }


            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.courseViewItemsLiveData
                    viewModelCourseViewItemsLiveData = null;
                if (viewModel != null) {
                    // read viewModel.courseViewItemsLiveData
                    viewModelCourseViewItemsLiveData = (LiveData<Boolean>) viewModel.courseViewItemsLiveData.getValue();
                }
                updateLiveDataRegistration(2, viewModelCourseViewItemsLiveData);

                if (viewModelCourseViewItemsLiveData != null) {
                    // read viewModel.courseViewItemsLiveData.getValue()
                    viewModelCourseViewItemsLiveDataGetValue = viewModelCourseViewItemsLiveData.getValue();
                }

                    // A null value likewise becomes false and hides the empty message.
                    viewModelCourseViewItemsLiveDataProgressIndicatorVisibility = ViewDataBinding.safeUnbox(viewModelCourseViewItemsLiveDataGetValue);
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {

            ViewExtensionsKt.setVisible(this.emptyIcon, viewModelOfflineModeEmptyIconVisibility);
            ViewExtensionsKt.setVisible(this.emptyContainer, viewModelIsSortingEnabledEmptyContainerVisibility);
        }
        // The ripple color does not depend on the view model, so it is set only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

                ViewExtensionsKt.applyRippleColor(this.emptyIcon, R.color.grey);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                TextViewBindingAdapter.setText(this.emptyMessage, viewModelTranslationsEmptyListSubTitleText);
        }
        // The course view items value controls the empty message's visibility, not its text.
        if ((dirtyFlags & 0x34L) != 0) {

                ViewExtensionsKt.setVisible(this.emptyMessage, viewModelCourseViewItemsLiveDataProgressIndicatorVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                ViewExtensionsKt.setVisible(this.progressIndicator, viewModelBrandLiveDataProgressIndicatorVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.translations
        0x2L: viewModel.brandLiveData
        0x4L: viewModel.courseViewItemsLiveData
        0x10L: viewModel
        0x20L: invalidate all
    flag mapping end*/
}
