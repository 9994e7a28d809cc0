package com.beltezo.app.lessons

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.beltezo.app.TestLms
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.presentation.MainActivity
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
 * details loaded, the lesson's launch prepared (its attempt started on the stand-in LMS), then the
 * chapter screen's global navigation action with the lesson's launch ids.
 */
class LessonLaunch(val lessonId: String, action: Int, val courseId: String = "c-safety") {
    val component: AppComponent = TestSession.signIn().also { TestLms.get().setMustAcceptTerms(TestSession.LEARNER, false) }
    val detail: CourseLessonDetail = runBlocking(Dispatchers.IO) {
        // The course list stores the learner's courses (its LiveData publish then fails off the main thread).
        runCatching { component.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.Alphabetical) {} }
        component.createContentService().refreshCourseDetail(courseId)
        val base = "https://${TestLms.HOST}/api/rest/v2/my-lessons/$lessonId"
        component.createSessionRepository().prepareLessonLaunch("$base/launch", "$base/license").first()
    }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    init {
        activity.navController.navigate(action, bundleOf("lessonLaunchIds" to LessonLaunchIds(courseId, lessonId, detail.attemptId)))
        idleUntil { activity.navController.currentDestination?.id != R.id.master_detail }
    }

    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last()

    /** Idles the main looper until [done] holds or 10 s have passed; returns the last [done]. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return done()
            Thread.sleep(20)
        }
    }
}
