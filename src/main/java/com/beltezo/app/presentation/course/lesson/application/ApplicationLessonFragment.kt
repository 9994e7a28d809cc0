/*
 * Shows a redirect message for an application-type lesson and marks the lesson complete when the
 * user comes back after the player was launched. playerLaunched is saved under "player_launched"
 * in onSaveInstanceState and restored in onViewCreated. onResume reads the flag to decide whether
 * to mark the lesson complete. The lesson content and completion status are handled by observers
 * that are tied to the view lifecycle.
 */
package com.beltezo.app.presentation.course.lesson.application

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ActionMessageBindingBase
import app.lesson.content.ApplicationLessonCompletionObserver
import app.lesson.content.LessonContentObserver
import app.logging.Logger
import com.beltezo.learn.R

/**
 * Fragment to display application type lesson content
 */
class ApplicationLessonFragment : Hilt_ApplicationLessonFragment() {

    /*
     * Data binding entrypoint
     */
    lateinit var binding: ActionMessageBindingBase

    /*
     * ViewModel for this fragment.
     */
    val viewModel: ApplicationLessonViewModel by viewModels()

    /**
     * True if the lesson player has already been launched
     */
    @JvmField
    var playerLaunched: Boolean = false

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_application_lesson, container, false);
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume() [$playerLaunched]")
        // The check runs on every resume, so while the flag stays true, markComplete is called
        // again for the same attempt id each time.
        if (playerLaunched) {
            viewModel.markComplete(launchIds.attemptId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With no saved state, or no stored key, the flag starts as false.
        playerLaunched = savedInstanceState?.getBoolean("player_launched", false) ?: false
        // Lets the binding's LiveData expressions update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        bindViewModel(viewModel, R.id.application_lesson)

        // TextView with information message
        binding.messageText.text = getString(R.string.lesson_info_redirect)

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed,
        // even if the fragment itself stays alive.
        viewModel.lessonContent.observe(viewLifecycleOwner, LessonContentObserver(this))
        viewModel.markCompleteStatus.observe(viewLifecycleOwner, ApplicationLessonCompletionObserver(this))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onViewCreated, or the flag resets to false after
        // recreation.
        outState.putBoolean("player_launched", playerLaunched)
    }

}
