/*
 * Binds the download management screen's views to a DownloadManagementViewModel. Each of the view
 * model's four LiveData sources owns one dirty bit, and onFieldChange sets that bit when its
 * source changes. setViewModel sets the view-model bit and invalidateAll sets the full-rebind bit.
 * executeBindings takes and clears the bits under the object lock, re-reads only the sources whose
 * mask matches, and then applies brand colors, list versus progress visibility, and the subtitle's
 * text and visibility. The constructor maps every view before invalidateAll schedules the first
 * pass, because that pass writes to those views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Map;

public class DownloadManagementBinding2 extends DownloadManagementBinding {
  /**
   * Maps a layout id to its slot in the binding array, for a view that has an id but no binding
   * tag; the download container is placed in slot 7.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.manageDownloadContainer, 7);
  }
  // views
  public final LinearLayout rootLayout;
  public final LinearLayout contentLayout;
  public final CircularProgressIndicator progressIndicator;

  public DownloadManagementBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and fills an array of 8 slots, one per bound view, using the
    // layout's binding tags plus the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DownloadManagementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 4 reserves observer slots 0 to 3, matching the four
      // updateLiveDataRegistration calls in executeBindings; the casts fix which array slot is
      // which view.
      super(bindingComponent, root, 4
      , (ImageView) bindings[2]
      , (RecyclerView) bindings[6]
      , (TextView) bindings[3]
      , (FrameLayout) bindings[7]
      , (TextView) bindings[5]
      );
    // executeBindings calls getImageLoaderHelper on the binding component, so a component without
    // it fails here at construction rather than during a binding pass.
    ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
    // Clears the layout binding tags once mapBindings has read them.
    this.imageView.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.progressIndicator = (CircularProgressIndicator) bindings[4];
    this.progressIndicator.setTag(null);
    this.subtitleText.setTag(null);
    // Stores this binding on the root view under the data binding id, so the view can be traced
    // back to it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x40 is the full-rebind flag, and every group mask in executeBindings includes
            // it, so the next pass re-reads all sources and re-applies all views.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is still waiting for executeBindings to clear it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(DownloadManagementViewModel ViewModel) {
    // Bit 0x20 is in every group mask, so swapping the view model makes all four sources re-read
    // and moves their observers to the new LiveData objects.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Tells property observers of variable id 3 that the view model changed, then schedules a
    // binding pass.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 3 is recognized; any other id returns false and leaves the binding untouched, and a
    // value of the wrong type fails the cast.
    boolean variableSet = true;
    // 3 is the binding id of the view model variable
    if (3 == variableId) {
      setViewModel((DownloadManagementViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 translations, 1 busy state,
    // 2 combined courses, 3 brand info; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTranslations((LiveData<Map<String, String>>) object, fieldId);
      case 1 :
        return onChangeViewModelIsNotBusy((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCombinedCourses((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelBrandInfo((LiveData<BrandInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTranslations(LiveData<Map<String, String>> ViewModelTranslations, int fieldId) {
    // Field id 0 stands for the LiveData value itself; only then is bit 0x1 set and true returned,
    // which makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsNotBusy(LiveData<Boolean> ViewModelIsNotBusy, int fieldId) {
    // Same rule as translations, setting bit 0x2 for the busy state.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCombinedCourses(LiveData<Boolean> ViewModelCombinedCourses, int fieldId) {
    // Same rule, setting bit 0x4 for combined courses.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBrandInfo(LiveData<BrandInfo> ViewModelBrandInfo, int fieldId) {
    // Same rule, setting bit 0x8 for brand info.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a change that arrives while views are
    // being set marks a new pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each value starts as null, false or 0, and that default is what the views receive when the
    // view model, a LiveData or its value is null.
    Map<String, String> viewModelTranslationsGetValue = null;
    LiveData<Boolean> viewModelIsNotBusy = null;
    String viewModelTranslationsGetValueJavaLangObjectNullViewModelTranslationsGetValueNoResultsMainText = null;
    DownloadManagementViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelCombinedCourses = null;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelCombinedCoursesGetValue = false;
    LiveData<BrandInfo> viewModelBrandInfo = null;
    Boolean viewModelCombinedCoursesGetValue = null;
    BrandInfo viewModelBrandInfoGetValueJavaLangObjectNull = null;
    Boolean viewModelIsNotBusyGetValueJavaLangObjectNull = null;
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue = false;
    LiveData<Map<String, String>> viewModelTranslations = null;
    int viewModelBrandInfoGetValueHeaderIcon = 0;
    int viewModelBrandInfoGetValueBase = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1 = false;

    if ((dirtyFlags & 0x6fL) != 0) {
            // Mask 0x61 means translations, view model or full rebind; after setViewModel the
            // flags hold 0x20, and 0x20 & 0x61 is nonzero, so this group runs.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.translations
                    viewModelTranslations = viewModel.translations;
                }
                // Registering null drops the observer held in slot 0; a non-null LiveData moves
                // the observer onto the current source.
                updateLiveDataRegistration(0, viewModelTranslations);


                if (viewModelTranslations != null) {
                    // read ViewModel.translations.getValue()
                    viewModelTranslationsGetValue = viewModelTranslations.getValue();
                }


                // A missing map leaves the subtitle text null.
                if (viewModelTranslationsGetValue != null) {
                    // read ViewModel.translations.getValue().get("NoResultsMainText")
                    viewModelTranslationsGetValueJavaLangObjectNullViewModelTranslationsGetValueNoResultsMainText = viewModelTranslationsGetValue.get("NoResultsMainText");
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                // The busy state is read from loadingStateLiveData.
                if (viewModel != null) {
                    // read ViewModel.isNotBusy
                    viewModelIsNotBusy = viewModel.loadingStateLiveData;
                }
                // Slot 1 tracks the busy state, so its changes arrive at
                // onChangeViewModelIsNotBusy.
                updateLiveDataRegistration(1, viewModelIsNotBusy);


                // safeUnbox below turns a null value into false; the negated copy is kept as well,
                // so the list and the progress indicator always receive opposite booleans.
                if (viewModelIsNotBusy != null) {
                    // read ViewModel.isNotBusy.getValue()
                    viewModelIsNotBusyGetValueJavaLangObjectNull = viewModelIsNotBusy.getValue();
                }


                // read safeUnbox(ViewModel.isNotBusy.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1 = ViewDataBinding.safeUnbox(viewModelIsNotBusyGetValueJavaLangObjectNull);
                // read !safeUnbox(ViewModel.isNotBusy.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.combinedCourses
                    viewModelCombinedCourses = (LiveData<Boolean>) viewModel.combinedCourses.getValue();
                }
                updateLiveDataRegistration(2, viewModelCombinedCourses);


                if (viewModelCombinedCourses != null) {
                    // read ViewModel.combinedCourses.getValue()
                    viewModelCombinedCoursesGetValue = viewModelCombinedCourses.getValue();
                }


                // read safeUnbox(ViewModel.combinedCourses.getValue())
                androidDatabindingViewDataBindingSafeUnboxViewModelCombinedCoursesGetValue = ViewDataBinding.safeUnbox(viewModelCombinedCoursesGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.brandInfo
                    viewModelBrandInfo = viewModel.brandInfo;
                }
                // Slot 3 tracks brand info; a change here re-applies only the color group.
                updateLiveDataRegistration(3, viewModelBrandInfo);


                if (viewModelBrandInfo != null) {
                    // read ViewModel.brandInfo.getValue()
                    viewModelBrandInfoGetValueJavaLangObjectNull = viewModelBrandInfo.getValue();
                }


                // Without brand info both colors stay 0.
                if (viewModelBrandInfoGetValueJavaLangObjectNull != null) {
                    // read ViewModel.brandInfo.getValue().base
                    viewModelBrandInfoGetValueBase = viewModelBrandInfoGetValueJavaLangObjectNull.getBase();
                    // read ViewModel.brandInfo.getValue().headerIcon
                    viewModelBrandInfoGetValueHeaderIcon = viewModelBrandInfoGetValueJavaLangObjectNull.getHeaderIcon();
                }
            }
    }
    // batch finished
    if ((dirtyFlags & 0x68L) != 0) {

        // The header icon color tints the image and colors the title text; the base color fills
        // the content layout.
        mBindingComponent.getImageLoaderHelper().setImageTint(this.imageView, viewModelBrandInfoGetValueHeaderIcon);
        this.titleText.setTextColor(viewModelBrandInfoGetValueHeaderIcon);
        this.contentLayout.setBackgroundColor(viewModelBrandInfoGetValueBase);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // The list takes the negated busy value and the progress indicator the raw one.
        ViewExtensionsKt.setVisible(this.recyclerView, androidDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue);
        ViewExtensionsKt.setVisible(this.progressIndicator, androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotBusyGetValue1);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // Subtitle visibility follows combined courses while its text follows translations, and
        // the two groups run independently of each other.
        ViewExtensionsKt.setVisible(this.subtitleText, androidDatabindingViewDataBindingSafeUnboxViewModelCombinedCoursesGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // Shows the NoResultsMainText translation, or null when the map is missing or lacks that
        // key.
        TextViewBindingAdapter.setText(this.subtitleText, viewModelTranslationsGetValueJavaLangObjectNullViewModelTranslationsGetValueNoResultsMainText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.translations
        flag 1 (0x2L): viewModel.isNotBusy
        flag 2 (0x4L): viewModel.combinedCourses
        flag 3 (0x8L): viewModel.brandInfo
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
