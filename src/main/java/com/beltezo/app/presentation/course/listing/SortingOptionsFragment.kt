package com.beltezo.app.presentation.course.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.SortingOptionsBinding
import com.beltezo.app.domain.type.CourseListType
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SortingOptionsFragment : BaseDialogFragment() {
    val viewModel: SortingOptionsViewModel by viewModels()

    /**
     * Read lazily on first use. A missing "selected" argument throws RuntimeException, and a name
     * that is not a constant makes valueOf throw IllegalArgumentException.
     */
    private val selectedOption: CourseSortingOption by lazy {
        arguments?.getString("selected")?.let { CourseSortingOption.valueOf(it) }
            ?: throw RuntimeException("missing selected sorting option")
    }

    private lateinit var binding: SortingOptionsBinding

    /**
     * Follows the same rule as selectedOption, using the "type" key.
     */
    private val courseListType: CourseListType by lazy {
        arguments?.getString("type")?.let { CourseListType.valueOf(it) }
            ?: throw RuntimeException("missing course list type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sorting_options, container, false)

        binding.setViewModel(viewModel)

        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.termsWithBrand.observe(viewLifecycleOwner, SortingOptionsObserver(this))

        return binding.root
    }

    companion object {
        private val sortingOptions = listOf(
            CourseSortingOption.Alphabetical,
            CourseSortingOption.Rating,
            CourseSortingOption.Newest,
            CourseSortingOption.Mandatory
        )

        /**
         * Shares Alphabetical and Mandatory with sortingOptions and adds options for enrolled
         * courses.
         */
        val enrolledSortingOptions = listOf(
            CourseSortingOption.RecentActivity,
            CourseSortingOption.Alphabetical,
            CourseSortingOption.Mandatory,
            CourseSortingOption.DateEnrolled,
            CourseSortingOption.ExpiryDate
        )

        fun newInstance(selected: CourseSortingOption, type: CourseListType) = SortingOptionsFragment().apply {
            // The keys and enum names written here must match the ones read by the lazy properties
            // above, or those reads throw.
            arguments = Bundle().apply {
                putString("selected", selected.name)
                putString("type", type.name)
            }
            isCancelable = true
        }
    }

}
