/*
 * Displays terms passed in as arguments: the caption as text and the terms body as HTML in a web
 * view, with agree and disagree wired to click listeners. The outcome is reported only in
 * onDestroy, through the host activity when it implements TermsEventListener, and the accepted
 * flag chooses which callback runs.
 */
package com.beltezo.app.presentation.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.TermsAndConditionsBinding
import app.presentation.terms.TermsAcceptClickListener
import app.presentation.terms.TermsBackClickListener
import app.presentation.terms.TermsEventListener
import com.beltezo.learn.R

/**
 * Shows terms to accept. Agree accepts them on the LMS and goes back, disagree goes back; the host
 * activity hears the result when the screen closes.
 */
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment() {

    @JvmField
    val viewModelLazy: Lazy<TermsAndConditionsViewModel> = viewModels()

    /**
     * Left false, any close of the screen reports onCancelled.
     */
    @JvmField
    var accepted = false

    /**
     * Read from the arguments on each access; the !! throws if the fragment was created without
     * this parcel.
     */
    private val data: TermsAndConditionsViewData
        get() = requireArguments().getParcelable("termsAndConditionsData")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TermsAndConditionsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conditions, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModelLazy.value)
        binding.termsCaption.text = data.message
        binding.termsText.loadDataWithBaseURL(null, data.label, "text/html", "UTF-8", null)
        binding.agreeButton.setOnClickListener(TermsAcceptClickListener(this, data))
        binding.disagreeButton.setOnClickListener(TermsBackClickListener(this))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val listener = activity as? TermsEventListener ?: return
        // A configuration change destroys and recreates the fragment without closing the screen,
        // so no result is reported then.
        if (activity?.isChangingConfigurations == true) return
        if (accepted) listener.onAccepted(data.source, data.courseId) else listener.onCancelled(data.source)
    }
}
