/*
 * Lets the user enter an LMS address. onViewCreated binds the view model, wires listeners that
 * receive this fragment, fills the input from the view model's lmsUrl and observes its error. When
 * a URL is stored and the forceUrlEntering flag is not set, the fragment submits by itself and
 * skips entry. Back presses close the task's matching activities, and pausing hides the keyboard.
 */
package com.beltezo.app.presentation.account.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LmsUrlBinding
import com.beltezo.learn.R
import android.os.Bundle
import app.account.login.LmsUrlCheckedListener
import app.account.login.LmsUrlClickListener
import app.account.login.LmsUrlEditorActionListener
import app.account.login.LmsUrlErrorObserver
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class LmsUrlFragment : Hilt_LmsUrlFragment() {
    val viewModel: LmsUrlViewModel by viewModels()
    lateinit var binding: LmsUrlBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lms_url, container, false
        )
        return binding.root
    }

    override fun onPause() {
        inputMethodManager.hideSoftInputFromWindow(
            binding.urlInput.windowToken,
            NO_FLAGS
        )
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setViewModel(this@LmsUrlFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            submitButton.setOnClickListener(LmsUrlClickListener(this@LmsUrlFragment))
        }
        viewModel.error.observe(viewLifecycleOwner, LmsUrlErrorObserver(this@LmsUrlFragment))

        binding.apply {
            rememberCheckBox.setOnCheckedChangeListener(LmsUrlCheckedListener(this@LmsUrlFragment))
            urlInput.setText(this@LmsUrlFragment.viewModel.lmsUrl)
            urlInput.setOnEditorActionListener(LmsUrlEditorActionListener(this@LmsUrlFragment))
        }
        // Missing arguments or a missing key both count as false, so auto-submit is allowed by
        // default.
        val forceUrlEntering = arguments?.getBoolean("forceUrlEntering", false) ?: false
        if (viewModel.hasStoredUrl && !forceUrlEntering) {
            Timber.d("skip LMS url entering")
            // performClick runs the LmsUrlClickListener set above, so that listener must be
            // attached before this point.
            binding.submitButton.performClick()
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the four views, so the layout does not shift
     * while they are hidden. The submit button is left untouched.
     */
    fun setControlsVisible(visible: Boolean) {
        val visibility: Int =
            if (visible) View.VISIBLE
            else View.INVISIBLE
        binding.titleText.visibility = visibility
        binding.urlInputLayout.visibility = visibility
        binding.subtitleText.visibility = visibility
        binding.rememberCheckBox.visibility = visibility
    }

    private val inputMethodManager: InputMethodManager by lazy {
        requireContext().getSystemService(InputMethodManager::class.java)!!
    }

    /**
     * The callback is enabled from creation and registered against the view lifecycle, so it is
     * active only while the view exists. finishAffinity closes this activity and those below it in
     * the task that share its affinity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finishAffinity()
        }
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
