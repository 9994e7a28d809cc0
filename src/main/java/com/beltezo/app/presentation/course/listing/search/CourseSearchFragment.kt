/*
 * Displays the course search screen by wiring a CourseSearchBinding to CourseSearchViewModel. The
 * results list, the pull-to-refresh container and the progress indicator go through
 * bindRecyclerView. Observers update the header, the search bar height, the error state and the
 * result text from the view model's LiveData. The text field is looked up inside searchTermEdit
 * and may be absent: the query function and the brand header observer then receive null, and the
 * editor action listener and text colors are skipped. When the binding is released, the keyboard
 * is hidden.
 */
package com.beltezo.app.presentation.course.listing.search

import android.widget.AutoCompleteTextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.ext.hideKeyboard
import app.databinding.CourseSearchBinding
import app.main.MainNavigator
import app.course.listing.search.binding.BrandHeaderObserver
import app.course.listing.search.binding.SearchBarHeightObserver
import app.course.listing.search.binding.SearchEditorActionListener
import app.course.listing.search.binding.SearchQueryFunction
import app.course.listing.search.binding.SearchStateObserver
import app.course.listing.search.binding.SearchTextObserver
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseSearchFragment : Hilt_CourseSearchFragment<CourseSearchBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created by the viewModels delegate on first access and scoped to this fragment; the
     * viewModel override below returns this instance.
     */
    private val searchViewModel: CourseSearchViewModel by viewModels()

    override fun unbindBinding(binding: ViewDataBinding) {
        (binding as CourseSearchBinding).searchTermEdit.let {
            it.hideKeyboard()
        }
    }

    override fun bindViewModel(binding: ViewDataBinding) {
        binding as CourseSearchBinding
        binding.viewModel = viewModel
        // Null when searchTermEdit contains no view with this id, so every use below either checks
        // for null or receives the nullable value.
        val searchTextView: AutoCompleteTextView? = binding.searchTermEdit.findViewById(R.id.search_src_text)
        bindRecyclerView(
            binding.searchResults,
            binding.swipeContainer,
            binding.progressIndicator,
            SearchQueryFunction(this, binding, searchTextView)
        )
        if (searchTextView != null) {
            searchTextView.setOnEditorActionListener(SearchEditorActionListener(searchTextView, this, binding))
            val searchTextColor = searchTextView.resources.getColor(R.color.white, null)
            searchTextView.setTextColor(searchTextColor)
            val hintColor = searchTextView.resources.getColor(R.color.whiteCCAlpha, null)
            searchTextView.setHintTextColor(hintColor)
        }
        viewModel.brandInfo.observe(
            viewLifecycleOwner, BrandHeaderObserver(
                binding,
                searchTextView
            )
        )
        viewModel.searching.observe(viewLifecycleOwner, SearchBarHeightObserver(binding))
        viewModel.errorMessage.observe(viewLifecycleOwner, SearchStateObserver(this, binding))
        // Reading value forces the view model's lazy combined state to be built at this point, and
        // the observer is tied to the view lifecycle.
        viewModel.lazyCombinedState.value.observe(viewLifecycleOwner, SearchTextObserver(this, binding))
    }

    override val layoutRes: Int = R.layout.fragment_course_search
    override val viewModel: CourseSearchViewModel
        get() = searchViewModel
    override fun setRefreshing(binding: ViewDataBinding, isRefreshing: Boolean) {
        (binding as CourseSearchBinding).swipeContainer.isRefreshing = isRefreshing
    }

    /**
     * Runs the base toolbar setup first, then sets the menu item to a close icon titled with the
     * navigate-up string; the cast throws if the host activity does not implement MainNavigator.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        (activity as MainNavigator).setMenuItemTitle(R.drawable.ic_baseline_close_24, getString(R.string.navigation_up))
    }
}
