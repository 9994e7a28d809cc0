/*
 * Binds a LessonItemViewModel to an expandable lesson row: a header with logo, title, attempt
 * texts and a start button, and a panel that opens and closes. Four dirty bits drive
 * executeBindings: 1 when the lessonAttempt LiveData changes, 2 when isLaunching changes, 4 when a
 * new view model is set, and 8 for a full bind. Each group of views is rewritten only when its
 * mask hits, so a click that flips isLaunching re-reads just that LiveData and updates the chevron
 * and the panel. Clicks on the button container reach onItemClick, which toggles isLaunching.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import app.course.chapter.LessonItemAttempt;
import app.course.chapter.LessonItemViewModel;
import app.ui.binding.ImageLoaderHelper;
import app.ui.binding.ViewExtensionsKt;
import app.ui.click.ItemClickListener;
import app.ui.click.ItemClickListener.ItemClickHandler;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.beltezo.learn.R;

public class ExpandableItemBinding extends LoadingButtonBinding implements ItemClickHandler {

	// The title view of LoadingButtonBinding, under the name this layout gives it.
	private final TextView headerText;

	public ExpandableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Ten slots are found by view tags alone, since no id table is passed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
	}

	// the layout's views are mapped once and then handed to the binding fields
	private ExpandableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are two observed LiveData slots: 0 for lessonAttempt and 1 for isLaunching. Slot
		// 4, the panel, is the only view kept in this class.
		super(bindingComponent, root, 2, (TextView) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (CircularProgressButton) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
		this.headerText = titleText;
		// Construction fails if the binding component is missing, because executeBindings calls
		// getImageLoaderHelper on it.
		this.ensureBindingComponentIsNotNull(ImageLoaderHelper.class);
		
		headerText.setTag((Object) null);
		subtitleText.setTag((Object) null);
		buttonContainer.setTag((Object) null);
		logoImage.setTag((Object) null);
		iconImage.setTag((Object) null);
		errorText.setTag((Object) null);
		submitButton.setTag((Object) null);
		linkText.setTag((Object) null);
		footerText.setTag((Object) null);
		panel = (LinearLayout) bindings[4];
		panel.setTag((Object) null);
		
		root.setTag(R.id.dataBinding, this);
		// The listener is built with this binding as its ItemClickHandler and 1 as its id, and it
		// becomes the button container's click listener on the first bind.
		clickListener = new ItemClickListener(this, 1);
		synchronized (this) {
			// Bit 8 falls inside every mask in executeBindings, so the first bind writes every
			// view.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}
	
	public long mDirtyFlags = -1L;
	public final LinearLayout panel;
	public final View.OnClickListener clickListener;

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 3 is the binding id of the view model variable
		if (3 == variableId) {
			setViewModel((LessonItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				// These unchecked casts hold only while executeBindings registers slots 0 and 1
				// with exactly these LiveData types.
				return onChangeViewModelLessonAttempt((LiveData<LessonItemAttempt>) object, fieldId);
			}
			case 1: {
				return onChangeViewModelIsLaunching((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			}
			default: {
				return false;
			}
		}
	}

	// field id 0 stands for a change of any property
	private boolean onChangeViewModelLessonAttempt(LiveData<LessonItemAttempt> viewModelLessonAttempt, int fieldId) {
		// Only a whole-value change, field id 0, marks the row dirty, and returning true makes the
		// library schedule a rebind.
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

	private boolean onChangeViewModelIsLaunching(androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLaunching, int fieldId) {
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

	@Override
	public void setViewModel(LessonItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 4 falls inside masks 0xc, 0xd and 0xe, so a new model refreshes every group
			// except the click listener.
			mDirtyFlags |= 4L;
		}
		// 3 is the same variable id that setVariable accepts.
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	public final void onItemClick(int position, View view) {
		LessonItemViewModel theViewModel = viewModel;
		// With no view model, the click does nothing.
		int viewModelInt1 = (theViewModel != null) ? 1 : 0;
		if (viewModelInt1 != 0) {
			androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLaunching = theViewModel.isLaunching;
			Boolean isLaunchingGet = viewModelIsLaunching.getValue();
			// A null value counts as true, so the first click posts false; otherwise the stored
			// value is inverted. postValue delivers the value on the main thread later, and the
			// observer on slot 1 then sets bit 2 to redraw.
			viewModelIsLaunching.postValue(!((isLaunchingGet == null) ? Boolean.TRUE : isLaunchingGet));
		}
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Because the flags are copied and cleared under the lock, a change that arrives
			// during the bind sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		LessonItemViewModel theViewModel = viewModel;
		boolean viewModelAllowStart;
		String viewModelButtonCaption;
		int viewModelEffectiveButtonColor;
		int viewModelButtonColor;
		int viewModelButtonIcon;
		String viewModelTitle;
		boolean viewModelHasDescription;
		Drawable chevronDrawable;
		String viewModelPendingWarningText;
		boolean isLaunching;
		boolean viewModelHasPendingWarning;
		boolean viewModelHasMaxAttempt;
		String viewModelDescription;
		String attemptLabelText;
		String attemptText;

		// Example: after only an isLaunching change, dirtyFlags is 0x2, so 0xc and 0xd miss and
		// their values fall to defaults. The view writes for those masks below are skipped as
		// well, so those views keep what they showed.
		if ((dirtyFlags & 0xfL) != 0L) {

			if ((dirtyFlags & 0xcL) != 0L) {

				if (theViewModel != null) {
					// read viewModel.HasMaxAttempt
					viewModelHasMaxAttempt = theViewModel.hasMaxAttempt;
					// read viewModel.AllowStart
					viewModelAllowStart = theViewModel.allowStart;
					// read viewModel.ButtonCaption
					viewModelButtonCaption = theViewModel.buttonCaption;
					// read viewModel.EffectiveButtonColor
					viewModelEffectiveButtonColor = theViewModel.effectiveButtonColor;
					// read viewModel.ButtonColor
					viewModelButtonColor = theViewModel.buttonColor;
					// read viewModel.ButtonIcon
					viewModelButtonIcon = theViewModel.buttonIcon;
					// read viewModel.Title
					viewModelTitle = theViewModel.title;
					// read viewModel.Description
					viewModelDescription = theViewModel.description;
					// read viewModel.PendingWarningText
					viewModelPendingWarningText = theViewModel.pendingWarningText;
				}
				else {
					// With no view model, texts become null, colours and the icon 0, and flags
					// false, and the views below then show these values.
					viewModelPendingWarningText = null;
					viewModelHasMaxAttempt = false;
					viewModelButtonIcon = 0;
					viewModelTitle = null;
					viewModelButtonCaption = null;
					viewModelEffectiveButtonColor = 0;
					viewModelAllowStart = false;
					viewModelDescription = null;
					viewModelButtonColor = 0;
				}

				// read viewModelDescription.length()
				int descriptionLength = (viewModelDescription) != (null) ? viewModelDescription.length() : 0;
				// read viewModelPendingWarningText.length()
				int pendingWarningLength = (viewModelPendingWarningText) != (null) ? viewModelPendingWarningText.length() : 0;
				// Null and empty strings both count as absent and hide their text views.
				viewModelHasDescription = descriptionLength > 0;
				viewModelHasPendingWarning = pendingWarningLength > 0;
			}
			else {
				viewModelPendingWarningText = null;
				viewModelHasDescription = false;
				viewModelHasMaxAttempt = false;
				viewModelButtonIcon = 0;
				viewModelTitle = null;
				viewModelButtonCaption = null;
				viewModelEffectiveButtonColor = 0;
				viewModelAllowStart = false;
				viewModelDescription = null;
				viewModelButtonColor = 0;
				viewModelHasPendingWarning = false;
			}

			if ((dirtyFlags & 0xdL) != 0L) {
				LiveData<LessonItemAttempt> viewModelLessonAttempt = null;
				if (theViewModel != null) {
					// read viewModel.LessonAttempt
					viewModelLessonAttempt = theViewModel.lessonAttempt;
				}
				// Slot 0 is registered again on each pass, so a new model's LiveData gets observed
				// and a null model unregisters it.
				updateLiveDataRegistration(0, viewModelLessonAttempt);

				// Missing LiveData or an unset value leaves both attempt texts null.
				LessonItemAttempt lessonAttempt = viewModelLessonAttempt != null ? viewModelLessonAttempt.getValue() : null;
				if (lessonAttempt != null) {
					// read viewModel.LessonAttempt.Get().AttemptText
					attemptText = lessonAttempt.attemptText;
					// read viewModel.LessonAttempt.Get().AttemptLabelText
					attemptLabelText = lessonAttempt.attemptLabelText;
				}
				else {
					attemptLabelText = null;
					attemptText = null;
				}
			}
			else {
				attemptLabelText = null;
				attemptText = null;
			}

			long launchingFlags = dirtyFlags & 0xeL;
			if (launchingFlags != 0L) {
				LiveData<Boolean> viewModelIsLaunching = null;
				if (theViewModel != null) {
					// read viewModel.IsLaunching
					viewModelIsLaunching = theViewModel.isLaunching;
				}
				// This is the same registration as for slot 0, here for isLaunching.
				updateLiveDataRegistration(1, viewModelIsLaunching);

				// safeUnbox turns a null value into false, so an unset isLaunching draws a
				// collapsed panel.
				isLaunching = ViewDataBinding.safeUnbox(viewModelIsLaunching != null ? viewModelIsLaunching.getValue() : null);

				if (launchingFlags != 0L) {

					if (isLaunching) {
						dirtyFlags |= 0x20L;
					}
					else {
						dirtyFlags |= 0x10L;
					}
				}

				// The chevron points up while launching and down otherwise.
				chevronDrawable = isLaunching ? AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_chevron_up_black) : AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_chevron_down_black);
			}
			else {
				chevronDrawable = null;
				isLaunching = false;
			}
		}
		else {
			viewModelHasPendingWarning = false;
			viewModelPendingWarningText = null;
			viewModelHasDescription = false;
			viewModelDescription = null;
			viewModelButtonIcon = 0;
			viewModelTitle = null;
			viewModelButtonCaption = null;
			viewModelEffectiveButtonColor = 0;
			attemptLabelText = null;
			attemptText = null;
			viewModelAllowStart = false;
			viewModelHasMaxAttempt = false;
			viewModelButtonColor = 0;
			chevronDrawable = null;
			isLaunching = false;
		}
		if ((dirtyFlags & 0xcL) != 0L) {
			// Both attempt text views are shown only when hasMaxAttempt is true; their text is set
			// in the 0xd block.
			ViewExtensionsKt.setVisible(headerText, viewModelHasMaxAttempt);
			ViewExtensionsKt.setVisible(subtitleText, viewModelHasMaxAttempt);
			// Tinting goes through the binding component's ImageLoaderHelper.
			this.mBindingComponent.getImageLoaderHelper().setImageTint(logoImage, viewModelEffectiveButtonColor);
			ViewExtensionsKt.setImageResourceId(logoImage, viewModelButtonIcon);
			// wrap the current background in a ripple of the button colour
			View rippleView = logoImage;
			// This is Kotlin's null check on the receiver; logoImage is a final field filled by
			// the parent constructor.
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rippleView, "<this>");
			Drawable background = rippleView.getBackground();
			if (background instanceof RippleDrawable) {
				((RippleDrawable) background).setColor(ColorStateList.valueOf(viewModelEffectiveButtonColor));
			} else if (background != null) {
				// A background that is not yet a ripple becomes the ripple's content, and a null
				// background is left alone.
				rippleView.setBackground(new RippleDrawable(ColorStateList.valueOf(viewModelEffectiveButtonColor), background, null));
			}
			// The title goes into errorText and the caption into submitButton, which is enabled
			// only when allowStart is true.
			TextViewBindingAdapter.setText(errorText, viewModelTitle);
			TextViewBindingAdapter.setText(submitButton, viewModelButtonCaption);
			this.submitButton.setEnabled(viewModelAllowStart);
			ViewExtensionsKt.applyButtonBackground(submitButton, viewModelButtonColor);
			// The description and the pending warning are set as HTML, and each is hidden when
			// empty.
			ViewExtensionsKt.setVisible(linkText, viewModelHasDescription);
			ViewExtensionsKt.setHtmlText(linkText, viewModelDescription);
			ViewExtensionsKt.setVisible(footerText, viewModelHasPendingWarning);
			ViewExtensionsKt.setHtmlText(footerText, viewModelPendingWarningText);
		}
		if ((dirtyFlags & 0xdL) != 0L) {
			TextViewBindingAdapter.setText(headerText, attemptText);
			TextViewBindingAdapter.setText(subtitleText, attemptLabelText);
		}
		// Only the full-bind bit attaches the listener, so it is set once after construction or
		// after invalidateAll.
		if ((dirtyFlags & 0x8L) != 0L) {
			this.buttonContainer.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0xeL) != 0L) {
			this.iconImage.setImageDrawable(chevronDrawable);
			// The panel is visible exactly while isLaunching is true.
			ViewExtensionsKt.setVisible(panel, isLaunching);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Resets to the full-bind bit alone and drops any partial bits, since a full bind
				// covers them.
				mDirtyFlags = 8L;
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
