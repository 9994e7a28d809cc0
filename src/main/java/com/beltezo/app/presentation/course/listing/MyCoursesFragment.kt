/*
 * Shows the MyCoursesViewModel list inside the inherited list screen, in the same way as the
 * catalog screen but with a different empty-icon click listener and sort-label observer.
 * bindViewModel does the wiring, unbindBinding clears the list adapter and setRefreshing toggles
 * the swipe indicator.
 */
package com.beltezo.app.presentation.course.listing

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.course.item.DownloadsClickListener
import app.course.item.SortOptionLabelObserver
import app.databinding.CourseCatalogBinding
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyCoursesFragment : Hilt_MyCoursesFragment<CourseCatalogBinding>() {

    override val viewModel: MyCoursesViewModel by viewModels()

    override val layoutRes: Int
        get() = R.layout.fragment_course_top_list

    override fun unbindBinding(binding: ViewDataBinding) {
        // A binding that is not a CourseCatalogBinding makes this cast, and the matching casts
        // below, throw ClassCastException.
        val mBinding = binding as CourseCatalogBinding

        // Dropping the adapter releases the list's reference to it when the binding is unbound.
        mBinding.courseList.adapter = null
    }

    override fun setRefreshing(binding: ViewDataBinding, refreshing: Boolean) {
        val mBinding = binding as CourseCatalogBinding

        mBinding.swipeContainer.isRefreshing = refreshing
    }

    override fun bindViewModel(binding: ViewDataBinding) {
        val mBinding = binding as CourseCatalogBinding

        mBinding.setViewModel(viewModel)

        bindRecyclerView(mBinding.courseList, mBinding.swipeContainer, mBinding.progressIndicator)

        mBinding.emptyIcon.setOnClickListener(DownloadsClickListener(this))

        // Observing with viewLifecycleOwner ties the observer to the view rather than the
        // fragment.
        viewModel.visibleSettingsLiveData.value.observe(viewLifecycleOwner, SortOptionLabelObserver(mBinding, this))
    }
}
