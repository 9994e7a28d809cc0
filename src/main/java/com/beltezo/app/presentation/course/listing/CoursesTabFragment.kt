package com.beltezo.app.presentation.course.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.databinding.CourseTabsBinding
import com.beltezo.app.presentation.notification.NotificationActivity
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CoursesTabFragment : BaseMenuFragment<CourseTabsBinding>() {

    val viewModel: CoursesTabViewModel by viewModels()

    private var optionsMenu: Menu? = null

    private lateinit var binding: CourseTabsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(pMenu: Menu, pInflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu(" + pMenu.size() + ")")

        pInflater.inflate(R.menu.menu_course_list, pMenu)

        optionsMenu = pMenu
    }

    override fun onPrepareOptionsMenu(pMenu: Menu) {
        val browseMenuItem = pMenu.findItem(R.id.action_search)
        if (browseMenuItem != null) {
            browseMenuItem.setVisible(true)

            browseMenuItem.title = viewModel.searchLabel.value

            // Falls back to white while brand info is absent or has no headerIcon.
            val iconTint = viewModel.brandInfo.value?.headerIcon ?: ContextCompat.getColor(requireContext(), R.color.white)

            browseMenuItem.icon.setTint(iconTint)
        }

        val notificationMenuItem = pMenu.findItem(R.id.action_notification)
        if (notificationMenuItem != null) {
            // Uses the same tint rule as the search icon so both header icons match.
            val iconTint = viewModel.brandInfo.value?.headerIcon ?: ContextCompat.getColor(requireContext(), R.color.white)

            notificationMenuItem.icon.setTint(iconTint)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        // Returns true only for items handled here; false leaves other items to other handlers.
        when(menuItem.itemId) {
            R.id.action_search -> {
                val navController = NavHostFragment.findNavController(this)

                navController.navigate(R.id.action_show_course_search, Bundle())

                return true
            }

            R.id.action_notification -> {
                startActivity(Intent(requireContext(), NotificationActivity::class.java))

                return true
            }

            else -> return false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so touching it before this runs throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        // The page count comes from the tabs declared in the layout, so a tab added there also
        // gets a page.
        val pagerAdapter = CourseListPagerAdapter(
            activity = requireActivity(),
            count = binding.tabLayout.tabCount
        )
        binding.viewPager.run {
            // Swiping is off, so pages change only through tab selection.
            isUserInputEnabled = false

            adapter = pagerAdapter
        }

        // All observers use viewLifecycleOwner so they stop when the view is destroyed and restart
        // with a new one.
        viewModel.translations.observe(viewLifecycleOwner, TabTermsObserver(this))
        viewModel.tabSelection.observe(viewLifecycleOwner, ViewSelectionObserver(this))
        viewModel.brandInfo.observe(viewLifecycleOwner, BrandInfoObserver(this))
        viewModel.searchLabel.observe(viewLifecycleOwner, SearchDescriptionObserver(this))

        // Registered after the observers and adapter exist, so tab callbacks can use them.
        binding.tabLayout.addOnTabSelectedListener(CourseTabSelectedListener(this))

        toolbarController?.refreshMenu()
    }

    override fun onResume() {
        Timber.d("onResume()")

        super.onResume()

        toolbarController?.setSyncEnabled(true)

        // In the single-pane layout the drawer opens on every resume, including on return from
        // search or notifications.
        if (!isSplitLayout())
            toolbarController?.openDrawer()
    }
}
