package app.account.login;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.auth.state.ResetStatus;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.ResetPasswordFragment;

public final class ResetPasswordStatusObserver implements Observer<ResetStatus> {
    public final ResetPasswordFragment fragment;

    public ResetPasswordStatusObserver(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResetStatus status) {
        if (status != null) {
            switch (status) {
                // Only SUCCESS acts. It opens MainActivity, then finishes the host activity so
                // back does not return to reset. getActivity() is null once detached.
                case SUCCESS: {
                    fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
