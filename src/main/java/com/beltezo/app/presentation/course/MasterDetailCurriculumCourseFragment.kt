/*
 * Inflates the curriculum detail layout and turns the toolbar menu item into a back arrow labelled
 * with the navigation-up string. It reaches the toolbar by casting the host activity to
 * ToolbarController. On each resume it reads curriculumId from its arguments. It then navigates
 * the NavController found in the masterPanelCurriculumCourse view to the course details
 * destination for that curriculum. The destination gets an empty string as its second argument and
 * the type name "CURRICULUM".
 */
package com.beltezo.app.presentation.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.course.detail.MasterDetailCurriculumCourseFragmentArgs as MasterDetailCurriculumCourseArgs
import app.di.ActionShowCourseDetails
import app.databinding.CurriculumDetailBindingBase
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.presentation.BaseFragment
import com.beltezo.app.presentation.ToolbarController

class MasterDetailCurriculumCourseFragment : BaseFragment() {

    private lateinit var binding: CurriculumDetailBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast of activity to ToolbarController just below throws if the host activity does
        // not implement it.
        binding = DataBindingUtil.inflate<CurriculumDetailBindingBase>(inflater, com.beltezo.learn.R.layout.fragment_master_detail_curriculum_course, container, false)

        (activity as ToolbarController).setMenuItemTitle(
            com.beltezo.learn.R.drawable.ic_back_arrow,
            getString(com.beltezo.learn.R.string.navigation_up)
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Navigation is skipped without error when there are no arguments or the fragment has no
        // activity.
        arguments?.let { arguments ->
            activity?.let { activity ->

                val navController = Navigation.findNavController(activity, com.beltezo.learn.R.id.masterPanelCurriculumCourse)

                val args = MasterDetailCurriculumCourseArgs.fromBundle(arguments)
                // CourseType.CURRICULUM.name passes the enum constant's name as a string, the same
                // way a plain String argument would be passed.
                val navDirections = ActionShowCourseDetails(args.curriculumId, "", CourseType.CURRICULUM.name)
                // This runs in onResume, so it repeats every time the fragment comes back to the
                // foreground, not only when it is first shown.
                navController.navigate(navDirections)
            }
        }
    }
}
