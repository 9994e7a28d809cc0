/*
 * Renames navigation drawer menu items from an observed map of menu item id to title, then redraws
 * the navigation view once after all titles are set.
 */
package app.main;

import com.beltezo.app.presentation.MainActivity;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Map;

public final class MenuTitlesObserver implements Observer {
    public final MainActivity activity;

    public MenuTitlesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Map map = (Map) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(map, "it");
        NavigationView navigationView = mainActivity.getNavBinding().navigationView;
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Every key must be an id present in the menu, because findItem's result is used
            // without a null check and an unknown id throws. Keys may be any Number and are
            // narrowed with intValue.
            navigationView.getMenu().findItem(((Number) entry.getKey()).intValue()).setTitle((String) entry.getValue());
        }
        navigationView.invalidate();
    }
}
