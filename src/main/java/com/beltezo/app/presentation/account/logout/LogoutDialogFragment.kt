/*
 * Shows a logout confirmation dialog whose texts come from a LogoutDialogParams stored under the
 * "params" argument, and passes the user's choice to the host activity. onAttach stores the
 * activity as the receiver of the choice before onCreateDialog wires the buttons to it. The params
 * are read lazily, so they are first read when the dialog is built. Confirming first records the
 * logout through the view model and then calls logout; cancelling calls cancel and then dismisses
 * the dialog.
 */
package com.beltezo.app.presentation.account.logout

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dialog fragment asking the user to confirm logging out. The parent activity must implement
 * [LogoutDialogAction], which receives the user's choice.
 */
@AndroidEntryPoint
class LogoutDialogFragment : Hilt_LogoutDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: LogoutDialogViewModel by viewModels()

    /**
     * Throws on first access when there are no arguments or no "params" entry, so a fragment shown
     * without them fails when its dialog is created.
     */
    private val params: LogoutDialogParams by lazy {
        arguments?.getParcelable<LogoutDialogParams>("params")
            ?: throw RuntimeException("LogoutDialogFragment missing parameters")
    }

    lateinit var actions: LogoutDialogAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(params.title)
            .setMessage(params.msg)
            .setPositiveButton(params.actionText) { _, _ ->
                viewModel.trackLogout()
                actions.logout()
            }
            .setNegativeButton(params.cancelText) { _, _ ->
                actions.cancel()
                dismiss()
            }
            .create()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here during attach means actions is always set by the time a button callback can
        // run.
        if (context !is LogoutDialogAction) {
            throw RuntimeException("LogoutDialogFragment requires parent activity to implement LogoutDialogAction")
        } else {
            actions = context
        }
    }
}
