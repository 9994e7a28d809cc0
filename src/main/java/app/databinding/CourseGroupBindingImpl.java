/*
 * Keeps a course group header in step with its view model: the group name, a loading indicator,
 * and a details row shown only when pacing is enabled. Each observed LiveData and the view model
 * own a bit in pendingFlags. onFieldChange and setViewModel set bits, and executeBindings takes
 * and clears them under the lock. It then rereads and re-registers only the LiveData whose bits
 * are set and updates only the views that depend on them. Construction and invalidateAll set the
 * full-refresh bit, which every mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseGroup;
import com.beltezo.app.presentation.course.detail.CourseGroupViewModel;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.binding.ViewExtensionsKt;

public class CourseGroupBindingImpl extends CourseGroupBinding {

    /**
     * Maps R.id.courses to slot 4. That view is found by id rather than by a binding tag, and it
     * becomes courses.
     */
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    public final LinearLayout layoutHeader;

    public final LinearLayout layoutDetails;

    public final TextView textGroupName;

    public final CircularProgressIndicator progressIndicator;

    /**
     * Bit 1 is course details, 2 loading, 4 the group, 8 the view model and 16 a full refresh; any
     * nonzero value means a rebind is due.
     */
    public long pendingFlags = -1L;

    static {
        sparseIntArray.put(R.id.courses, 4);
    }

    public CourseGroupBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Five slots are mapped: slots 0 to 3 come from binding tags in the layout, and slot 4
        // comes from the id table above.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sparseIntArray));
    }

    // Receives the layout's views, mapped once by the public constructor.
    private CourseGroupBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 3 tells ViewDataBinding how many LiveData fields this binding observes, matching local
        // ids 0, 1 and 2 in onFieldChange.
        super(
                dataBindingComponent,
                root,
                3,
                (RecyclerView) bindings[4]
        );
        this.layoutHeader = (LinearLayout) bindings[0];
        this.layoutHeader.setTag(null);
        this.layoutDetails = (LinearLayout) bindings[1];
        this.layoutDetails.setTag(null);
        this.textGroupName = (TextView) bindings[2];
        this.textGroupName.setTag(null);
        this.progressIndicator = (CircularProgressIndicator) bindings[3];
        this.progressIndicator.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 16 is part of every mask, so the first executeBindings touches every view.
            pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setViewModel((CourseGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Field id 0 marks a change of the LiveData's value. Each local field sets the bit that
        // executeBindings checks for it, and returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0:
                LiveData liveData1 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 1L;
                        return true;
                    }
                }
                return false;

            case 1:
                LiveData liveData2 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 2L;
                        return true;
                    }
                }
                return false;

            case 2:
                LiveData liveData3 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next rebind instead of being lost.
            flags = pendingFlags;
            pendingFlags = 0L;
        }

        CourseGroupViewModel viewModel = this.viewModel;

        boolean isLoading = false;
        String courseGroupTitle = null;
        boolean isPacingEnabled = false;
        CourseDetails courseDetails = null;

        // 0x1F covers all five bits, and each inner mask is one LiveData bit plus 8 and 16, so a
        // new view model or a full refresh rereads everything. Example: if only isLoading changes,
        // flags is 2, so only the 0x1A branch runs and only progressIndicator is updated.
        if ((0x1FL & flags) != 0L) {

            if ((flags & 0x19L) != 0L) {
                LiveData<CourseDetails> liveData = viewModel != null ? viewModel.getCourseDetails() : null;
                // Re-registering on every read moves the observer to the current LiveData. When
                // the view model is gone, the null LiveData drops the old registration.
                updateLiveDataRegistration(0, liveData);

                courseDetails = liveData != null ? liveData.getValue() : null;
                isPacingEnabled = courseDetails != null && courseDetails.isPacingEnabled();
            }

            if ((flags & 0x1AL) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(1, liveData);

                // safeUnbox turns a missing Boolean into false, so the indicator stays hidden
                // until loading is reported.
                isLoading = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            }

            if ((flags & 0x1CL) != 0L) {
                LiveData<CourseGroup> liveData = viewModel != null ? viewModel.getCourseGroup() : null;
                updateLiveDataRegistration(2, liveData);

                CourseGroup courseGroup = liveData != null ? liveData.getValue() : null;
                courseGroupTitle = courseGroup != null ? courseGroup.getName() : null;
            }
        }

        if ((0x19L & flags) != 0L) {
            // Missing course details count as pacing disabled, which hides layoutDetails.
            ViewExtensionsKt.setVisible(layoutDetails, isPacingEnabled);
        }

        if ((0x1CL & flags) != 0L) {
            TextViewBindingAdapter.setText(textGroupName, courseGroupTitle);
        }

        if ((0x1AL & flags) != 0L) {
            ViewExtensionsKt.setVisible(progressIndicator, isLoading);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(CourseGroupViewModel courseGroupViewModel) {
        this.viewModel = courseGroupViewModel;
        synchronized (this) {
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (pendingFlags != 0L);
        }
    }
}
