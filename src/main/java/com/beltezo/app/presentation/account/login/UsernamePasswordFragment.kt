/*
 * Shows the username and password login screen: it inflates the data-bound layout, gives it the
 * fragment's view model, and connects the model's loginState and loginMethodState LiveData, the
 * password field and three buttons to helper observers and listeners that each receive this
 * fragment. onCreateView must run first because onViewCreated uses the binding it creates. The
 * back button is intercepted and runs the lmsUrl navigation action instead of the default back
 * behaviour.
 */
package com.beltezo.app.presentation.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.LoginBinding
import app.account.login.BiometricLoginStatusObserver
import app.account.login.ForgotPasswordClickListener
import app.account.login.LoginActionObserver
import app.account.login.PasswordEditorActionListener
import app.account.login.UsernamePasswordChangeUrlListener
import app.account.login.UsernamePasswordLoginClickListener
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsernamePasswordFragment : Hilt_UsernamePasswordFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives view recreation, such
     * as rotation, and is bound again in each onViewCreated.
     */
    val viewModel: UsernamePasswordViewModel by viewModels()
    /**
     * Assigned in onCreateView, and onViewCreated relies on that order; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_username_password,
            null,
            true
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Lets the layout's LiveData expressions update; using viewLifecycleOwner stops those
        // updates when the view is destroyed, rather than when the fragment is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.loginState.observe(viewLifecycleOwner,
            BiometricLoginStatusObserver(this@UsernamePasswordFragment)
        )
        viewModel.loginMethodState.observe(
            viewLifecycleOwner, LoginActionObserver(this@UsernamePasswordFragment)
        )
        binding.passwordEditText.setOnEditorActionListener(PasswordEditorActionListener(this@UsernamePasswordFragment))
        binding.signupButton.setOnClickListener (UsernamePasswordChangeUrlListener(this@UsernamePasswordFragment))
        binding.loginButton.setOnClickListener (UsernamePasswordLoginClickListener(this@UsernamePasswordFragment))
        binding.lostPasswordButton.setOnClickListener (ForgotPasswordClickListener(this@UsernamePasswordFragment))

        // Enabled from the start and tied to the view lifecycle, so while this view exists back
        // always runs the lmsUrl action, and the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@UsernamePasswordFragment.findNavController()
                    .navigate(R.id.action_usernamePassword_to_lmsUrl)
            }
        })

    }

}
