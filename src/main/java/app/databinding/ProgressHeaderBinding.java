/*
 * Binds a CourseItemViewModel to a course header row with an icon, a title and a circular progress
 * indicator. Five dirty bits steer executeBindings: 1, 2 and 4 when the progress, iconResource or
 * inProgress LiveData changes, 8 when a new view model is set, and 16 for a full bind. Each view
 * write is guarded by a mask of its own bit plus 8 and 16, so a progress tick only moves the
 * indicator. Clicks on the icon reach onItemClick, which hands the model's course to its
 * primaryAction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.course.chapter.CourseItemViewModel;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import app.ui.click.ItemClickListener;
import app.ui.click.ItemClickListener.ItemClickHandler;

import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressHeaderBinding extends ItemHeaderBinding implements ItemClickHandler {
    
    public ProgressHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are found by view tags, since no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // the layout's views are mapped once and then handed to the binding fields
    private ProgressHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed LiveData slots: 0 for progress, 1 for iconResource and 2 for
        // inProgress. Slots 2, 0 and 1 become the icon, container and title.
        super(bindingComponent, root, 3, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Construction fails without a binding component, since executeBindings tints the icon
        // through its ImageLoaderHelper.
        this.ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
        
        this.icon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.title.setTag((Object) null);
        progressIndicator = (CircularProgressIndicator) bindings[3];
        progressIndicator.setTag((Object) null);
        
        root.setTag(R.id.dataBinding, this);
        // The listener is built with this binding as its ItemClickHandler and 1 as its id, and it
        // is attached to the icon on the first bind.
        clickListener = new ItemClickListener(this, 1);
        synchronized (this) {
            // Bit 16 lies inside every mask in executeBindings, so the first bind writes all views
            // and attaches the click listener.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    
    public long mDirtyFlags = -1L;
    public final CircularProgressIndicator progressIndicator;
    public final View.OnClickListener clickListener;
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        switch (localFieldId) {
            case 0: {
                // These casts rely on executeBindings registering these exact LiveData types in
                // slots 0 to 2.
                return onChangeViewModelDownloadSizeText((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelIconResource((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelInProgress((LiveData<Boolean>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    // field id 0 stands for a change of any property
    private boolean onChangeViewModelDownloadSizeText(LiveData<Integer> viewModelDownloadSizeText, int fieldId) {
        // Only a whole-value change marks the row dirty, and returning true makes the library
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelIconResource(LiveData<Integer> viewModelIconResource, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelInProgress(LiveData<Boolean> viewModelInProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(CourseItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in every data mask but not in 0x10, so a new model refreshes all values
            // without attaching the listener again.
            mDirtyFlags |= 8L;
        }
        // 3 is the variable id also checked in setVariable.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        CourseItemViewModel theViewModel = viewModel;
        int viewModelInt1 = (theViewModel != null) ? 1 : 0;
        // With no view model, the click is ignored.
        if (viewModelInt1 != 0) {
            theViewModel.primaryAction.invoke(theViewModel.course);
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets a change during the bind set bits for the
            // next pass.
            mDirtyFlags = 0L;
        }
        CourseItemViewModel theViewModel = viewModel;
        int viewModelProgress;
        int viewModelHeaderIcon;
        int viewModelActionColor;
        boolean viewModelInProgressValue;
        int viewModelPrimaryColor;
        int viewModelIconResourceValue;
        String viewModelString1;

        // Example: a progress update sets only bit 1, so dirtyFlags is 0x1. Mask 0x19 hits and
        // progress is re-read, while 0x18, 0x1a and 0x1c miss, so only the indicator's progress is
        // written below.
        if ((dirtyFlags & 0x1fL) != 0L) {

            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Integer> viewModelDownloadSizeText = null;
                if (theViewModel != null) {
                    // read viewModel.Progress
                    viewModelDownloadSizeText = theViewModel.progress;
                }
                // Registering again on each pass moves the observer to the current model's
                // LiveData, and a null model unregisters slot 0.
                updateLiveDataRegistration(0, viewModelDownloadSizeText);

                // safeUnbox maps an unset value to 0.
                viewModelProgress = ViewDataBinding.safeUnbox(viewModelDownloadSizeText != null ? viewModelDownloadSizeText.getValue() : null);
            }
            else {
                viewModelProgress = 0;
            }

            // The plain fields are read only on a new model or a full bind; otherwise they take
            // defaults that are not written out.
            if ((dirtyFlags & 0x18L) != 0L && theViewModel != null) {
                // read viewModel.HeaderIcon
                viewModelHeaderIcon = theViewModel.headerIcon;
                // read viewModel.PrimaryColor
                viewModelPrimaryColor = theViewModel.primaryColor;
                // read viewModel.ActionColor
                viewModelActionColor = theViewModel.actionColor;
                // read viewModel.DownloadSizeText
                viewModelString1 = theViewModel.downloadSizeText;
            }
            else {
                viewModelString1 = null;
                viewModelPrimaryColor = 0;
                viewModelHeaderIcon = 0;
                viewModelActionColor = 0;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<Integer> viewModelIconResource = null;
                if (theViewModel != null) {
                    // read viewModel.IconResource
                    viewModelIconResource = theViewModel.iconResource;
                }
                updateLiveDataRegistration(1, viewModelIconResource);

                // An unset icon resource unboxes to 0.
                viewModelIconResourceValue = ViewDataBinding.safeUnbox(viewModelIconResource != null ? viewModelIconResource.getValue() : null);
            }
            else {
                viewModelIconResourceValue = 0;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<Boolean> viewModelInProgress = null;
                if (theViewModel != null) {
                    // read viewModel.InProgress
                    viewModelInProgress = theViewModel.inProgress;
                }
                updateLiveDataRegistration(2, viewModelInProgress);

                // An unset inProgress unboxes to false, which hides the indicator.
                viewModelInProgressValue = ViewDataBinding.safeUnbox(viewModelInProgress != null ? viewModelInProgress.getValue() : null);
            }
            else {
                viewModelInProgressValue = false;
            }
        }
        else {
            viewModelString1 = null;
            viewModelPrimaryColor = 0;
            viewModelProgress = 0;
            viewModelIconResourceValue = 0;
            viewModelHeaderIcon = 0;
            viewModelActionColor = 0;
            viewModelInProgressValue = false;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Only the full-bind bit attaches the listener, so it is set once after construction
            // or after invalidateAll.
            this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            ViewExtensionsKt.setImageResourceId(icon, viewModelIconResourceValue);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.mBindingComponent.getImageLoaderHelper().setImageTint(icon, viewModelActionColor);
            // The title's text colour comes from headerIcon and its text from downloadSizeText.
            this.title.setTextColor(viewModelHeaderIcon);
            TextViewBindingAdapter.setText(title, viewModelString1);
            ViewExtensionsKt.setIndicatorColor(progressIndicator, viewModelPrimaryColor);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            com.google.android.material.progressindicator.BaseProgressIndicator indicator = this.progressIndicator;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(indicator, "<this>");
            // Passing true animates the change to the new progress value.
            indicator.setProgressCompat(viewModelProgress, true);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewExtensionsKt.setVisible(progressIndicator, viewModelInProgressValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Drops partial bits, since the full-bind bit covers them.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
