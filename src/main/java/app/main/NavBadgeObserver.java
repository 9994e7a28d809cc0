package app.main;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.drawer.icon.UserDrawerIconModel;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.learn.R;

import d.y.c.j_2;

import j.b.c.a;

import j.s.f0;

/**
 * Sets up the action bar, the drawer lock and the sync badge from one icon model.
 */
public final class NavBadgeObserver implements f0 {
    public final MainActivity activity;
    public final TextView badgeText;

    public NavBadgeObserver(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.badgeText = textView;
    }

    @Override // j.s.f0
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        TextView textView = this.badgeText;
        UserDrawerIconModel userDrawerIconModel = (UserDrawerIconModel) obj;
        int i = MainActivity.ZERO_INDEX;
        j_2.e(mainActivity, "this$0");
        j_2.d(userDrawerIconModel, "it");
        a supportActionBar = mainActivity.L();
        // When there is no action bar, this whole block is skipped, but the drawer lock and the
        // badge below are still applied.
        if (supportActionBar != null) {
            supportActionBar.m(true);
            supportActionBar.n(true);
            Drawable drawable = userDrawerIconModel.navIconDrawable;
            if (drawable != null) {
                supportActionBar.p(drawable);
                supportActionBar.o(userDrawerIconModel.label);
            } else {
                j_2.l("navIconDrawable");
                throw null;
            }
        }
        // 1 locks the drawer closed, 0 unlocks it
        mainActivity.getDrawerLayout().setDrawerLockMode(!userDrawerIconModel.enableDrawer ? 1 : 0);
        j_2.d(textView, "navSyncBadgeText");
        j_2.e(textView, "textView");
        Object lock = j.i.c.a.a_4;
        textView.setBackground(j.i.c.a.c.b(textView.getContext(), R.drawable.round_ended_darkened_rectangle));
        // The background is tinted with the text view's own highlight color. The model only
        // supplies the text color.
        textView.getBackground().setTint(textView.getHighlightColor());
        textView.setTextColor(userDrawerIconModel.bannerColor);
        textView.setGravity(17);
        // The badge shows iconSize as its text.
        textView.setText(String.valueOf(userDrawerIconModel.iconSize));
    }
}
