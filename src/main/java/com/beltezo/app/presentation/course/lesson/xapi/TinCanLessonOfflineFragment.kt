/*
 * Shows an offline xAPI lesson in a WebView inflated from the online lesson layout. JavaScript and
 * DOM storage are enabled, and local file access is allowed, but file-URL pages are denied
 * cross-file and cross-origin access. The view model's uiStateHolder is exposed to page scripts
 * under a fixed name. The view model's launchState and loading streams are observed with the
 * view's lifecycle.
 */
package com.beltezo.app.presentation.course.lesson.xapi

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.main.MainNavigator
import app.course.lesson.online.attempt.FullScreenChromeClient
import app.ui.xapi.offline.NavigateUpObserver
import app.ui.xapi.offline.WebViewSetupObserver
import com.beltezo.learn.R
import app.databinding.WebViewBindingBase
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TinCanLessonOfflineFragment : Hilt_TinCanLessonOfflineFragment() {

  val viewModel by viewModels<TinCanLessonOfflineViewModel>()

  lateinit var binding: WebViewBindingBase

  /**
   * JavaScript is enabled on purpose below, so the lint warning is suppressed.
   */
  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = DataBindingUtil.inflate<WebViewBindingBase>(
      inflater, R.layout.fragment_online_lesson, container, false
    ).apply {
      // Binding LiveData follows the view's lifecycle, not the fragment's, so it stops when the
      // view is destroyed.
      lifecycleOwner = viewLifecycleOwner
    }
    val browser = binding.webView
    val settings = browser.settings
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    // File pages may load local files but cannot reach other files or origins from script.
    settings.setAllowFileAccessFromFileURLs(false)
    settings.setAllowUniversalAccessFromFileURLs(false)
    settings.allowFileAccess = true
    // The interface is registered before launchState is observed, so a page loaded afterwards can
    // reach it. Page scripts must use exactly the name offlineInterceptor.
    browser.addJavascriptInterface(viewModel.uiStateHolder, "offlineInterceptor");
    // The cast fails at runtime if the host activity does not implement MainNavigator.
    browser.webChromeClient = FullScreenChromeClient(
      requireActivity().window,
      requireActivity() as MainNavigator,
      binding.webViewContainer,
    )
    viewModel.launchState.observe(viewLifecycleOwner, WebViewSetupObserver(this))

    viewModel.loading.observe(
      viewLifecycleOwner,
      NavigateUpObserver(this)
    )
    bindViewModel(viewModel, R.id.xapi_offline_lesson)

    return binding.root
  }

}
