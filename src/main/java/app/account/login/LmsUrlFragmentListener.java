/*
 * Callback contract that receives an LMS URL fragment once it is ready.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.LmsUrlFragment;

public interface LmsUrlFragmentListener {
    void onLmsUrlFragmentReady(LmsUrlFragment lmsUrlFragment);
}
