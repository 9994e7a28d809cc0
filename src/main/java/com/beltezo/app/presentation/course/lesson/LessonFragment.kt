/*
 * Base for lesson screens, tying a lesson view model to this fragment's view lifecycle and to
 * navigation. A subclass calls onSetupView, directly or through its two aliases, once its view
 * exists. That call attaches fragment-bound observers, pushes the argument launch IDs into the
 * view model, and registers a destination listener that finishes the view model when navigation
 * moves elsewhere. onDestroyView removes that listener and blanks the toolbar, so onSetupView must
 * have run before the view is destroyed.
 */
package com.beltezo.app.presentation.course.lesson

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.course.lesson.LessonViewModel
import com.beltezo.app.presentation.BaseFragment
import kotlinx.coroutines.flow.collect
import timber.log.Timber

open class LessonFragment : BaseFragment() {

    private lateinit var destinationChangedListener: NavController.OnDestinationChangedListener

    /**
     * Read on first access from the "lessonLaunchIds" argument; a fragment started without it
     * throws instead of yielding null.
     */
    val launchIds: LessonLaunchIds by lazy {
        arguments?.getParcelable<LessonLaunchIds>("lessonLaunchIds")
            ?: throw RuntimeException("must provide launch IDs for lesson")
    }

    // onSetupView under the names the lesson screens call.
    fun bindViewModel(viewModel: LessonViewModel, id: Int) = onSetupView(viewModel, id)

    fun setupObservers(viewModel: LessonViewModel, id: Int) = onSetupView(viewModel, id)

    open fun onSetupView(viewModel: LessonViewModel, id: Int) {
        viewModel.translations.observe(viewLifecycleOwner, CloseButtonObserver(this))
        // Kept in a field so onDestroyView removes the same instance that is added here.
        destinationChangedListener = DestinationListener(id, viewModel)

        findNavController().let { navController ->
            val listener = destinationChangedListener
            navController.addOnDestinationChangedListener(listener)
        }
        viewModel.chapterAndLessonName.observe(viewLifecycleOwner, LessonTitlesObserver(this))
        viewModel.errorDialog.observe(viewLifecycleOwner, LessonErrorObserver(this))
        launchWithLifecycle {
            // Each true event pops back off the lesson; false events are ignored.
            viewModel.markCompleteEvents.collect {
                if (it) this@LessonFragment.findNavController().navigateUp()
            }
        }
        viewModel.launchIds.value = launchIds
        viewModel.expiredCourseInfo.observe(viewLifecycleOwner, CourseInfoObserver(viewModel, this));
    }

    open val isTransitionEnabled = true

    override fun onDestroyView() {
        findNavController().let {
            it.removeOnDestinationChangedListener(destinationChangedListener)
        }

        toolbarController?.run {
            showTitle("")
            showMessage("")
        }

        super.onDestroyView()
    }

    // Finishes the view model once navigation leaves this fragment's destination.
    private class DestinationListener(
        val fragmentId: Int,
        val viewModel: LessonViewModel
    ) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            Timber.d("OnDestinationChanged(${destination.label}) [$this]")
            // Any destination other than fragmentId, including one pushed on top of this lesson,
            // finishes the view model.
            if (destination.id != fragmentId) viewModel.finish()
        }
    }

    companion object {
        const val INVALID_ID = 0
    }

}
