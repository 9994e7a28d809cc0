/*
 * Colours the login activity's status bar with the dark base colour of each BrandInfo it receives;
 * a null value leaves the window unchanged.
 */
package app.account.login;

import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.account.login.LoginActivity;

public final class BrandStatusObserver implements Observer<BrandInfo> {
    public final LoginActivity activity;

    public BrandStatusObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(BrandInfo info) {
        if (info != null) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the system bar background, so
            // setStatusBarColor would have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(info.getBaseDark());
        }
    }
}
