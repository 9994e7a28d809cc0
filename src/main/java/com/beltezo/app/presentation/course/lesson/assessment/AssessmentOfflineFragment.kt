/*
 * Shows an offline assessment inside a WebView and keeps the screen in step with its view model.
 * The web view runs JavaScript with DOM storage and file-URL access, and the view model's
 * loadingHandler is exposed to page scripts as offlineInterceptor. Each submit event from the view
 * model raises a warning dialog, and package results go to an AssessmentOfflineObserver bound to
 * this fragment. While the fragment is resumed, back presses walk the web view's history first.
 */
package com.beltezo.app.presentation.course.lesson.assessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBindingBase
import app.main.MainNavigator
import app.course.lesson.assessment.offline.AssessmentOfflineObserver
import app.course.lesson.online.attempt.FullScreenChromeClient
import com.beltezo.learn.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class AssessmentOfflineFragment : Hilt_AssessmentOfflineFragment() {

    val viewModel: AssessmentOfflineViewModel by viewModels()

    /**
     * Assigned only in onCreateView; backHandler reads it, so the handler must not run before the
     * view exists.
     */
    lateinit var binding: WebViewBindingBase

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_online_lesson, container, false)
        // Ties data-binding updates to the view's lifecycle, not the fragment's, so they stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            @Suppress("DEPRECATION")
            run {
                // Lets pages loaded from file URLs read other local files and reach any origin.
                settings.allowFileAccessFromFileURLs = true
                settings.allowUniversalAccessFromFileURLs = true
                settings.allowFileAccess = true
            }
            webChromeClient = FullScreenChromeClient(
                requireActivity().window,
                requireActivity() as MainNavigator,
                binding.webViewContainer
            )
            // Page scripts see this object only from the next page load onward.
            addJavascriptInterface(viewModel.loadingHandler, "offlineInterceptor")
        }

        launchWithLifecycle {
            viewModel.submitEvents.collect {
                // Every emitted event builds and shows a new dialog, and the OK button only
                // dismisses it.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(
                        viewModel.getTerm(
                            "PendingEvaluation",
                            R.string.assessment_pending_warning_title
                        )
                    )
                    .setMessage(
                        viewModel.getTerm(
                            "PendingSync",
                            R.string.assessment_pending_warning_text
                        )
                    )
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }

        viewModel.packageResult.observe(viewLifecycleOwner, AssessmentOfflineObserver(this))

        onSetupView(viewModel, R.id.assessment_lesson_offline)

        return binding.root
    }

    override fun onPause() {
        // Removed here and re-added in onResume, so the listener is registered only while the
        // fragment is resumed.
        toolbarController?.removeBackPressListener(backHandler)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        toolbarController?.addBackPressListener(backHandler)
    }

    // Navigates back inside the web view; returns whether the back press was consumed
    val backHandler: (Int) -> Boolean = {
        val webview = binding.webView
        if (webview.canGoBack()) {
            webview.goBack()
            true
        } else {
            // No history is left, so the press is reported as not consumed.
            false
        }
    }
}
