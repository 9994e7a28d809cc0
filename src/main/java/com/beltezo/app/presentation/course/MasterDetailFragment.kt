/*
 * Hosts a master-detail screen in a layout with its own navigation host. When the screen is not in
 * split layout, resuming it navigates straight to the course list. Pausing opens the drawer
 * through the toolbar controller, if one is present.
 */
package com.beltezo.app.presentation.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BaseFragmentHostBinding
import com.beltezo.app.presentation.BaseFragment

class MasterDetailFragment : BaseFragment() {

    private lateinit var binding: BaseFragmentHostBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<BaseFragmentHostBinding>(inflater, com.beltezo.learn.R.layout.fragment_master_detail, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The safe call makes this do nothing when there is no toolbar controller.
        toolbarController?.openDrawer()
    }

    override fun onResume() {
        super.onResume()
        if (!isSplitLayout()) {
            // Navigates with an empty Bundle and no NavOptions, on each resume in non-split
            // layout.
            NavHostFragment.findNavController(this).navigate(com.beltezo.learn.R.id.action_show_course_list, Bundle(), null)
        }
    }
}
