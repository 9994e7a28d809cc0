/*
 * Presents the downloaded courses as a draggable bottom sheet whose list is fed by the view model.
 * The view is inflated through data binding, with the view model and view lifecycle attached.
 * onViewCreated then wires the close icon and a list adapter whose remove action opens a
 * confirmation dialog. It also registers observers for the course list and the translated texts.
 * Texts come from the view model's translations map when present and fall back to string
 * resources.
 */
package com.beltezo.app.presentation.downloads

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.course.item.CourseItemViewModel
import app.databinding.DownloadManagementBinding
import app.presentation.downloads.coroutines.BottomSheetCloseListener
import app.presentation.downloads.coroutines.CoursesObserver
import app.presentation.downloads.coroutines.DismissDialogListener
import app.presentation.downloads.coroutines.DownloadTitleObserver
import app.presentation.downloads.coroutines.DownloadedCourseListAdapter
import app.presentation.downloads.coroutines.RemoveCourseListener
import com.beltezo.learn.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadManagementFragment : Hilt_DownloadManagementFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.isHideable = true
            behavior.isDraggable = true
            behavior.isFitToContents = true
            // Peeks at 90% of screen height, e.g. a 2000 px tall screen gives 1800 px, so the
            // sheet opens almost fully.
            behavior.peekHeight = maxSheetHeight
        }
    }

    val viewModel: DownloadManagementViewModel by viewModels()

    /**
     * Lazy so resources are first read in onCreateDialog, once the fragment is attached.
     */
    private val maxSheetHeight: Int by lazy {
        (resources.displayMetrics.heightPixels * 0.9).toInt()
    }
    lateinit var binding: DownloadManagementBinding

    @JvmField
    var pendingRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_management, container, false)
        binding.setViewModel(viewModel)
        // Binds to the view lifecycle so bound LiveData stops updating when the view is destroyed,
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageView.setOnClickListener(BottomSheetCloseListener(this))
        // Called with a course id for each remove request. Dialog texts use the translations map,
        // with string resources when the map is not loaded yet or lacks the key. The positive
        // button hands this fragment and the id to RemoveCourseListener.
        val adapter = DownloadedCourseListAdapter { courseId ->
            val title = viewModel.translations.value?.get("RemoveDownload")
                ?: getString(R.string.title_remove_download)
            val removeTitle = viewModel.translations.value?.get("Remove")
                ?: getString(R.string.action_remove)
            // Not cancelable, so only the two buttons close it; cancel uses a shared dismiss
            // listener.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(removeTitle, RemoveCourseListener(this, courseId))
                .setNegativeButton(android.R.string.cancel, DismissDialogListener.instance)
                .show()
        }
        // Set up RecyclerView
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey)
        binding.recyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // The list's size may change as courses are added or removed.
            setHasFixedSize(false)
            this.adapter = adapter

            // Turn off change animations for items
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Add item decoration for dividers
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    linearLayoutManager.orientation
                ).apply {
                    // Applied only when the drawable resolved; otherwise the decoration keeps its
                    // default divider.
                    divider?.let { setDrawable(it) }
                }
            )
        }

        // Observe courses
        (viewModel.combinedState.value as LiveData<List<CourseItemViewModel>>).observe(viewLifecycleOwner, CoursesObserver(adapter))
        // Course list updates reach the adapter through CoursesObserver, and translation updates
        // reach DownloadTitleObserver, which is given this fragment.
        viewModel.translations.observe(viewLifecycleOwner, DownloadTitleObserver(this))
    }
}
