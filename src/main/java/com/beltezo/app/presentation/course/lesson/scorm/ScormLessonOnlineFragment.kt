/*
 * Shows an online SCORM lesson in a WebView and signals completion when the player reaches the
 * view model's exit URL. The lesson URL arrives from the view model through
 * ScormOnlineUrlObserver. The WebViewClient checks every finished page against exitUrl and emits
 * on markCompleteTrigger when they match. Pop-up windows get a single child WebView whose
 * navigations are loaded back into the main WebView. The toolbar home item loads the exit URL
 * while the fragment is resumed, and WebView history is kept across recreation through the
 * instance-state bundle.
 */
package com.beltezo.app.presentation.course.lesson.scorm

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.course.lesson.scorm.offline.ScormOnlineIdObserver
import app.course.lesson.scorm.offline.ScormOnlineUrlObserver
import app.databinding.WebViewBindingBase
import app.main.MainNavigator
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ScormLessonOnlineFragment : Hilt_ScormLessonOnlineFragment() {

    private val viewModel: ScormLessonOnlineViewModel by viewModels()

    override val isTransitionEnabled = false

    lateinit var binding: WebViewBindingBase

    /**
     * Holds the pop-up WebView. Each onCreateWindow destroys the previous one before creating a
     * new one, so at most one exists at a time.
     */
    private lateinit var newWebView: WebView

    /**
     * Lazy, so one observer instance is reused for every pop-up redirect. Repeated observe calls
     * with the same observer and owner do not register it a second time.
     */
    private val idObserver by lazy { ScormOnlineIdObserver(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_online_lesson, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            allowFileAccess = true
            allowContentAccess = true
            // Without multiple-window support WebView never calls onCreateWindow. Automatic window
            // opening lets window.open calls from the lesson reach it.
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            setSupportMultipleWindows(true)
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The page URL is compared in its parsed string form against exitUrl exactly, so
                // the exit URL with an added query string would not match.
                val uri = Uri.parse(url)
                with(viewModel) {
                    // Reaching the exit page means the lesson player is done
                    if (exitUrl == uri?.toString()) {
                        Timber.d("match exit page URL, $uri")
                        // tryEmit does not suspend, which is needed because this callback is not a
                        // coroutine.
                        markCompleteTrigger.tryEmit(true)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Every navigation is kept inside this same WebView. Returning true tells WebView
                // the app has already handled the load.
                val url = request?.url.toString()
                view?.loadUrl(url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError?,
            ) {
                Log.d("ScormErr", "$error")
                // Cancels the load on any certificate error instead of proceeding.
                handler.cancel()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                Log.d("ScormError", "${error}${error?.errorCode}")
                Log.d("ScormError", "$error")
                // A toast is shown for each failed request, and WebView reports subresource
                // failures here as well as page failures.
                Toast.makeText(requireContext(), "$error", Toast.LENGTH_SHORT).show()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Pop-up windows are opened in a child WebView
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?,
            ): Boolean {
                // The check is needed because a lateinit field throws if read before its first
                // assignment. The earlier pop-up is detached and destroyed first.
                if (::newWebView.isInitialized) {
                    (newWebView.parent as? ViewGroup)?.removeView(newWebView)
                    newWebView.destroy()
                }
                newWebView = WebView(view!!.context)
                view.addView(newWebView)
                newWebView.settings.javaScriptEnabled = true
                newWebView.settings.setSupportZoom(true)
                newWebView.settings.builtInZoomControls = true
                newWebView.settings.allowContentAccess = true
                newWebView.settings.allowFileAccess = true
                newWebView.settings.allowFileAccessFromFileURLs = true
                newWebView.settings.allowUniversalAccessFromFileURLs = true
                newWebView.settings.setSupportMultipleWindows(true)
                // Setting the transport's webView and then sending the message is how WebView
                // binds the requested window to newWebView. Returning true below confirms the
                // window was created.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()

                newWebView.webViewClient = (object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // When the pop-up navigates, the lesson-details observer is registered and
                        // the target URL is loaded into the main WebView rather than the pop-up.
                        viewModel.lessonDetails.observe(viewLifecycleOwner, idObserver)
                        binding.webView.loadUrl("$url")
                        return true
                    }
                })

                return true
            }

        }
        viewModel.lessonUrl.observe(viewLifecycleOwner, ScormOnlineUrlObserver(this))
        onSetupView(viewModel, R.id.scorm_lesson_online)
        return binding.root
    }

    override fun onResume() {
        // Registered only while resumed, so home presses reach this fragment only when it is in
        // the foreground.
        super.onResume()
        (requireActivity() as MainNavigator).addBackPressListener(menuItemHandler)
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as MainNavigator).removeBackPressListener(menuItemHandler)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bundle is non-null only when the fragment is being recreated, so a fresh start keeps
        // the URL from lessonUrl.
        savedInstanceState?.let {
            binding.webView.restoreState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The guard avoids a lateinit access error if state is saved before the view was ever
        // inflated.
        if (::binding.isInitialized) binding.webView.saveState(outState)
    }

    /**
     * Returns true to consume the press. For example, android.R.id.home loads exitUrl and returns
     * true, while any other id returns false and is left to other listeners.
     */
    private val menuItemHandler: (menuItem: Int) -> Boolean = {
        if (it == DEFAULT_VALUE) {
            binding.webView.loadUrl(viewModel.exitUrl)
            true
        } else
            false
    }

    companion object {
        val DEFAULT_VALUE: Int = android.R.id.home
    }
}
