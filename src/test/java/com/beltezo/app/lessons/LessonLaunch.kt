package com.beltezo.app.lessons

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.course.chapter.LessonItemAdapter
import app.course.chapter.LessonItemViewHolder
import app.di.AppComponent
import com.beltezo.app.TestLms
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.workers.DownloadCourseWorker
import com.beltezo.app.presentation.MainActivity
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment
import com.beltezo.app.presentation.course.lesson.LessonFragment
import com.beltezo.app.presentation.course.lesson.LessonLaunchIds
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import com.beltezo.app.domain.type.CourseSortingOption
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A lesson opened as the course chapter screen opens it: the learner signed in, the course and its
 * details loaded, the lesson's launch prepared (online: its attempt started on the stand-in LMS;
 * [offline]: the course first downloaded by the download worker, the attempt queued locally), then
 * the chapter screen's global navigation action with the lesson's launch ids. Without an [action],
 * the learner opens the course and taps the lesson row's button, and the row does all that itself.
 */
class LessonLaunch(val lessonId: String, action: Int?, val courseId: String = "c-safety", offline: Boolean = false) {
    // the stand-in LMS as the seed has it (earlier test classes share it), site terms accepted
    val component: AppComponent = TestLms.get().run {
        reset()
        TestSession.signIn().also { setMustAcceptTerms(TestSession.LEARNER, false) }
    }

    init {
        // FileProvider keeps each authority's roots in a static cache, which would still hold the
        // files folder of an earlier test of this JVM.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The course list stores the learner's courses.
        runBlocking(Dispatchers.IO) { runCatching { component.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.Alphabetical) {} } }
        if (offline) download()
    }

    private val prepared: CourseLessonDetail? = if (action == null) null else runBlocking(Dispatchers.IO) {
        if (offline) {
            val details = component.createContentService().loadCourseDetailsFromDb(courseId)!!
            component.courseLaunchUseCase().executeForOffline(details, lessonId).first()!!
        } else {
            component.createContentService().refreshCourseDetail(courseId)
            val base = "https://${TestLms.HOST}/api/rest/v2/my-lessons/$lessonId"
            component.createSessionRepository().prepareLessonLaunch("$base/launch", "$base/license").first()
        }
    }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    init {
        // The learner has not accepted the site terms yet: the terms screen comes up once the app
        // has checked the profile, and the lesson opens on top of it rather than under it.
        val termsDue = runBlocking(Dispatchers.IO) {
            component.userProfileUseCase().refresh()
            component.userProfileRepository().checkTermsAndConditions(component.termsPreferences().termsLanguage)?.enabled == true
        }
        if (termsDue) idleUntil { activity.navController.currentDestination?.id == R.id.terms_and_conditions }
        if (action == null) {
            activity.navigationHelper.navigateToCourse(courseId, CourseType.ONLINE_COURSE)
            tapRow(lessonId)
        } else {
            activity.navController.navigate(action, bundleOf("lessonLaunchIds" to LessonLaunchIds(courseId, lessonId, prepared!!.attemptId)))
        }
        idleUntil { fragment is LessonFragment }
    }

    val detail: CourseLessonDetail = prepared ?: runBlocking(Dispatchers.IO) { component.createSessionRepository().getLocalLessonDetails(lessonId) }

    /** On the course screen: the tab of the chapter that holds [id], then the button of its row. */
    fun tapRow(id: String) {
        val details = { activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<CourseDetailsFragment>().firstOrNull() }
        val chapters = { runBlocking(Dispatchers.IO) { component.createContentService().loadCourseDetailsFromDb(courseId) }?.chapters }
        // Each load of the course (stored, then refreshed) builds the chapter pages anew, and a tap
        // on a page that is replaced while its lesson launches is lost: the learner taps once it has loaded.
        check(idleUntil { details()?.isResumed == true && details()!!.viewModel.showLoading.value == false && chapters() != null }) {
            "the course page of $courseId did not load"
        }
        val tab = chapters()!!.indexOfFirst { chapter -> chapter.lessons.any { it.id == id } }
        fun rows(view: View?): RecyclerView? = when {
            view is RecyclerView && (view.adapter as? LessonItemAdapter)?.lessons?.any { it.lessonId == id } == true -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rows(view.getChildAt(it)) }
            else -> null
        }
        // The screen itself turns to the chapter of the lesson to resume once it has loaded.
        check(idleUntil { details()!!.binding.viewPager.setCurrentItem(tab, false); rows(details()!!.view) != null }) {
            "the course page of $courseId shows no chapter list with the row of $id (chapter tab $tab)"
        }
        val list = rows(details()!!.view)!!
        val row = (list.adapter as LessonItemAdapter).lessons.indexOfFirst { it.lessonId == id }
        list.scrollToPosition(row)
        check(idleUntil { list.findViewHolderForAdapterPosition(row) != null }) { "the row of $id was not laid out" }
        (list.findViewHolderForAdapterPosition(row) as LessonItemViewHolder).binding.submitButton.performClick()
    }

    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last()

    /**
     * The course downloaded for offline use by the app's download worker. In c-safety the worker
     * stops at the task lesson (a known fault of the offline area); every lesson before it is stored.
     */
    private fun download() {
        component.mainViewModel().downloadCourse(courseId)
        val work = TestSession.workManager()
        idleUntil(30_000) { work.getWorkInfosForUniqueWork(DownloadCourseWorker.workName(courseId)).get().firstOrNull()?.state?.isFinished == true }
    }

    /**
     * The course synced as its card's sync does it. True once the sync worker has sent every call
     * queued for the course and cleared its sync flag (the course screen prunes the finished work,
     * so its end state may be gone).
     */
    fun sync(): Boolean {
        component.mainViewModel().syncCourse(courseId)
        return idleUntil(30_000) {
            runBlocking(Dispatchers.IO) {
                component.appDatabase().getCatalogDao().getSessions(courseId).isEmpty() &&
                    component.createOfflineCourseRepository().getCourseInfoById(courseId)?.syncNeeded == false
            }
        }
    }

    /** The calls of a lesson queued for the next sync of the course. */
    fun queuedCalls(lesson: String = lessonId) = runBlocking(Dispatchers.IO) { component.appDatabase().getCatalogDao().getSessions(courseId).filter { it.lessonId == lesson } }

    /** The lesson as stored with the course on the device. */
    fun storedLesson() = runBlocking(Dispatchers.IO) { component.createContentService().loadCourseDetailsFromDb(courseId)!!.findLesson(lessonId)!! }

    /** Idles the main looper until [done] holds or [millis] have passed; returns the last [done]. */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val holds = done()
            if (holds || System.currentTimeMillis() > end) return holds
            Thread.sleep(20)
        }
    }
}

/** A request as the web view hands it to its client. */
fun webRequest(url: String, method: String = "GET") = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = method
    override fun getRequestHeaders() = emptyMap<String, String>()
}

fun WebResourceResponse?.text() = String(this!!.data.readBytes())
