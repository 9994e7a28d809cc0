package com.beltezo.app.listing

import androidx.lifecycle.Observer
import app.databinding.NavHeaderBindingImpl
import app.main.MainEvent
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.presentation.MainActivity
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The course cache other screens read, and the course the learner opened last. */
@RunWith(RobolectricTestRunner::class)
class CourseCacheTest {

    /** The lists as the seed has them, whatever earlier test classes did on the shared stand-in LMS. */
    @org.junit.Before
    fun seedLms() = com.beltezo.app.TestLms.get().reset()

    @After
    fun tearDown() = Lists.termsDueAgain()

    @Test
    fun theCacheAnswersByIdAndIdsRefreshesAndClears() {
        val activity = Lists.home()
        Lists.myCourses(activity)
        Lists.catalog(activity, 5)
        val courses = TestSession.component().createOfflineCourseRepository()
        runBlocking(Dispatchers.IO) {
            assertEquals(true, courses.getCourseInfoById("c-tools")!!.enrolled) // from My courses
            assertEquals("Leading Teams", courses.getCourseInfoById("c-leading")!!.title) // from the catalog
            assertEquals(listOf("c-leading", "c-tools"), courses.getCourseInfoByIds(listOf("c-leading", "c-none", "c-tools")).toList().map { it.id })
            courses.refreshCourses()
        }
        Lists.await { courses.publishedMyCourses.value?.size == 4 }
        runBlocking(Dispatchers.IO) {
            courses.clearCaches()
            assertNull(courses.getCourseInfoById("c-tools"))
        }
    }

    @Test
    fun theCourseOpenedFromItsCardIsTheOneToResume() {
        val activity = Lists.home()
        val mine = Lists.myCourses(activity)
        // the main screen knows the learner, for whom the course opened is recorded
        Lists.await { (activity.navBinding as NavHeaderBindingImpl).userNameView.text.isNotEmpty() }
        Lists.card(mine, Lists.binding(mine).courseList, "Tools of the Trade").rootLayout.performClick()
        // the details show the course, which records it as the one to resume (after the LMS's check of its terms)
        Lists.await { Lists.fragment(activity, CourseDetailsFragment::class.java)?.viewModel?.courseInfo?.value != null }
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var resume: MainEvent? = null
        next.viewModel.resumeCourseNavigation.observeForever(Observer { resume = it })
        Lists.await { resume is MainEvent.CourseDetailsEvent }
        assertEquals(MainEvent.CourseDetailsEvent("c-tools", CourseType.ONLINE_COURSE), resume)
    }
}
