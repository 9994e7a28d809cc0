/*
 * Shows a course's details page: it binds the view model to the layout, reads the course inputs
 * and sends each LiveData stream to its own observer class, which receives this fragment. The
 * options menu shows the header view as its action item only when the header's view model reports
 * online enrollment. Values from the terms flow navigate to the terms and conditions screen. The
 * enroll button is initialized in onViewCreated and disposed in onDestroyView, where any stored
 * snackbar is also dismissed.
 */
package com.beltezo.app.presentation.course.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di.ActionShowTermsAndConditions
import app.databinding.CourseDetailsBinding
import app.databinding.ItemHeaderBinding
import app.main.MainNavigator as ToolbarController
import app.course.chapter.BrandColorObserver
import app.course.chapter.ButtonInfoObserver
import app.course.chapter.CourseDetailsArgs
import app.course.chapter.CourseDetailsErrorObserver
import app.course.chapter.CourseDetailsPagerObserver
import app.course.chapter.CourseDetailsVisibilityObserver
import app.course.chapter.CourseInfoObserver
import app.course.chapter.CourseMessageObserver
import app.course.chapter.EnrollClickListener
import app.course.chapter.EnrollmentStatusObserver
import com.beltezo.learn.R
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import timber.log.Timber

@AndroidEntryPoint
class CourseDetailsFragment : Hilt_CourseDetailsFragment() {

    /**
     * Set from outside this class; if a snackbar is stored here, onDestroyView dismisses it.
     */
    @JvmField
    var snackbar: Snackbar? = null

    val viewModel: CourseDetailsViewModel by viewModels()

    /**
     * Inflated once, on first access, and reused for the fragment's whole life, so its
     * lifecycleOwner is set again in each onViewCreated.
     */
    val menuButtonBinding: ItemHeaderBinding by lazy {
        loadMenuButtonBinding()
    }

    /**
     * Stays null until onViewCreated finds arguments or saved state.
     */
    @JvmField
    var args: CourseDetailsArgs? = null

    @JvmField
    var scrollPosition = 0

    lateinit var binding: CourseDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu(" + menu.size() + ")")
        inflater.inflate(R.menu.menu_course_detail, menu)
        // Reading menuButtonBinding here may trigger its lazy inflation; a null view model counts
        // as not enrolled, so the header view is attached only when the value is exactly true.
        if (menuButtonBinding.viewModel?.isEnrolledOnline == true) {
            menu.findItem(R.id.action_item)?.actionView = menuButtonBinding.root
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_details, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Observed here rather than in onViewCreated, using the view lifecycle owner that is
        // available once the view exists.
        viewModel.brandInfo.observe(viewLifecycleOwner, BrandColorObserver(this))

        return binding.root
    }

    override fun onDestroyView() {
        // The enroll button is disposed before super tears down the view.
        binding.enrollButton.dispose()
        snackbar?.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        Timber.d("onResume()")
        super.onResume()

        toolbarController?.showTitle("")
        toolbarController?.showMessage("")

        // In a single-pane layout the host activity is cast to the toolbar controller; this throws
        // ClassCastException if the activity is not one.
        if (!isSplitLayout()) {
            (activity as ToolbarController).setMenuItemTitle(
                R.drawable.ic_back_arrow,
                getString(R.string.navigation_up)
            )
        }
    }

    override fun onStop() {
        Timber.d("onStop()")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments ?: savedInstanceState)?.let {
            // Fragment arguments are used first; saved state is read only when there are no
            // arguments, and with neither, no inputs are set.
            val safeArgs: CourseDetailsArgs =
                CourseDetailsArgs.CourseDetailsArgsFactory.fromBundle2(it)
            args = safeArgs
            viewModel.setInputs(
                safeArgs.curriculumId,
                safeArgs.courseId,
                safeArgs.courseType
            )
        }

        setHasOptionsMenu(true)

        viewModel.courseInfo.observe(viewLifecycleOwner, CourseInfoObserver(this))

        viewModel.detailsHidden.observe(viewLifecycleOwner, CourseDetailsVisibilityObserver(this))

        // The button is initialized before its click listener and the enrollment status observer
        // are attached.
        binding.enrollButton.initialize()

        binding.enrollButton.setOnClickListener(EnrollClickListener(this))

        viewModel.enrollStatus.observe(viewLifecycleOwner, EnrollmentStatusObserver(this))

        // Set before downloadViewData is observed, so the header bindings follow the current view
        // lifecycle.
        menuButtonBinding.lifecycleOwner = viewLifecycleOwner
        viewModel.downloadViewData.observe(viewLifecycleOwner, ButtonInfoObserver(this))

        viewModel.offlineBanner.observe(viewLifecycleOwner, CourseMessageObserver(this))

        viewModel.courseDetails.observe(viewLifecycleOwner, CourseDetailsPagerObserver(this))

        launchWithLifecycle {
            // Each emitted value becomes the argument of the terms action, navigated through this
            // fragment's own nav controller.
            viewModel.termsFlow.collect {

                findNavController().navigate(
                    ActionShowTermsAndConditions(
                        it
                    )
                )
            }
        }

        viewModel.errorViewData.observe(viewLifecycleOwner, CourseDetailsErrorObserver(this))

        onViewReady()
    }

    /**
     * Inflated with no parent view, so it can later be set as a menu item's action view.
     */
    private fun loadMenuButtonBinding(): ItemHeaderBinding {
        return ItemHeaderBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
