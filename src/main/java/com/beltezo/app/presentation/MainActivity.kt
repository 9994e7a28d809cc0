/*
 * Hosts the signed-in screen: a navigation drawer, a toolbar and a nav host whose state comes from
 * MainViewModel LiveData, and answers the navigator, logout, session-expiry, terms and
 * error-dialog callbacks. onCreate first sends the user to LoginActivity and finishes when the
 * stored session value is blank. Otherwise it registers the view model as a lifecycle observer,
 * binds the layout and attaches observer classes that pass view-model changes back into this
 * activity. Most properties are lazy, so the layout is only set when binding is first read, and
 * views found by id exist only after that. Up presses while the drawer is locked go through a
 * queue of registered listeners before the back stack is popped.
 */
package com.beltezo.app.presentation

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController

import app.main.MainActivityBase
import app.main.MainNavigator
import app.main.AvatarClickListener
import app.main.AvatarPermissionListener
import app.main.BiometricMenuObserver
import app.main.BrandInfoObserver
import app.main.DrawerToggleClickListener
import app.main.ErrorDialogObserver
import app.main.LogoutDialogObserver
import app.main.MenuTitlesObserver
import app.main.NavBadgeObserver
import app.main.NavigationSetupObserver
import app.main.NavSyncObserver
import app.main.PermissionDialogClickListener
import app.main.SessionExpiredObserver
import app.main.SessionStateObserver
import app.main.SnackbarObserver
import app.main.ThumbnailVisibilityObserver
import app.ui.account.logout.listeners.LogoutActions
import app.ui.account.logout.listeners.SessionExpiredActions
import app.presentation.terms.TermsEventListener
import app.presentation.terms.TermsSource
import app.error.ErrorDialogActions
import app.drawer.icon.NavIconState
import app.course.detail.CourseNavigator
import app.databinding.MainBinding
import app.databinding.MainDrawerBinding
import app.data.repository.session.SessionManagerImpl
import app.ext.getStringOrEmpty
import timber.log.Timber

import com.beltezo.app.domain.type.account.FileUploadType
import com.beltezo.app.presentation.account.login.LoginActivity
import com.beltezo.app.presentation.error.ErrorDialog
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData
import com.beltezo.learn.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class MainActivity : MainActivityBase(), MainNavigator, LogoutActions, SessionExpiredActions, TermsEventListener,
                     ErrorDialogActions {

    /**
     * Resolved on first use by looking up the nav host view. That view exists only after binding
     * has set the content view, so reading this earlier fails the !! check.
     */
    val navController: NavController by lazy { findViewById<View>(R.id.navHostFragment)!!.findNavController() }

    val viewModel by viewModels<MainViewModel>()

    /**
     * The first read of this property calls setContentView. In onCreate that happens when
     * lifecycleOwner is assigned, so the logged-out path never inflates the layout.
     */
    val binding: MainBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_main) }

    val navBinding: MainDrawerBinding by lazy { binding.contentBinding }

    val drawerLayout: DrawerLayout by lazy { binding.drawerLayout }

    /**
     * Inflated without attaching to the navigation view, which is passed only so the switch gets
     * matching layout params; cancel() resets its checked state.
     */
    val biometricSwitch: SwitchMaterial by lazy {
        LayoutInflater.from(this).inflate(R.layout.partial_nav_biometric_switch_action,
            navBinding.navigationView,
            false) as SwitchMaterial
    }

    /**
     * Keeps listeners in the order they were added. onOptionsItemSelected stops at the first one
     * that returns true, so earlier listeners get the first chance to consume an up press.
     */
    private val backPressListeners = ConcurrentLinkedQueue<((Int) -> Boolean)>()

    val navigationHelper: CourseNavigator by lazy { CourseNavigator(navController, this, "") }

    /**
     * Built once and combines two listeners: a denial shows a snackbar on the nav header with a
     * button to open settings, and AvatarPermissionListener receives the same permission results.
     * Texts come from viewModel.getTerm, each given a term key and a string resource.
     */
    val cameraPermissionListener: CompositePermissionListener by lazy {
        val deniedListener = SnackbarOnDeniedPermissionListener.Builder.with(navBinding.navHeader,
            viewModel.getTerm("ChangeSettingsToAllowCameraAccess", R.string.camera_permission_denied_message))
            .withOpenSettingsButton(viewModel.getTerm("Settings", R.string.action_setting))
            .build()
        CompositePermissionListener(deniedListener, AvatarPermissionListener(this))
    }

    /**
     * The item order sets the index seen by PermissionDialogClickListener: index 0 is the camera
     * entry and index 1 is the photo entry.
     */
    val avatarSourceDialog: AlertDialog.Builder by lazy {
        val title = viewModel.getTerm("ChangeProfileImage", R.string.dialog_title_avatar_upload)
        val items = arrayOf(
            viewModel.getTerm("TakeAPicture", R.string.dialog_item_text_camera),
            viewModel.getTerm("ChooseFromPhotos", R.string.dialog_item_text_photo)
        )
        MaterialAlertDialogBuilder(this).setTitle(title).setItems(items, PermissionDialogClickListener(this))
    }

    /**
     * Activity result launchers must be registered before the activity is started, which is why
     * this is an initialised property rather than a lazy one. A null Uri, for example when the
     * picker is closed without a choice, uploads nothing.
     */
    val avatarGalleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { viewModel.uploadAvatar(it, false) }
        }

    /**
     * The temporary file is created once in the external cache directory, so every capture in this
     * activity writes to the same Uri. The authority string must match a FileProvider declared for
     * the app, or getUriForFile throws.
     */
    val avatarPhotoUri: Uri by lazy {
        val file = File.createTempFile(FileUploadType.ProfileAvatar.name, ".jpg", externalCacheDir)
        FileProvider.getUriForFile(this, "com.beltezo.app.provider", file)
    }

    val avatarCameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture only reports whether an image was saved, so the upload reads from
            // avatarPhotoUri and passes true where the gallery path passes false.
            if (it) viewModel.uploadAvatar(avatarPhotoUri, true)
        }

    override fun logout() {
        // The redirect runs as a callback that the view model receives, not straight after the
        // logout call.
        viewModel.logout { redirectToLogin() }
    }

    override fun redirectToLogin() {
        // Pops everything up to and including master_detail, so going back from login cannot
        // return to signed-in screens.
        navController.navigate(R.id.login, null, NavOptions.Builder().setPopUpTo(R.id.master_detail,
            true).build())
    }

    /**
     * Drops an unsaved toggle by setting the switch back to the value the view model holds.
     */
    override fun cancel() {
        biometricSwitch.isChecked = viewModel.biometricEnabled
    }

    var dialogFragment: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isLoggedOut()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            // Paired with removeObserver in onDestroy.
            lifecycle.addObserver(viewModel)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            // Hands over showTermsAndConditions so the view model can route the user to the terms
            // screen.
            viewModel.updateUserProfile(::showTermsAndConditions)

            // The sync action view carries a count label and an error icon; NavBadgeObserver and
            // ThumbnailVisibilityObserver later receive those two views.
            val navigationMenuActionView =
                LayoutInflater.from(this).inflate(R.layout.partial_nav_sync_action_view, navBinding.navigationView, false)

            navBinding.navigationView.menu.findItem(R.id.nav_sync).actionView = navigationMenuActionView
            val navSyncCount: TextView = navigationMenuActionView.findViewById(R.id.navSyncCount)!!
            val navSwitchError: ImageView = navigationMenuActionView.findViewById(R.id.navSyncError)!!

            // When biometrics are unsupported the menu item is hidden and its title never follows
            // translations.
            if (viewModel.biometricSupported) {
                viewModel.translations.observe(this, BiometricMenuObserver(this))
            } else {
                navBinding.navigationView.menu.findItem(R.id.nav_biometric).isVisible = false
            }

            viewModel.navMenuItems.observe(this, MenuTitlesObserver(this))

            viewModel.brandInfo.observe(this, BrandInfoObserver(this))

            binding.toolbar.let {
                // Until this runs, supportActionBar is null and the ?. calls in showTitle and
                // showMessage do nothing.
                setSupportActionBar(it)
            }

            viewModel.sessionExpiredDialog.observe(this, SessionExpiredObserver(this))

            viewModel.resumeCourseNavigation.observe(this, SessionStateObserver(this))

            viewModel.courseIdsWithOfflineProgress.observe(this, NavigationSetupObserver(this))
            viewModel.errorDialogParams.observe(this, ErrorDialogObserver(this))

            drawerLayout.addDrawerListener(DrawerStateListener())
            navBinding.avatarImage.setOnClickListener(DrawerToggleClickListener(this))

            viewModel.isSyncing.observe(this, NavSyncObserver(this))

            viewModel.syncAllMessage.observe(this, SnackbarObserver(this))
            viewModel.navDrawerIconWithFlag.observe(this, ThumbnailVisibilityObserver(navSwitchError))
            viewModel.navDrawerState.observe(this, NavBadgeObserver(this, navSyncCount))
            viewModel.logoutDialogParams.observe(this, LogoutDialogObserver(this))

            navBinding.navHeader.setOnClickListener(AvatarClickListener(this))

            // Sets the header width at creation; onConfigurationChanged sets it again.
            updateDrawerWidth()
        }
    }

    private fun showTermsAndConditions(data: TermsAndConditionsViewData) {
        // bundleOf throws for value types that a Bundle cannot hold, so the data is passed under
        // the key termsAndConditionsData in a form a Bundle accepts.
        navController.navigate(R.id.action_show_terms_and_conditions,
            bundleOf("termsAndConditionsData" to data))
    }

    // No stored session value means the user has to sign in first
    private fun isLoggedOut() = (viewModel.sessionRepository as SessionManagerImpl).storage
        .getStringOrEmpty("123a0901-57f4-4227-b6d9-bbc62dd93d5a").isBlank()

    override fun onDestroy() {
        // The observer is removed before super so the view model stops following this lifecycle
        // before teardown.
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    /**
     * For home with the drawer unlocked, the drawer opens. When it is locked, listeners are asked
     * in order; if none returns true, the nav controller pops. Home always returns true, and other
     * items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("$this.onOptionsItemSelected(${item.title}[${item.itemId}])")
        return when (item.itemId) {
            android.R.id.home -> {
                if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    drawerLayout.openDrawer(GravityCompat.START)
                } else {
                    Timber.d("Popping back stack from ${navController.currentDestination}")

                    // any() stops at the first true, so later listeners are not called once one
                    // has handled the press.
                    val result = backPressListeners.any { action -> action.invoke(item.itemId) }

                    if (!result) {
                        navController.popBackStack()
                    }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * User acceptance clears the whole nav_graph and shows the course list as the single top
     * destination. CourseDownload starts a download only when a course id is present, and other
     * sources do nothing.
     */
    override fun onAccepted(type: TermsSource, courseId: String?) {
        Timber.d("onAgree $type")
        when (type) {
            TermsSource.User -> navController.navigate(R.id.action_show_course_list, null,
                NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.nav_graph, true).build())
            TermsSource.CourseDownload -> courseId?.let { viewModel.downloadCourse(it) }
            else -> {}
        }
    }

    /**
     * When the user declines their own terms they are logged out. Declining course-detail terms
     * returns to the course list with the graph cleared, and other sources are ignored.
     */
    override fun onCancelled(type: TermsSource) {
        Timber.d("onDisagree $type")
        when (type) {
            TermsSource.User -> { logout() }
            TermsSource.CourseDetails -> {
                navController.navigate(R.id.action_show_course_list, null,
                    NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.nav_graph, true).build())
            }
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDrawerWidth()
    }

    // The drawer header spans the window width without the system bars
    private fun updateDrawerWidth() {
        // On API 30 and newer, a window 1080 px wide with insets of 0 px on the left and 126 px on
        // the right gives 954. Older versions take the full widthPixels of the default display
        // without subtracting anything.
        navBinding.headerLayout.layoutParams =
            (navBinding.headerLayout.layoutParams as DrawerLayout.LayoutParams).apply {
                width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.let { windowMetric ->
                        windowMetric.bounds.width() - windowMetric.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()).let { insets -> insets.left + insets.right }
                    }
                } else DisplayMetrics().let { displayMetric ->
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getMetrics(displayMetric)
                    displayMetric.widthPixels
                }
            }
    }

    /**
     * Sets enableDrawer to false, so the toolbar shows the given icon and description instead of
     * the drawer icon.
     */
    override fun setMenuItemTitle(buttonIcon: Int, buttonDescription: String) {
        Timber.d("Enabling Up Button with description '${buttonDescription}'")

        viewModel.navBarState.value = NavIconState(false, buttonIcon, buttonDescription)
    }

    /**
     * Only publishes the drawer icon state with enableDrawer true. The drawer itself opens in
     * onOptionsItemSelected when home is pressed.
     */
    override fun openDrawer() {
        Timber.d("Enabling drawer")

        viewModel.navBarState.value =
            NavIconState(
                enableDrawer = true,
                icon = R.drawable.ic_navigation_drawer_v2,
                description = viewModel.getTerm("Open", R.string.action_open)
            )
    }

    /**
     * Hides the header image; refreshMenu shows it again.
     */
    override fun closeDrawer() {
        binding.headerImage.visibility = View.GONE
    }

    override fun refreshMenu() {
        binding.headerImage.visibility = View.VISIBLE
    }

    override fun showTitle(value: String) {
        Timber.d("toolbarTitle.set($value)")

        supportActionBar?.title = value
    }

    override fun showMessage(value: String) {
        Timber.d("toolbarSubtitle.set($value)")
        supportActionBar?.subtitle = value
    }

    /**
     * Hides or shows the whole toolbar, not only a sync control.
     */
    override fun setSyncEnabled(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun addBackPressListener(listener: ((Int) -> Boolean)) {
        // The same function can be added more than once, and it is then asked once per entry.
        backPressListeners.add(listener)
    }

    /**
     * Removal matches by equality, so the same function instance passed to addBackPressListener
     * must be passed here. A listener added twice needs two removals.
     */
    override fun removeBackPressListener(listener: ((Int) -> Boolean)) {
        backPressListeners.remove(listener)
    }

    /**
     * Every callback is empty, so attaching it in onCreate has no effect on drawer behaviour.
     */
    class DrawerStateListener : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerOpened(drawerView: View) {}
        override fun onDrawerClosed(drawerView: View) {}
        override fun onDrawerStateChanged(newState: Int) {}
    }

    /**
     * Dismisses the dialog and does nothing else.
     */
    override fun onPositiveAction(errorDialog: ErrorDialog) {
        errorDialog.dismiss()
    }

    /**
     * Chooses the action by errorType. Download and sync retries need a course id and do nothing
     * without one, disk opens the system storage settings, and generic or unknown types do
     * nothing.
     */
    override fun onRetry(errorDialog: ErrorDialog, courseId: String?) {
        when (errorDialog.errorType) {
            "download" -> courseId?.let { viewModel.downloadCourse(it) }
            "disk" -> startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
            "generic" -> { /** do nothing **/ }
            "sync" -> courseId?.let { viewModel.syncCourse(it) }
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }

}
