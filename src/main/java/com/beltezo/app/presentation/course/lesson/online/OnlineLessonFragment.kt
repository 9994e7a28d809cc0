package com.beltezo.app.presentation.course.lesson.online

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBindingBase
import app.course.lesson.online.attempt.OnlineLessonBackCallback
import app.course.lesson.online.attempt.OnlineLessonStateObserver
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
open class OnlineLessonFragment: Hilt_OnlineLessonFragment() {

    override val isTransitionEnabled: Boolean = false

    val viewModel by viewModels<OnlineLessonViewModel>()

    lateinit var binding: WebViewBindingBase
    private var currentUrl: String? = null
    private var pendingUrl: String? = null
    var restoredState = false
    var lessonSource = ""
    @JvmField
    var lessonContentType = ""
    private val backPressedCallback = lazy { OnlineLessonBackCallback(this) }

    lateinit var newWebView: WebView

    companion object {
        val defaultIndex = 0
    }

    class NewWindowWebViewClient(
        private val fragment: OnlineLessonFragment
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            fragment.binding.webView.loadUrl(url) // Load the URL in the main WebView
            return true
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_online_lesson, container, false)

        binding.lifecycleOwner = viewLifecycleOwner

        val webView = binding.webView

        val webViewSettings = webView.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.domStorageEnabled = true
        webViewSettings.loadWithOverviewMode = true

        // Allow access to file:// URLs
        webViewSettings.allowFileAccess = true
        // Allow access to content:// URLs
        webViewSettings.allowContentAccess = true
        // Enable JavaScript's ability to open new windows or tabs
        webViewSettings.javaScriptCanOpenWindowsAutomatically = true
        // Do not allow JavaScript in file URLs to access other local files
        webViewSettings.allowFileAccessFromFileURLs = false
        // Do not allow JavaScript in file URLs to access content from any origin
        webViewSettings.allowUniversalAccessFromFileURLs = false
        // Enable multiple windows support
        webViewSettings.setSupportMultipleWindows(true)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val model = viewModel
                val uri = Uri.parse(url)
                // Reaching the exit page leaves the lesson
                if (model.exitPageUrl == uri?.toString()) {
                    Logger.log("match exit page URL, $uri")
                    model.markCompleteTrigger.tryEmit(true)
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {

                // Stop loading pages whose certificate cannot be verified
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                // Check if the URL ends with .pdf, .pptx, or .ppt (case-insensitive)
                return if (url.endsWith(".pdf", ignoreCase = true) ||
                    url.endsWith(".pptx", ignoreCase = true) ||
                    url.endsWith(".ppt", ignoreCase = true)
                ) {
                    // Open the link in an external app
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.log("no app to open $url")
                    }
                    true // Return true to indicate that the URL is handled
                } else {
                    // Load other URLs in the WebView
                    binding.webView.loadUrl(url)
                    true // Return true to indicate that the URL is handled
                }
            }
        }

        // Set up WebChromeClient to handle multiple windows
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {

                // Create a new WebView for the new window
                if (this@OnlineLessonFragment::newWebView.isInitialized) {
                    (newWebView.parent as? ViewGroup)?.removeView(newWebView)
                    newWebView.destroy()
                }
                newWebView = WebView(view!!.context)

                // Add the new WebView to the opening WebView
                view.addView(newWebView)

                val webSettings = newWebView.settings
                webSettings.javaScriptEnabled = true // Enable JavaScript
                webSettings.setSupportZoom(true) // Enable zoom
                webSettings.setBuiltInZoomControls(true) // Show zoom controls
                webSettings.allowContentAccess = true // Allow content access
                webSettings.allowFileAccess = true // Allow file access

                newWebView.clearCache(true)
                newWebView.clearHistory()

                // Enable multiple windows
                webSettings.setSupportMultipleWindows(true)

                // Set the new WebView as the target for the new window
                (resultMsg!!.obj as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()

                newWebView.webViewClient = NewWindowWebViewClient(this@OnlineLessonFragment)

                return true // Indicate that the new window has been handled
            }
        }

        viewModel.courseAndLesson.observe(viewLifecycleOwner, OnlineLessonStateObserver(this))

        bindViewModel(viewModel, R.id.online_lesson)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback.value)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            binding.webView.restoreState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (::binding.isInitialized) binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
