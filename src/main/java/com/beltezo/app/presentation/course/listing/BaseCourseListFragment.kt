/*
 * Provides the shared base for course list screens: it inflates the subclass's data-binding
 * layout, lets the subclass bind its view model, and wires the list, paging and swipe-to-refresh.
 * A full refresh is requested on every resume, and also when a child DownloadManagementFragment is
 * destroyed with pendingRefresh set. On view creation it reports a course-list analytics event
 * with the listing state, shows error messages and navigates to terms screens emitted by the view
 * model. The order matters: binding is set in onCreateView before onViewCreated and
 * bindRecyclerView read it, and the child-fragment callback lives only between onViewCreated and
 * onDestroyView.
 */
package com.beltezo.app.presentation.course.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ActionShowTermsAndConditions
import app.live.combine.AnalyticsReporter
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.presentation.BaseFragment
import app.ui.common.views.ProgressFooterDecoration
import app.course.detail.CourseNavigator
import app.course.item.BaseCoursesViewModel
import app.course.item.CourseListAdapter2
import app.course.item.CourseListErrorObserver
import app.course.item.CourseListObserver
import app.course.item.CourseRequestObserver
import app.course.item.PagingMode
import app.course.item.SwipeRefreshListener
import com.beltezo.app.presentation.downloads.DownloadManagementFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import timber.log.Timber

abstract class BaseCourseListFragment<T : ViewDataBinding> : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }


    abstract val layoutRes: Int
    abstract val viewModel: BaseCoursesViewModel

    abstract fun bindViewModel(binding: ViewDataBinding)
    abstract fun setRefreshing(binding: ViewDataBinding, isRefreshing: Boolean)
    abstract fun unbindBinding(binding: ViewDataBinding)

    /**
     * Registered with recursive set to false, so only direct children of childFragmentManager
     * trigger it.
     */
    val downloadFragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // refresh the list once the downloads screen asks for it
            (f as? DownloadManagementFragment)?.let {
                // Shows the refresh spinner and asks the view model for a full reload.
                if (it.pendingRefresh) {
                    setRefreshing(binding, true)
                    viewModel.postRefreshType(PagingMode.Refresh)
                }
            }
        }
    }

    /**
     * The spinner is cleared here, yet a full refresh is still requested on every resume.
     */
    override fun onResume() {
        super.onResume()
        setRefreshing(binding, false)
        viewModel.postRefreshType(PagingMode.Refresh)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModel(binding)
        childFragmentManager.registerFragmentLifecycleCallbacks(downloadFragmentListener, false)

        // The analytics event carries the listing state's name under the "type" key.
        viewModel.run {
            (analyticTracker as AnalyticsReporter).reportEvent(
                AnalyticEvent(AnalyticEventName.CourseList, mapOf("type" to getListingState().name))
            )


            messageLiveData.observe(viewLifecycleOwner, CourseListErrorObserver(this@BaseCourseListFragment))

            // Each value from the terms flow opens the terms-and-conditions destination with that
            // value.
            launchWithLifecycle {
                termsAndConditionsFlow.collect {
                    findNavController().navigate(ActionShowTermsAndConditions(it))
                }
            }
            toolbarController?.refreshMenu()
        }
        setupToolbar()
    }

    /**
     * Lets a list screen set up its own toolbar item once its view is bound.
     */
    open fun setupToolbar() {
    }

    /**
     * The binding is unbound and the child callback removed before super tears the view down.
     */
    override fun onDestroyView() {
        unbindBinding(binding)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(downloadFragmentListener)
        super.onDestroyView()
    }


    /**
     * Built on the first bindRecyclerView call and then reused by this fragment instance.
     * findNavController needs the fragment to be inside a navigation host at that point.
     */
    val viewModelLazy = lazy {
        val nav = findNavController()
        CourseNavigator(
            nav,
            requireActivity(),
            ""
        )
    }


    /**
     * The same doRefresh callback serves both paging and swipe-to-refresh; by default it posts the
     * mode to the view model.
     */
    fun bindRecyclerView(
        recyclerView: RecyclerView,
        swipeLayout: SwipeRefreshLayout,
        progressIndicator: CircularProgressIndicator,
        doRefresh: (PagingMode) -> Unit = viewModel::postRefreshType,

        ) {
        val screenNav = viewModelLazy.value

        // The adapter calls this to request the next page, which is sent as PagingMode.Paging.
        val scrollListener: () -> Unit = {//PAGING
            Timber.d("trigger lazy loading")
            doRefresh(PagingMode.Paging)
        }

        val courseAdapter = CourseListAdapter2(viewLifecycleOwner, screenNav, scrollListener)

        with(recyclerView) {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            adapter = courseAdapter

            // The footer decoration gets the layout manager and progress indicator so it can show
            // the indicator at the end of the list.
            val footerDecor: RecyclerView.ItemDecoration =
                ProgressFooterDecoration(layoutManager as LinearLayoutManager, progressIndicator)
            addItemDecoration(footerDecor)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true

            addItemDecoration(
                DividerItemDecoration(context, linearLayoutManager.orientation)
            )
        }

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when the view is rebuilt.
        viewModel.courseItemsLiveData.value.observe(viewLifecycleOwner, CourseListObserver(this, courseAdapter))
        viewModel.refreshStateLiveData.value.observe(viewLifecycleOwner, CourseRequestObserver(this))
        swipeLayout.setOnRefreshListener(SwipeRefreshListener(doRefresh))
    }
}
