/*
 * Shows an error dialog for each emitted ErrorDialogModel that is not cancelable, using
 * LiveDataUtils.showDialog with the activity's support fragment manager. Cancelable models are
 * ignored by this observer.
 */
package app.main;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.error.ErrorDialogModel;

import app.course.listing.search.binding.LiveDataUtils;

import com.beltezo.app.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ErrorDialogObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        ErrorDialogModel errorDialogModel = (ErrorDialogModel) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
        // A model with cancelable set to true produces no dialog and no other effect here.
        if (!errorDialogModel.cancelable) {
            Intrinsics.checkNotNullExpressionValue(errorDialogModel, "error");
            // The support fragment manager is checked for null before use, so showDialog always
            // receives a manager.
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            LiveDataUtils.showDialog(errorDialogModel, supportFragmentManager);
        }
    }

    public ErrorDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
