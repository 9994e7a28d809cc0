package com.beltezo.app.presentation.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.account.login.ResetPasswordStatusObserver
import app.account.login.ResetPasswordTermsObserver
import app.databinding.ResetPasswordBinding
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {
    lateinit var binding: ResetPasswordBinding
    private val viewModelDelegate: Lazy<ResetPasswordViewModel> = viewModels()

    private val viewModel
        get() = viewModelDelegate.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent the attach flag has no effect, so the root is returned unattached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_reset_password, null, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // Needed for LiveData-backed bindings to update. The view lifecycle stops them when the
        // view is destroyed, before the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        val termsObserver = ResetPasswordTermsObserver(this)
        // Observers use the view lifecycle so a recreated view does not get duplicate observers.
        viewModel.translations.observe(viewLifecycleOwner, termsObserver)

        val statusObserver = ResetPasswordStatusObserver(this)
        viewModel.errorState.observe(viewLifecycleOwner, statusObserver)
    }
}
