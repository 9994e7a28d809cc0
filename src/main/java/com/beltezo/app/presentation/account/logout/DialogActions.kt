package com.beltezo.app.presentation.account.logout

import app.ui.account.logout.listeners.LogoutActions
import app.ui.account.logout.listeners.SessionExpiredActions

/**
 * What the host activity does for the sign-out and session-expired dialogs, under the names the
 * dialog fragments give it.
 */
typealias LogoutDialogAction = LogoutActions
typealias SessionExpiredDialogAction = SessionExpiredActions
