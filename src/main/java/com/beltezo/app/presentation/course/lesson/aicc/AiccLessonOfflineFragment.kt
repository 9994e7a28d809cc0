/*
 * Shows an AICC lesson offline in a web view built from the shared online-lesson layout, with
 * JavaScript, DOM storage and file access enabled. The view model's web request interceptor is
 * exposed to page scripts as offlineInterceptor. Launch data goes to a setup observer and the
 * window-closed state to a completion observer, both bound to this fragment. The base lesson
 * wiring runs last with this screen's navigation id, so leaving that destination finishes the view
 * model.
 */
package com.beltezo.app.presentation.course.lesson.aicc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBindingBase
import app.lesson.aicc.offline.AiccCompletionObserver
import app.lesson.aicc.offline.AiccWebViewSetupObserver
import app.main.MainNavigator
import app.course.lesson.online.attempt.FullScreenChromeClient
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiccLessonOfflineFragment : Hilt_AiccLessonOfflineFragment() {

    lateinit var binding: WebViewBindingBase

    val viewModel: AiccLessonOfflineViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_online_lesson,
            container,
            false
        )
        // Lets bound layout expressions follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = this.viewLifecycleOwner

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccessFromFileURLs = true
                allowUniversalAccessFromFileURLs = false
                allowFileAccess = true
            }
            addJavascriptInterface(viewModel.webRequestInterceptor, "offlineInterceptor")
            // Casts the host activity to MainNavigator, so hosting this fragment in any other
            // activity fails here.
            webChromeClient =
                FullScreenChromeClient(requireActivity().window, requireActivity() as MainNavigator, binding.webViewContainer)
        }

        viewModel.launchData.observe(viewLifecycleOwner, AiccWebViewSetupObserver(this))
        viewModel.windowClosedState.observe(viewLifecycleOwner, AiccCompletionObserver(this))

        onSetupView(viewModel, R.id.aicc_lesson_offline)

        return binding.root
    }

    companion object {
        const val INVALID_ID = 0
        // The same id under the name the AICC observers and web view client read.
        const val INVALID_ID2 = INVALID_ID
    }
}
