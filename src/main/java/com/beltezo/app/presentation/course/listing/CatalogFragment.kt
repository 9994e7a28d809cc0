/*
 * Shows the CatalogViewModel list inside the inherited list screen and supplies the layout and the
 * binding-specific steps the base class calls. bindViewModel wires the view model, the list, the
 * refresh container, the empty icon and the sort-option observer. unbindBinding detaches the list
 * adapter, and setRefreshing drives the swipe indicator.
 */
package com.beltezo.app.presentation.course.listing

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.course.item.DownloadManagementClickListener
import app.course.item.SortOptionBinder
import app.databinding.CourseCatalogBinding
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CatalogFragment : Hilt_CatalogFragment<CourseCatalogBinding>() {
    override val viewModel: CatalogViewModel by viewModels()

    override val layoutRes: Int
        get() = R.layout.fragment_course_top_list

    override fun unbindBinding(binding: ViewDataBinding) {
        // Each override casts to CourseCatalogBinding, so the inflated layout must produce that
        // binding or the cast throws ClassCastException.
        val mBinding = binding as CourseCatalogBinding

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

        mBinding.emptyIcon.setOnClickListener(DownloadManagementClickListener(this))

        // Observing with viewLifecycleOwner ties the observer to the view rather than the
        // fragment.
        viewModel.visibleSettingsLiveData.value.observe(viewLifecycleOwner, SortOptionBinder(mBinding, this))
    }

}
