/*
 * Shows a session-expired notice whose title, message and button text come from a
 * SessionExpiredDialogParams stored under the "params" argument. onAttach requires the host
 * activity to implement SessionExpiredDialogAction and keeps it as the receiver. The dialog's
 * single positive button then calls redirectToLogin on that receiver. The params are read lazily,
 * on first use when the dialog is built.
 */
package com.beltezo.app.presentation.account.logout

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Simple dialog fragment used to display information to the user that the session has been expired.
 */
class SessionExpiredDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: SessionExpiredDialogViewModel by viewModels()

    private val params: SessionExpiredDialogParams by lazy {
        // With no arguments or no "params" entry, this throws when onCreateDialog first reads the
        // params.
        arguments?.getParcelable<SessionExpiredDialogParams>("params")
            ?: throw RuntimeException("SessionExpiredDialogFragment missing parameters")
    }

    /**
     * Set in onAttach, which runs before onCreateDialog, so the button callback can rely on it
     * being initialised.
     */
    lateinit var actions: SessionExpiredDialogAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(params.action) { _, _ ->
                actions.redirectToLogin()
            }
            .create()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other activity fails immediately and never reaches dialog creation.
        if (context !is SessionExpiredDialogAction) {
            throw RuntimeException("SessionExpiredDialogFragment requires parent activity to implement SessionExpiredDialogAction")
        } else {
            actions = context
        }
    }
}
