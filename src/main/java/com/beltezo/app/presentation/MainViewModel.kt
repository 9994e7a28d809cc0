/*
 * Extends SessionViewModel with the main screen's state, mostly LiveData built from repositories
 * and WorkManager. Drawer titles and header models combine translations, brand, user profile and
 * offline lesson ids. Sync progress, the result snackbar data and the error icon all come from one
 * sync status stream. The avatar spinner comes from work tagged for FileUploadWorker, and error
 * dialogs are mapped from the base class's error events. resumeCourseNavigation picks where to
 * reopen the app and keeps a lesson target that bindNavigator consumes once. Commands launch named
 * coroutines whose bodies live in separate classes.
 */
package com.beltezo.app.presentation

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.biometric.BiometricLoginManager
import app.brand.usecase.BrandRepositoryHolder
import app.brand.usecase.UpdateBrandUseCase
import app.course.detail.CourseNavigator
import app.course.offline.CourseSyncRepository
import app.course.offline.FileUploadFlow
import app.data.offline.OfflineLessonRepository
import app.data.mapper.account.UserProfileRepositoryImpl
import app.data.repository.session.SessionManagerImpl
import app.data.session.SessionRepository
import app.data.user.UserProfileRepository
import app.domain.session.SessionUseCase
import app.domain.sync.CourseSyncDependencies
import app.domain.sync.SyncCompletionFlagMapper
import app.domain.terms.TermsUseCase
import app.domain.terms.UpdateTermsUseCase
import app.domain.usecase.account.AvatarClaimMapFlow
import app.domain.usecase.account.AvatarStageFilterFlow
import app.domain.usecase.account.LogoutUseCase
import app.domain.usecase.user.UserProfileUseCase
import app.drawer.icon.NavIconState
import app.drawer.icon.UserDrawerBuildPackage
import app.drawer.icon.UserDrawerIconModel
import app.drawer.icon.UserProfileModel
import app.error.CourseDownloadErrorModel
import app.error.CourseSyncErrorModel
import app.error.ErrorDialogModel
import app.error.NotEnoughStorageModel
import app.main.MainEvent
import app.main.MenuIconState
import app.main.PerformLogoutCoroutine
import app.main.SessionViewModel
import app.main.SyncResultNotification
import app.main.TermsAndConditionsUseCase
import app.main.UpdateBrandCoroutine
import app.main.UpdateTermsCoroutine
import app.main.ValidateUserCoroutine
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import coil.ImageLoader
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.type.course.offline.SyncAllStatus
import com.beltezo.app.domain.workers.FileUploadWorker
import com.beltezo.app.presentation.account.logout.LogoutDialogParams
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData
import com.beltezo.learn.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * View model of the main screen: drawer header and menu, sync all, profile picture upload, sign-out,
 * session expiry, error dialogs and the resume of the last course.
 */
class MainViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    sessionExpiredUseCase: SessionUseCase,
    appWorkManager: CourseSyncRepository,
    val logoutUseCase: LogoutUseCase,
    val updateBrandUseCase: UpdateBrandUseCase,
    val updateTermsUseCase: UpdateTermsUseCase,
    val userProfileUseCase: UserProfileUseCase,
    val termsAndConditionsUseCase: TermsAndConditionsUseCase,
    @JvmField val biometricHelper: BiometricLoginManager,
    val sessionRepository: SessionRepository,
    private val imageLoader: ImageLoader,
    private val userProfileRepository: UserProfileRepository,
    offlineLessonRepository: OfflineLessonRepository,
    @JvmField val syncDependencies: CourseSyncDependencies,
    versionName: String
) : SessionViewModel(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase,
    sessionExpiredUseCase, appWorkManager), DefaultLifecycleObserver {

    private val workManager = appWorkManager.workManager

    /**
     * Read once at construction; later changes to device biometrics or the setting do not update
     * it.
     */
    @JvmField
    val biometricSupported: Boolean = biometricHelper.canAuthenticate()

    @JvmField
    val biometricEnabled: Boolean = biometricHelper.isBiometricLoginEnabled

    /**
     * The version name given at construction, wrapped once and never set again here.
     */
    @JvmField
    val versionText: LiveData<String> = MutableLiveData(versionName)

    /** The up/drawer icon that MainActivity sets through its MainNavigator calls. */
    val navBarState = MutableLiveData(NavIconState(true, R.drawable.ic_navigation_drawer_v2,
        getTerm("Open", R.string.action_open)))

    /** Set by the drawer's logout item; LogoutDialogObserver shows the dialog. */
    @JvmField
    val logoutDialogParams = MutableLiveData<LogoutDialogParams>()

    /**
     * Each title comes from the translations, falling back to the bundled string when the key is
     * absent; for example, no "SyncAll" entry gives R.string.nav_sync.
     */
    val navMenuItems: LiveData<Map<Int, String>> = translations.map {
        mapOf(
            R.id.nav_sync to (it["SyncAll"] ?: getString(R.string.nav_sync)),
            R.id.logout to (it["Logout"] ?: getString(R.string.nav_logout))
        )
    }

    /** The course, or lesson, that was open when the app stopped last time. */
    val resumeCourseNavigation: LiveData<MainEvent> = liveData {
        // The casts require the concrete repository classes and throw ClassCastException
        // otherwise.
        val storage = (sessionRepository as SessionManagerImpl).storage
        val userId = storage.getString("6c4b81cd-deae-4265-a720-d5b2c19f664f", null)
        val courseId = storage.getString("e83c5bff-acef-41c4-8218-564b41a1acfb", null)
        val courseType = storage.getString("86299821-0ff0-4a0d-a76c-b196b2bbec31", null)
        val lessonId = storage.getString("e4c36ac6-8d18-41a5-9fb1-be981308c6b8", null)
        val currentUserId = (userProfileRepository as UserProfileRepositoryImpl).getUserId()
        // A target is used only when course id and type are present and the stored user id equals
        // the signed-in user's. With no lesson id the course details open; otherwise a lesson
        // event is emitted and also kept in pendingLesson. CourseType.valueOf throws if the stored
        // name matches no constant.
        emit(
            if (courseId.isNullOrBlank() || courseType.isNullOrBlank() || userId != currentUserId) MainEvent.IdleEvent.INSTANCE
            else if (lessonId.isNullOrBlank()) MainEvent.CourseDetailsEvent(courseId, CourseType.valueOf(courseType))
            else MainEvent.LessonDetailsEvent(courseId, CourseType.valueOf(courseType), lessonId).also { pendingLesson = it }
        )
    }

    /**
     * Set by the lesson branch above and cleared by bindNavigator, so a navigator receives the
     * lesson's course at most once.
     */
    private var pendingLesson: MainEvent.LessonDetailsEvent? = null

    /**
     * Drops null ids and duplicates; the set's size becomes the offline count in the drawer
     * header.
     */
    val courseIdsWithOfflineProgress: LiveData<Set<String>> =
        offlineLessonRepository.observeOfflineLessonIds().map { ids -> ids.filterNotNull().toSet() }

    private val syncAllStatus: LiveData<SyncAllStatus> = appWorkManager.observeSyncAllStatus()

    val isSyncing: LiveData<Boolean> = syncAllStatus.map { it.isSyncAllInProgress }

    /** Once a sync of all courses that the learner started has ended (the flag NavigationItemListener sets). */
    val syncAllMessage: LiveData<SyncResultNotification> = syncAllStatus.switchMap {
        // Each status passes through SyncCompletionFlagMapper, whose result the unchecked cast
        // treats as a LiveData of statuses. switchMap moves to the new one on every status.
        @Suppress("UNCHECKED_CAST") (SyncCompletionFlagMapper<SyncAllStatus, SyncAllStatus>(syncDependencies).apply(it) as LiveData<SyncAllStatus>)
    }.map {
        // An error gives the translated failure text with red, otherwise the success text with
        // grey. Both use white and Snackbar.LENGTH_LONG.
        if (it.hasError)
            SyncResultNotification(getTerm("SyncFailed", R.string.sync_error_message),
                ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.white), Snackbar.LENGTH_LONG)
        else
            SyncResultNotification(getTerm("Success", R.string.success),
                ContextCompat.getColor(context, R.color.grey), ContextCompat.getColor(context, R.color.white), Snackbar.LENGTH_LONG)
    }

    /**
     * Pairs the error flag with drawables created anew on each status: the sync error icon and a
     * white oval.
     */
    val navDrawerIconWithFlag: LiveData<Pair<Boolean, MenuIconState>> = syncAllStatus.map {
        Pair(it.hasError, MenuIconState(ContextCompat.getDrawable(context, R.drawable.ic_sync_error),
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.white))
            }))
    }

    private val userProfile = (userProfileRepository as UserProfileRepositoryImpl).profileState.asLiveData()

    /**
     * The header package is rebuilt whenever any of the four sources emits.
     */
    val navDrawerState: LiveData<UserDrawerIconModel> = MediatorLiveData<UserDrawerBuildPackage>().apply {
        val update = {
            val icon = navBarState.value
            val profile = userProfile.value
            if (icon != null && profile != null) {
                // Nothing is posted until both the nav icon and the profile exist. A missing
                // offline id set counts as 0, and the brand may be null.
                value = UserDrawerBuildPackage(icon, courseIdsWithOfflineProgress.value?.size ?: 0, profile, brandInfo.value)
            }
        }
        addSource(navBarState) { update() }
        addSource(userProfile) { update() }
        addSource(courseIdsWithOfflineProgress) { update() }
        addSource(brandInfo) { update() }
    }.switchMap { pkg -> liveData { emit(UserDrawerIconModel.newInstance(context, imageLoader, pkg)) } }

    @JvmField
    val brandProfileState: LiveData<UserProfileModel> = MediatorLiveData<Pair<app.data.user.UserProfile?, com.beltezo.app.domain.type.brand.BrandInfo?>>().apply {
        // Either source emits a pair with the latest value of the other. The model is built only
        // for a non-null profile, so a brand arriving first emits nothing.
        addSource(userProfile) { value = Pair(it, brandInfo.value) }
        addSource(brandInfo) { value = Pair(userProfile.value, it) }
    }.switchMap { (profile, info) ->
        liveData { if (profile != null) emit(UserProfileModel.newInstance(context, profile, imageLoader, info)) }
    }

    /**
     * True while any tagged upload work is enqueued, running or blocked, since isFinished covers
     * only succeeded, failed and cancelled.
     */
    @JvmField
    val avatarUploading: LiveData<Boolean> =
        workManager.getWorkInfosByTagLiveData(FileUploadWorker.TAG ?: "FileUploadWorker").map { infos ->
            infos.any { !it.state.isFinished }
        }

    @JvmField
    val errorDialogParams: LiveData<ErrorDialogModel> = MediatorLiveData<ErrorDialogModel>().apply {
        // Tries the storage, download and sync error factories in that order and posts the first
        // non-null model. An error none of them recognise shows no dialog. Missing translations
        // give an empty map.
        addSource(getErrorEventLiveData()) { t ->
            val terms = translations.value ?: emptyMap()
            (NotEnoughStorageModel.fromThrowable(t, terms)
                ?: CourseDownloadErrorModel.fromThrowable(context, t, terms)
                ?: CourseSyncErrorModel.fromThrowable(context, t, terms))?.let { value = it }
        }
    }

    /** Enqueues the upload of the picked or taken picture; the header shows a spinner meanwhile. */
    fun uploadAvatar(uri: Uri, fromCamera: Boolean) {
        timber.log.Timber.d("upload avatar $uri, camera: $fromCamera")
        // The picture's URI goes in as string input, under the same tag avatarUploading watches.
        val request = OneTimeWorkRequestBuilder<FileUploadWorker>()
            .setInputData(workDataOf("uri" to uri.toString()))
            .addTag(FileUploadWorker.TAG ?: "FileUploadWorker")
            .build()
        workManager.enqueue(request)
        // the claimed file becomes the LMS avatar, and the refreshed profile the header's picture;
        // only the finished work carries the file's id (its FileClaimed progress comes without it)
        launchWithName("avatar") {
            // Waits for the request's first finished WorkInfo and runs it through the upload,
            // stage filter and claim stages. first() takes the first Boolean emitted, and the
            // profile is refreshed only when that value is true.
            val claimed = AvatarClaimMapFlow(AvatarStageFilterFlow(FileUploadFlow(workManager.getWorkInfoByIdLiveData(request.id).asFlow()
                .filter { it?.state?.isFinished == true }).filterNotNull()),
                app.domain.usecase.account.UserProfileUseCase(userProfileRepository)).first()
            if (claimed) userProfileRepository.refreshUserProfile()
        }
    }

    fun logout(onFinished: () -> Unit) {
        launchWithName("logout") { PerformLogoutCoroutine(this@MainViewModel, onFinished).invoke() }
    }

    fun updateUserProfile(onTermsLoaded: (TermsAndConditionsViewData) -> Unit) {
        // Three separate launchWithName calls; only the validation step receives onTermsLoaded.
        launchWithName("validate user") { ValidateUserCoroutine(this@MainViewModel, onTermsLoaded).invoke() }
        launchWithName("update brand") { UpdateBrandCoroutine(this@MainViewModel).invoke() }
        launchWithName("update terms") { UpdateTermsCoroutine(this@MainViewModel).invoke() }
    }

    /** Opens the course of the lesson that was open last time. */
    fun bindNavigator(navigator: CourseNavigator) {
        // Navigates to the pending lesson's course, not the lesson itself, then clears it, so a
        // later bind does nothing.
        pendingLesson?.let { navigator.navigateToCourse(it.courseId, it.courseType) }
        pendingLesson = null
    }
}
