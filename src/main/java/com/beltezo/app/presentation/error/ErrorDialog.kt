/*
 * Shows a Material alert dialog built wholly from the fragment's argument bundle, reading title,
 * message and button labels each time the dialog is created. errorDialogAction lazily casts the
 * hosting activity to ErrorDialogActions and holds null when the activity does not implement it.
 */
package com.beltezo.app.presentation.error

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.error.ErrorDialogActions
import app.error.PositiveClickListener
import app.error.RetryClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ErrorDialog : DialogFragment() {

    val errorDialogAction = lazy {
        (requireActivity() as? ErrorDialogActions)
    }

    /**
     * The kind of error the dialog shows ("download", "disk", "sync" or "generic").
     */
    val errorType: String?
        get() = arguments?.getString("type")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("msg"))

        // Each button is added only when its label argument is present, so leaving out pText or
        // nText leaves that button off the dialog.
        arguments?.getString("pText")?.let {
            builder.setPositiveButton(it, RetryClickListener(this))
        }
        arguments?.getString("nText")?.let {
            builder.setNegativeButton(it, PositiveClickListener(this))
        }
        // Create the AlertDialog object and return it
        return builder.create()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
