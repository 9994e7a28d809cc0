package com.beltezo.app.presentation.course.lesson

import androidx.lifecycle.Observer
import app.main.MainNavigator
import com.beltezo.learn.R

/**
 * Shows the close icon in the toolbar's navigation button, described by the translated term.
 */
class CloseButtonObserver(private val fragment: LessonFragment) : Observer<Map<String, String>> {
    override fun onChanged(value: Map<String, String>) {
        (fragment.activity as? MainNavigator)?.setMenuItemTitle(
            R.drawable.ic_baseline_close_24,
            fragment.getLocalizedTerm(value, "Close", R.string.navigation_up)
        )
    }
}
