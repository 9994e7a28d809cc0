package com.beltezo.app.presentation.account.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.account.login.SamlLoginBackClickListener
import app.account.login.SamlLoginLmsUrlClickListener
import app.account.login.SamlLoginFragmentArgs
import app.account.login.refreshAuthToken
import app.databinding.SamlLoginBinding
import com.beltezo.app.presentation.MainActivity
import com.beltezo.learn.R
import com.microsoft.appcenter.crashes.Crashes
import dagger.hilt.android.AndroidEntryPoint
import javax.net.ssl.SSLException
import timber.log.Timber

@AndroidEntryPoint
class SamlLoginFragment : Hilt_SamlLoginFragment() {
    lateinit var binding: SamlLoginBinding
    private val viewModelDelegate: Lazy<SamlLoginViewModel> = viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments take precedence and saved state is used only when there are none; with
        // neither, no URL is loaded.
        val args = arguments ?: savedInstanceState

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saml_login, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModelDelegate.value

        // Removes every stored cookie, so the login page opens without session cookies from an
        // earlier visit.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }

        val webView = binding.webView

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            // Reports the error to App Center Crashes as an SSLException, then defers to the base
            // class, which cancels the load by default.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Timber.e("SSL error $error")
                Crashes.trackError(SSLException(error.toString()), null, null)
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
                Timber.d("Loading ${webResourceRequest.url}")
                if (webResourceRequest.url.toString().startsWith("exampleapp://")) {
                    val viewModel = viewModelDelegate.value
                    launchWithLifecycle {
                        viewModel.refreshAuthToken(try {
                            webResourceRequest.url?.getQueryParameter("refreshToken") ?: ""
                        } catch (e: UnsupportedOperationException) {
                            Timber.e(e)
                            ""
                        }) {
                            // The trailing lambda starts MainActivity and finishes the hosting
                            // activity, so back does not return to this login screen.
                            startActivity(Intent(activity, MainActivity::class.java))
                            requireActivity().finish()
                        }
                    }
                    return true // prevent from loading a invalid URL
                } else {
                    view.loadUrl(webResourceRequest.url.toString())
                    return false
                }
            }
        }

        (activity as AppCompatActivity).apply {
            // The toolbar becomes the activity's action bar with an up arrow, and its navigation
            // click goes to SamlLoginBackClickListener.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        val listener = SamlLoginBackClickListener(this)
        binding.toolbar.setNavigationOnClickListener(listener)

        val lmsUrlListener = SamlLoginLmsUrlClickListener(this)
        binding.buttonLogin.setOnClickListener(lmsUrlListener)

        args?.let {
            val loginUrl = SamlLoginFragmentArgs.fromBundle(it).loginUrl
            Timber.d("Loading $loginUrl")
            binding.webView.loadUrl(loginUrl)
        } ?: Timber.e("missing SMAL login URL")

        return binding.root
    }
}
