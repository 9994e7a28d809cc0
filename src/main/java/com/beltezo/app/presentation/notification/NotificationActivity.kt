/*
 * Hosts the notification screen: a toolbar with an up arrow and a non-swipeable pager of message
 * tabs, wired to NotificationViewModel through data binding. onCreate sets everything up. After
 * that the view model drives the screen through two observers, one for brand info and one that
 * shows a session-expired dialog. redirectToLogin, reached through SessionExpiredActions, replaces
 * this screen with the login screen.
 */
package com.beltezo.app.presentation.notification

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.NotificationsBinding
import app.notification.BrandTabObserver
import app.notification.NotificationActivityBase
import app.notification.NotificationPagerAdapter
import app.notification.NotificationTabConfigurator
import app.ui.account.logout.listeners.SessionExpiredActions
import com.beltezo.app.presentation.account.login.LoginActivity
import com.beltezo.app.presentation.account.logout.SessionExpiredDialogFragment
import com.beltezo.learn.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationActivity : NotificationActivityBase(),
    SessionExpiredActions {
    private val viewModel by viewModels<NotificationViewModel>()

    /**
     * The content view is set on first access, which happens in onCreate after super.onCreate.
     */
    val binding: NotificationsBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_notification
        )
    }

    companion object {
        const val NONE_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.notificationViewModel = viewModel
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.viewPager.isUserInputEnabled = false
        // The page count is read from the tabs the layout holds before the mediator below
        // attaches.
        binding.viewPager.adapter =
            NotificationPagerAdapter(this, binding.tabLayout.tabCount)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            NotificationTabConfigurator.INSTANCE
        ).attach()

        viewModel.brandInfo.observe(this, BrandTabObserver(this))

        // A session that expires while the messages load asks the learner to sign in again.
        viewModel.sessionExpiredDialog.observe(this) { params ->
            SessionExpiredDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("params", params) }
                // Not cancelable, so the dialog cannot be dismissed by a back press or an outside
                // tap.
                isCancelable = false
            }.show(supportFragmentManager, "SessionExpiredDialog")
        }
    }

    override fun redirectToLogin() {
        finish()
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login screen in the task
        // instead of stacking a second one.
        startActivity(Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
