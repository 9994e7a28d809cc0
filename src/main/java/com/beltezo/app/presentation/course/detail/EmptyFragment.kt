/*
 * Shows a fragment that only inflates a fixed empty layout through data binding, with no view
 * model, arguments or listeners.
 */
package com.beltezo.app.presentation.course.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LinearLayoutBindingBase
import com.beltezo.app.presentation.BaseFragment
import com.beltezo.learn.R

class EmptyFragment : BaseFragment() {

    private lateinit var binding: LinearLayoutBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_empty, container, false
        )
        return binding.root
    }

}
