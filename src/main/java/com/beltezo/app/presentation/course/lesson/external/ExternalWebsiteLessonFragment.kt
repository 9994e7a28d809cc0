/*
 * Shows an external lesson page in a WebView. onCreateView inflates the layout, enables JavaScript
 * and DOM storage, and attaches a download listener, an SSL-cancelling client and a full-screen
 * chrome client. It then hands the view model to onSetupView. Finally it observes the view model's
 * markCompleteStatus and sourceData streams for as long as the view exists.
 */
package com.beltezo.app.presentation.course.lesson.external

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBindingBase
import app.main.MainNavigator
import app.lesson.external.ExternalLessonUrlObserver
import app.lesson.external.ExternalWebsiteDownloadListener
import app.lesson.external.MarkLessonCompleteObserver
import app.course.lesson.online.attempt.FullScreenChromeClient
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExternalWebsiteLessonFragment: Hilt_ExternalWebsiteLessonFragment() {

    val viewModel by viewModels<ExternalWebsiteLessonViewModel>()

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBindingBase

    companion object {
        val initialValue = 0
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_online_lesson, container, false)

        // Ties binding-driven LiveData updates to the view's lifetime rather than the fragment's,
        // so a destroyed view receives nothing.
        binding.lifecycleOwner = viewLifecycleOwner

        val webView = binding.webView

        val webViewSettings = webView.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.domStorageEnabled = true
        webViewSettings.loadWithOverviewMode = true
        // The listener receives the WebView itself, so download handling can act on that same
        // view.
        webView.setDownloadListener(ExternalWebsiteDownloadListener(webView = webView))

        webView.webViewClient = LenientWebViewClient()
        // The `as` cast throws ClassCastException unless the host activity implements
        // MainNavigator. The container view is passed so the client has a place for full-screen
        // content.
        webView.webChromeClient = FullScreenChromeClient(
            requireActivity().window,
            requireActivity() as MainNavigator,
            binding.webViewContainer
        )

        onSetupView(viewModel, R.id.external_website_lesson)

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // not stacked when onCreateView runs again.
        viewModel.markCompleteStatus.observe(viewLifecycleOwner, MarkLessonCompleteObserver.INSTANCE)
        viewModel.sourceData.observe(viewLifecycleOwner, ExternalLessonUrlObserver(this))

        return binding.root
    }

    class LenientWebViewClient: WebViewClient() {
        /**
         * Invoked for every certificate error on any page this view loads; there is no allow path.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {

            // Stop loading pages whose certificate cannot be verified
            handler.cancel()
        }
    }
}
