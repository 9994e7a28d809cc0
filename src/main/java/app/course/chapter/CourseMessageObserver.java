/*
 * Turns banner states into a snackbar on the course details screen. A Show state builds an
 * indefinite snackbar with its message and action and stores it in the fragment; a Hide state
 * dismisses whatever snackbar the fragment holds. The fragment's snackbar field is the shared
 * state that links the two cases, so a Hide can only close the snackbar stored by the last Show.
 */
package app.course.chapter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.CourseDetailsBinding;

import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class CourseMessageObserver implements Observer<BannerState> {
    public final CourseDetailsFragment fragment;

    @Override
    public final void onChanged(BannerState bannerState) {
        CourseDetailsFragment fragment = this.fragment;
        // If no snackbar was stored, Hide does nothing. Null and any other state are ignored.
        if (bannerState instanceof BannerState.Hide) {
            BaseTransientBottomBar snackbar = fragment.snackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else if (bannerState instanceof BannerState.Show) {
            // The binding must be set before a Show arrives, or this throws.
            CourseDetailsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = binding.getRoot();
            BannerState.Show show = (BannerState.Show) bannerState;
            // Indefinite snackbar that stays until the state hides it
            Snackbar snackbar = Snackbar.make(root, show.message, -2);
            snackbar.setAction(show.actionText, new SnackbarDismissListener(fragment));
            // Stored so that a later Hide state can dismiss it; each Show replaces the stored
            // reference.
            fragment.snackbar = snackbar;
            snackbar.show();
        }
    }

    public CourseMessageObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
