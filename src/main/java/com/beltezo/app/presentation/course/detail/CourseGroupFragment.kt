/*
 * Displays the courses of one curriculum group as a vertical list. The curriculum id, group id and
 * course ids come from the fragment arguments and go to the view model. The view model's
 * courseItems list feeds the adapter through an observer tied to the view lifecycle. Row
 * navigation goes through a navigator built on the activity's detailPanel2 nav controller in a
 * split layout, or on this fragment's own controller otherwise.
 */
package com.beltezo.app.presentation.course.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.CourseGroupBinding
import app.course.detail.CourseNavigator
import app.course.chapter.CourseGroupIds
import app.course.chapter.CourseItemsObserver
import app.course.item.CourseListAdapter
import com.beltezo.learn.R
import timber.log.Timber

class CourseGroupFragment : Hilt_CourseGroupFragment() {

    private val viewModel: CourseGroupViewModel by viewModels()
    private lateinit var binding: CourseGroupBinding

    companion object{
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_course_group, container, false
        )

        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        // All three arguments are required, and a missing one throws while the view is being
        // created.
        val curriculumId = arguments?.getString("KEY_CURRICULUM_ID") ?: throw RuntimeException("missing curriculum id")
        val groupId = arguments?.getString("KEY_GROUP_ID") ?: throw RuntimeException("missing group id")
        val courseIds = arguments?.getStringArrayList("KEY_COURSE_IDS") ?: throw RuntimeException("missing group courses id")
        val groupIds = CourseGroupIds(curriculumId, groupId, courseIds)
        Timber.d("display course group $groupIds")

        // Setting the ids starts the view model's loading chain, which ends in courseItems.
        viewModel.groupIds.value = groupIds

        val rootNavController = if (isSplitLayout()) {
            activity?.findNavController(R.id.detailPanel2)
        } else{
            // Both branches can yield null, and either way view creation fails instead of building
            // a navigator with no controller.
            findNavController()
        } ?: throw RuntimeException("cannot find navigation controller")
        val navigation = CourseNavigator(rootNavController, requireActivity(), curriculumId)

        val adapter = CourseListAdapter(viewLifecycleOwner, navigation)

        binding.courses.apply {
            layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            this.adapter = adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

        }

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed, even
        // if the fragment itself stays.
        viewModel.courseItems.observe(viewLifecycleOwner, CourseItemsObserver(adapter))

        resetToolbar()
        return binding.root
    }
}
