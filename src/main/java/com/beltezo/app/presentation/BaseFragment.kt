package com.beltezo.app.presentation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.beltezo.learn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

open class BaseFragment : Fragment() {
    protected var toolbarController: ToolbarController? = null
    private val job: Job = Job()

    // Runs the block in the lifecycle scope under this fragment's job, whose children are cancelled in onDestroyView
    fun launchWithLifecycle(
        block: suspend CoroutineScope.() -> Unit
    ) {
        lifecycleScope.launch(job, block = block)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
    }

    /**
     * Lookup order is the term map, then the fallback string resource, and otherwise an empty
     * string.
     */
    fun getLocalizedTerm(
        termsMap: Map<String, String>,
        termId: String,
        fallback: Int? = null
    ): String = termsMap[termId]
        ?: (fallback?.let { getString(it) } ?: "")

    /**
     * Called by subclasses once their view is set up; a hook that does nothing by default.
     */
    open fun onViewReady() {}

    fun resetToolbar() {
        toolbarController?.closeDrawer()
    }

    fun isSplitLayout(): Boolean {
        // Returns false when the fragment has no context, for example before attach.
        return context?.resources?.getBoolean(R.bool.useSplitLayout) ?: false
    }

    /**
     * The controller is set only when the host activity implements ToolbarController; otherwise
     * resetToolbar does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ToolbarController) {
            toolbarController = activity as ToolbarController
        }
    }
}
