/*
 * Click listener bound to the main activity that closes the navigation drawers when the start-side
 * drawer is open.
 */
package app.main;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.beltezo.app.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        DrawerLayout drawerLayout = mainActivity.getDrawerLayout();
        // Only the start-edge drawer is tested, but closeDrawers closes every open drawer. A click
        // while that drawer is closed does nothing, because no branch opens it.
        boolean drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            mainActivity.getDrawerLayout().closeDrawers();
        }
    }
}
