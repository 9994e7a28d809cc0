/*
 * Restyles the main activity whenever a new brand value arrives. It colors the status bar with the
 * brand's dark base color and tints the biometric switch so its thumb and track follow the checked
 * state. A null brand leaves the current styling untouched.
 */
package app.main;

import android.content.res.ColorStateList;
import android.view.Window;

import app.ui.binding.FormatUtils;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class BrandInfoObserver implements Observer {
    public final MainActivity activity;

    public BrandInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        BrandInfo brandInfo = (BrandInfo) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (brandInfo != null) {
            Intrinsics.checkNotNullParameter(brandInfo, "brandInfo");
            Window window = mainActivity.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(brandInfo.getBaseDark());
            // android.R.attr.state_checked and its negation
            int[] checkedState = {16842912};
            int[] uncheckedState = {-16842912};
            int[][] states = {checkedState, uncheckedState};
            // Both lists share one state order, so colors pair by index: a checked thumb takes the
            // highlight color and an unchecked one takes the header icon color.
            ColorStateList colorStateList = new ColorStateList(states, new int[]{brandInfo.getHighlight(), brandInfo.getHeaderIcon()});
            // The track uses the same two colors at half alpha, so it reads as a fainter band
            // behind the thumb.
            ColorStateList colorStateList2 = new ColorStateList(states, new int[]{FormatUtils.withAlpha(brandInfo.getHighlight(), 0.5f), FormatUtils.withAlpha(brandInfo.getHeaderIcon(), 0.5f)});
            mainActivity.getBiometricSwitch().setThumbTintList(colorStateList);
            mainActivity.getBiometricSwitch().setTrackTintList(colorStateList2);
        }
    }
}
