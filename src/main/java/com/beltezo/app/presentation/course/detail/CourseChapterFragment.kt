package com.beltezo.app.presentation.course.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.ActionShowAiccLessonOffline
import app.di.ActionShowApplicationLesson
import app.di.ActionShowAssessmentLessonOffline
import app.di.ActionShowExternalWebsiteLesson
import app.di.ActionShowOnlineLesson
import app.di.ActionShowScormLessonOffline
import app.di.ActionShowScormLessonOnline
import app.di.ActionShowVideoLesson
import app.di.ActionShowXapiOfflineLesson
import app.databinding.RecyclerBindingBase
import app.course.chapter.CourseChapterErrorObserver
import app.course.chapter.CourseLessonsObserver
import app.course.chapter.LessonItemAdapter
import app.error.UnsupportedLessonException
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.LessonContentType
import com.beltezo.app.presentation.course.lesson.LessonLaunchIds
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import timber.log.Timber

@AndroidEntryPoint
class CourseChapterFragment : RecyclerFragment() {

    private val viewModel: CourseChapterViewModel by viewModels()

    private lateinit var binding: RecyclerBindingBase

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_course_chapter,
                container,
                false
        )

        return binding.root
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        // Course and chapter IDs are required, and a missing one throws. The curriculum ID may be
        // null. With no arguments at all, no chapter request is sent.
        arguments?.let { arguments ->
            viewModel.setChapterRequest(
                    CourseChapterViewModel.CourseDetailsId(
                            arguments.getString("KEY_COURSE_ID") ?: throw NullPointerException("course id should not be null"),
                            arguments.getString("KEY_CHAPTER_ID") ?: throw NullPointerException("chapter id should not be null"),
                            arguments.getString("KEY_CURRICULUM_ID")
                    )
            )
        }

        val lessonCardAdapter = LessonItemAdapter(
                lifecycleOwner = viewLifecycleOwner
        )

        initRecyclerView(lessonCardAdapter)

        val resumedLessonId: String? = arguments?.getString("KEY_RESUMED_LESSON_ID")

        launchWithLifecycle {
            // Every launch package that is emitted opens a lesson screen. The course's downloaded
            // flag decides between the offline and online screens.
            viewModel.launchEvents.collect { launchPackage ->
                Timber.d(
                        "courseLessonLaunchPackage observed as course: " + launchPackage.course.title +
                                ", lesson: " + launchPackage.lesson.name +
                                ", type: " + launchPackage.lesson.contentType
                )
                launchLesson(
                        launchPackage.course.id,
                        launchPackage.lesson,
                        launchPackage.course.downloaded
                )
            }
        }

        viewModel.lessonItems.observe(
                viewLifecycleOwner,
                CourseLessonsObserver(
                        this,
                        lessonCardAdapter,
                        resumedLessonId
                )
        )

        viewModel.uiState.observe(
                viewLifecycleOwner,
                CourseChapterErrorObserver(this)
        )

        onViewReady()
    }

    private fun initRecyclerView(lessonCardAdapter: LessonItemAdapter) {
        // Change animations are off so updated rows do not cross-fade. The cast throws if the
        // animator is null or is not a SimpleItemAnimator.
        binding.lessonsList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The list's own size does not depend on adapter contents, so item changes skip a full
            // relayout.
            setHasFixedSize(true)
            adapter = lessonCardAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding.lessonsList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    private fun launchLesson(courseId: String, lessonDetail: CourseLessonDetail, downloaded: Boolean) {
        // attemptId may be null here, and the launch still goes ahead.
        val lessonLaunchIds = LessonLaunchIds(courseId, lessonDetail.id, lessonDetail.attemptId)

        // Downloaded lessons and plain content lessons are expected to carry an attempt ID
        val needsAttemptId = downloaded || lessonDetail.contentType in arrayOf(
                LessonContentType.VIDEO,
                LessonContentType.APPLICATION,
                LessonContentType.IMAGE,
                LessonContentType.TXT
        )
        // A missing attempt ID is only logged. Navigation below still happens.
        if (needsAttemptId && lessonLaunchIds.attemptId == null) {
            Timber.e("attempt ID is null or empty when launching a lesson " + lessonDetail.name)
        }

        // Branches follow the declaration order of LessonContentType
        when (lessonDetail.contentType.ordinal) {
            // Ordinals are positional, so reordering or inserting LessonContentType entries
            // changes which screen each type opens. Ordinal 0, and any ordinal above 11, falls to
            // the error branch.
            1, 6, 7 -> navigate(ActionShowApplicationLesson(lessonLaunchIds))
            // For ordinals 2, 4, 5, 8 and 9 the downloaded flag selects an offline screen.
            // Otherwise an online screen is shown.
            2 -> if (downloaded) {
                navigate(ActionShowScormLessonOffline(lessonLaunchIds))
            } else {
                navigate(ActionShowScormLessonOnline(lessonLaunchIds))
            }
            3 -> navigate(ActionShowVideoLesson(lessonLaunchIds))
            4 -> if (downloaded) {
                navigate(ActionShowXapiOfflineLesson(lessonLaunchIds))
            } else {
                navigate(ActionShowOnlineLesson(lessonLaunchIds))
            }
            5 -> if (downloaded) {
                navigate(ActionShowAiccLessonOffline(lessonLaunchIds))
            } else {
                navigate(ActionShowOnlineLesson(lessonLaunchIds))
            }
            8, 9 -> if (downloaded) {
                navigate(ActionShowAssessmentLessonOffline(lessonLaunchIds))
            } else {
                navigate(ActionShowOnlineLesson(lessonLaunchIds))
            }
            10 -> navigate(ActionShowOnlineLesson(lessonLaunchIds))
            11 -> navigate(ActionShowExternalWebsiteLesson(lessonLaunchIds))
            else -> viewModel.reportError(UnsupportedLessonException(lessonDetail.id, lessonDetail.contentType))
        }
    }

    /**
     * Uses the activity's nav host rather than this fragment's own controller. If the fragment is
     * detached, the navigation is dropped without error.
     */
    private fun navigate(action: NavDirections) {
        activity?.run {
            findNavController(R.id.navHostFragment)
                .navigate(action)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
