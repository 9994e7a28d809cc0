/*
 * Applies a user drawer icon model to the main screen's chrome. The action bar's home button shows
 * the model's avatar and label, and the drawer is locked or unlocked by the model's enable flag. A
 * sync badge text view is restyled with the model's colors and shows its icon size number.
 */
package app.main;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.drawer.icon.UserDrawerIconModel;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;

import androidx.lifecycle.Observer;

public final class NavBadgeObserver implements Observer {
    public final MainActivity activity;
    /**
     * The badge view styled on every change; it is fixed for this observer's lifetime.
     */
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
        // Without an action bar, only the home-button setup is skipped; drawer locking and badge
        // styling still run.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            Drawable drawable = userDrawerIconModel.getAvatarDrawable();
            supportActionBar.setHomeAsUpIndicator(drawable);
            supportActionBar.setHomeActionContentDescription(userDrawerIconModel.getLabel());
        }
        // 1 locks the drawer closed, 0 unlocks it
        mainActivity.getDrawerLayout().setDrawerLockMode(!userDrawerIconModel.getEnableDrawer() ? 1 : 0);
        Intrinsics.checkNotNullExpressionValue(textView, "navSyncBadgeText");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // A new background is set on each change and then tinted through getBackground, so the
        // tint lands on the drawable just installed.
        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(textView.getContext(), R.drawable.round_ended_darkened_rectangle));
        // The background is tinted with the model's highlight color, the text with its banner color.
        textView.getBackground().setTint(userDrawerIconModel.getHighlightColor());
        textView.setTextColor(userDrawerIconModel.getBannerColor());
        textView.setGravity(17);
        // The badge text is the icon size as a decimal string; for example, 3 becomes "3".
        textView.setText(String.valueOf(userDrawerIconModel.getIconSize()));
    }
}
