/*
 * Click handler for the LMS URL screen: it hides the fragment's controls, then starts an
 * LmsUrlCoroutine through the fragment's lifecycle-bound launcher, which receives the same
 * fragment.
 */
package app.account.login;

import android.view.View;

import com.beltezo.app.presentation.account.login.LmsUrlFragment;

public final class LmsUrlClickListener implements View.OnClickListener {
    public final LmsUrlFragment fragment;

    public LmsUrlClickListener(LmsUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LmsUrlFragment fragment = this.fragment;
        fragment.setControlsVisible(false);
        fragment.launchWithLifecycle(new LmsUrlCoroutine(fragment));
    }
}
