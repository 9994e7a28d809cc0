package app.main;

import com.beltezo.app.presentation.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Set;

/**
 * Holds the activity and the destination id set from one emission.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final Set destinationIds;

    public NavigationItemListener(MainActivity mainActivity, Set set) {
        this.activity = mainActivity;
        this.destinationIds = set;
    }
}
