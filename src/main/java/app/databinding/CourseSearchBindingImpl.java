/*
 * Keeps the search screen's views in step with a CourseSearchViewModel by recording which inputs
 * changed in a bit mask and redrawing only the views that depend on them. Setting the view model,
 * or a change in any of five observed LiveData values, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears that mask under the lock, re-reads only the
 * flagged values, re-registers observers on the current LiveData objects, and writes text,
 * visibility and color to the views. invalidateAll sets the rebind-all bit so that the first pass
 * refreshes everything.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.search.CourseSearchViewModel;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Map;

public class CourseSearchBindingImpl extends CourseSearchBinding {

    /**
     * Maps layout ids to slots in the bindings array for views found by id: the refresh container
     * goes to slot 5 and the results list to slot 6. Slots 0 to 4 hold the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 5);
        sViewsWithIds.put(R.id.searchResults, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView searchSummary;
    // dirty bits: 0x1 translations, 0x2 course items, 0x4 brand live data,
    // 0x8 lazy filter state, 0x10 brand info, 0x20 view model, 0x40 rebind all
    public long mDirtyFlags = -1L;

    public CourseSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views under the root into array slots 0 to 6 and passes the array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CourseSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of watched LiveData slots, matching localFieldId cases 0 to 4 in
        // onFieldChange. The casts fix which array index feeds each base-class field: index 1 is
        // the SearchView and index 5 the refresh container.
        super(bindingComponent, root, 5
                , (TextView) bindings[4]
                , (CircularProgressIndicator) bindings[3]
                , (RecyclerView) bindings[6]
                , (SearchView) bindings[1]
                , (SwipeRefreshLayout) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchSummary = (TextView) bindings[2];
        this.searchSummary.setTag(null);
        // Each view the constructor casts from slots 0 to 4 has its tag cleared here, so those
        // views keep no binding marker once they are held in fields.
        this.noResultsText.setTag(null);
        this.progressIndicator.setTag(null);
        this.searchView.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll comes last because it
        // schedules the first executeBindings, which reads fields that must already be assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The mask is replaced rather than ORed. 0x40 is part of every mask
                // executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70, 0x7f), so the next pass
                // rewrites all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell that the variable was not applied to
        // this binding.
        boolean variableSet = true;
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((CourseSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourseSearchViewModel ViewModel) {
        // The model is stored before its dirty bit is set and the rebind is requested, so the pass
        // that follows reads the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is included in all five per-value masks (0x61 through 0x70), so a new model
            // forces every LiveData to be read and re-registered, not just one.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property id 3, the same id setVariable accepts, then schedules a rebind through
        // the base class.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0
        // translations, 1 course items, 2 brand flag, 3 filter state, 4 brand info. Returning true
        // tells the base class to rebind, and any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelCourseViewItemsLiveData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBrandLiveData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLazyFilterState((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBrandInfo((LiveData<BrandInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
        // Only fieldId 0 marks translations dirty with 0x1. Any other id leaves the mask alone and
        // reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourseViewItemsLiveData(LiveData<Boolean> ViewModelCourseViewItemsLiveData, int fieldId) {
        // Marks bit 0x2, which feeds both the summary and the no-results visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandLiveData(LiveData<Boolean> ViewModelBrandLiveData, int fieldId) {
        // Marks bit 0x4, which drives only the progress indicator's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLazyFilterState(LiveData<String> ViewModelLazyFilterState, int fieldId) {
        // Marks bit 0x8, which drives only the summary text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandInfo(LiveData<BrandInfo> ViewModelBrandInfo, int fieldId) {
        // Marks bit 0x10, which drives only the search view background color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one synchronized block. A change that arrives
            // during the pass therefore sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works with one instance even if
        // setViewModel runs meanwhile.
        CourseSearchViewModel viewModel = this.mViewModel;
        String viewModelTranslationsNoResultsMainText;
        boolean viewModelCourseViewItemsLiveDataGetValue;
        boolean viewModelBrandLiveDataGetValue;
        String viewModelLazyFilterStateGetValue;
        int viewModelBrandInfoGetBase;

        // 0x7f covers all seven bits. When none is set, every output keeps its default (null text,
        // false flags, color 0), and since each write below has its own mask guard, no view is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x61 is the translations bit 0x1 together with the view-model bit 0x20 and the
                // rebind-all bit 0x40.
                if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<Map<String, String>> viewModelTranslations;
                    if (viewModel != null) {
                        // read viewModel.translations
                        viewModelTranslations = viewModel.translations;
                    } else {
                        viewModelTranslations = null;
                    }
                    // Re-registering slot 0 moves the observer to the current translations
                    // LiveData, or drops it when the model is null. A replaced model's LiveData
                    // then no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelTranslations);

                    Map<String, String> viewModelTranslationsGetValue;
                    if (viewModelTranslations != null) {
                        viewModelTranslationsGetValue = viewModelTranslations.getValue();
                    } else {
                        viewModelTranslationsGetValue = null;
                    }

                    if (viewModelTranslationsGetValue != null) {
                        // A missing map or a missing key leaves the no-results text null.
                        viewModelTranslationsNoResultsMainText = viewModelTranslationsGetValue.get("NoResultsMainText");
                    } else {
                        viewModelTranslationsNoResultsMainText = null;
                    }
                } else {
                    viewModelTranslationsNoResultsMainText = null;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    LiveData<Boolean> viewModelCourseViewItemsLiveData;
                    if (viewModel != null) {
                        // read viewModel.courseViewItemsLiveData
                        viewModelCourseViewItemsLiveData = viewModel.courseViewItemsLiveData.getValue();
                    } else {
                        viewModelCourseViewItemsLiveData = null;
                    }
                    updateLiveDataRegistration(1, viewModelCourseViewItemsLiveData);
                    // The unbox turns a null Boolean into false. A missing value therefore shows
                    // the summary and hides the no-results text.
                    viewModelCourseViewItemsLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelCourseViewItemsLiveData != null ? viewModelCourseViewItemsLiveData.getValue() : null);
                } else {
                    viewModelCourseViewItemsLiveDataGetValue = false;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<Boolean> viewModelBrandLiveData;
                    if (viewModel != null) {
                        // read viewModel.brandLiveData
                        viewModelBrandLiveData = viewModel.brandLiveData.getValue();
                    } else {
                        viewModelBrandLiveData = null;
                    }
                    updateLiveDataRegistration(2, viewModelBrandLiveData);
                    // A null brand flag unboxes to false, which keeps the progress indicator
                    // hidden.
                    viewModelBrandLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelBrandLiveData != null ? viewModelBrandLiveData.getValue() : null);
                } else {
                    viewModelBrandLiveDataGetValue = false;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<String> viewModelLazyFilterState;
                    if (viewModel != null) {
                        // read viewModel.lazyFilterState
                        viewModelLazyFilterState = viewModel.getLazyFilterState().getValue();
                    } else {
                        viewModelLazyFilterState = null;
                    }
                    // Slot 3 follows the filter-state LiveData, so a later change to it sets bit
                    // 0x8 through onChangeViewModelLazyFilterState.
                    updateLiveDataRegistration(3, viewModelLazyFilterState);

                    if (viewModelLazyFilterState != null) {
                        // The summary text is the observed LiveData's current value. It is null
                        // when the model or its value is absent.
                        viewModelLazyFilterStateGetValue = viewModelLazyFilterState.getValue();
                    } else {
                        viewModelLazyFilterStateGetValue = null;
                    }
                } else {
                    viewModelLazyFilterStateGetValue = null;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<BrandInfo> viewModelBrandInfo;
                    if (viewModel != null) {
                        // read viewModel.brandInfo
                        viewModelBrandInfo = viewModel.brandInfo;
                    } else {
                        viewModelBrandInfo = null;
                    }
                    updateLiveDataRegistration(4, viewModelBrandInfo);

                    BrandInfo viewModelBrandInfoGetValue;
                    if (viewModelBrandInfo != null) {
                        viewModelBrandInfoGetValue = viewModelBrandInfo.getValue();
                    } else {
                        viewModelBrandInfoGetValue = null;
                    }

                    if (viewModelBrandInfoGetValue != null) {
                        viewModelBrandInfoGetBase = viewModelBrandInfoGetValue.getBase();
                    } else {
                        // With no BrandInfo the color stays 0, and a ColorDrawable of 0 is fully
                        // transparent.
                        viewModelBrandInfoGetBase = 0;
                    }
                } else {
                    viewModelBrandInfoGetBase = 0;
                }
        } else {
                viewModelBrandInfoGetBase = 0;
                viewModelTranslationsNoResultsMainText = null;
                viewModelLazyFilterStateGetValue = null;
                viewModelCourseViewItemsLiveDataGetValue = false;
                viewModelBrandLiveDataGetValue = false;
        }
        // Each write uses the same mask as the read that produced its value, so a view changes
        // only when its own input, the model or rebind-all changed. For example, a
        // translations-only change (0x1) passes 0x61 alone, so only noResultsText is updated.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.searchSummary, viewModelLazyFilterStateGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The summary and the no-results text both follow the same courseViewItemsLiveData
            // value.
            // The no-results text shows while it is true, the summary while it is false.
            ViewExtensionsKt.setVisible(this.searchSummary, !viewModelCourseViewItemsLiveDataGetValue);
            ViewExtensionsKt.setVisible(this.noResultsText, viewModelCourseViewItemsLiveDataGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.noResultsText, viewModelTranslationsNoResultsMainText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewExtensionsKt.setVisible(this.progressIndicator, viewModelBrandLiveDataGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A new ColorDrawable is built on each brand change and replaces the search view's
            // whole background.
            this.searchView.setBackground(new ColorDrawable(viewModelBrandInfoGetBase));
        }
    }
}
