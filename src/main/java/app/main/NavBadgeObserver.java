package app.main;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.drawer.icon.UserDrawerIconModel;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;

import androidx.lifecycle.Observer;

/**
 * Sets up the action bar, the drawer lock and the sync badge from one icon model.
 */
public final class NavBadgeObserver implements Observer {
    public final MainActivity activity;
    public final TextView badgeText;

    public NavBadgeObserver(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.badgeText = textView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        TextView textView = this.badgeText;
        UserDrawerIconModel userDrawerIconModel = (UserDrawerIconModel) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(userDrawerIconModel, "it");
        ActionBar supportActionBar = mainActivity.getSupportActionBar();
        // When there is no action bar, this whole block is skipped, but the drawer lock and the
        // badge below are still applied.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            Drawable drawable = userDrawerIconModel.navIconDrawable;
            if (drawable != null) {
                supportActionBar.setHomeAsUpIndicator(drawable);
                supportActionBar.setHomeActionContentDescription(userDrawerIconModel.label);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navIconDrawable");
                throw null;
            }
        }
        // 1 locks the drawer closed, 0 unlocks it
        mainActivity.getDrawerLayout().setDrawerLockMode(!userDrawerIconModel.enableDrawer ? 1 : 0);
        Intrinsics.checkNotNullExpressionValue(textView, "navSyncBadgeText");
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), R.drawable.round_ended_darkened_rectangle));
        // The background is tinted with the text view's own highlight color. The model only
        // supplies the text color.
        textView.getBackground().setTint(textView.getHighlightColor());
        textView.setTextColor(userDrawerIconModel.bannerColor);
        textView.setGravity(17);
        // The badge shows iconSize as its text.
        textView.setText(String.valueOf(userDrawerIconModel.iconSize));
    }
}
