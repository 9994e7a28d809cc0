/*
 * Shows an offline SCORM lesson in a WebView, using the shared online-lesson layout, with
 * JavaScript, DOM storage and file-URL access turned on for locally stored content. The launch
 * package observed from the view model goes to ScormOfflineLaunchObserver, and each link the page
 * follows is passed to the view model's processPage. While resumed, the fragment registers
 * homeClickHandler with the activity's MainNavigator and removes it on pause, so the handler only
 * acts while this lesson is in front.
 */
package com.beltezo.app.presentation.course.lesson.scorm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBindingBase
import app.main.MainNavigator
import app.course.lesson.online.attempt.FullScreenChromeClient
import app.course.lesson.scorm.offline.ScormOfflineLaunchObserver
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScormLessonOfflineFragment : Hilt_ScormLessonOfflineFragment() {

    lateinit var binding: WebViewBindingBase

    val viewModel: ScormLessonOfflineViewModel by viewModels()

    // Ends the SCORM session in the page before navigating home
    private val homeClickHandler: (Int) -> Boolean = {
        if (it == android.R.id.home) {
            // The script's result callback is empty, so the return value is ignored; returning
            // true reports the home id as handled, while any other id yields false.
            binding.webView.evaluateJavascript("BelteZo.Absorb.Learn.CoursePlayer.Scorm.Api.prototype.Terminate();") { }
            true
        } else {
            false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment returns the root itself from onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_online_lesson,
            container,
            false
        )
        // Tying bindings to the view lifecycle stops LiveData updates once the view is destroyed,
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.webView.run {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccessFromFileURLs = true
                // File pages may read other local files, but their scripts are not allowed to
                // reach content from any other origin.
                allowUniversalAccessFromFileURLs = false
                allowFileAccess = true
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Returning false lets the WebView load the URL itself; processPage always
                    // returns false, so every link loads in place.
                    return viewModel.processPage(request?.url)
                }
            }
            webChromeClient = FullScreenChromeClient(requireActivity().window, requireActivity() as MainNavigator, binding.webViewContainer)
        }
        // The observer is bound to the view lifecycle, so a recreated view gets a fresh observer
        // and no stale one lingers.
        viewModel.lessonLaunchPackage.observe(viewLifecycleOwner, ScormOfflineLaunchObserver(this))
        bindViewModel(viewModel, R.id.scorm_lesson_offline)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as MainNavigator).removeBackPressListener(homeClickHandler)
    }

    override fun onResume() {
        // Registered here and removed in onPause, so each resume adds the listener exactly once.
        super.onResume()
        (requireActivity() as MainNavigator).addBackPressListener(homeClickHandler)
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
