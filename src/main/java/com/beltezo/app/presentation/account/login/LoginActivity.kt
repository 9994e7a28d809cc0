/*
 * Shows the login layout and passes the activity-scoped LoginViewModel's brand info to a
 * BrandStatusObserver, which receives updates only while this activity's lifecycle is active.
 */
package com.beltezo.app.presentation.account.login

import android.os.Bundle
import androidx.activity.viewModels
import app.account.login.BrandStatusObserver
import app.account.login.LoginBaseActivity
import com.beltezo.learn.R

class LoginActivity : LoginBaseActivity() {
    private val viewModelDelegate: Lazy<LoginViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val observer = BrandStatusObserver(this)
        viewModelDelegate.value.brandInfo.observe(this, observer)
    }
}
