package com.beltezo.app.presentation.course.lesson

import androidx.lifecycle.Observer
import app.main.MainNavigator

/**
 * Shows the chapter name as the toolbar title and the lesson name below it.
 */
class LessonTitlesObserver(private val fragment: LessonFragment) : Observer<Pair<String, String>> {
    override fun onChanged(value: Pair<String, String>) {
        (fragment.activity as? MainNavigator)?.run {
            showTitle(value.first)
            showMessage(value.second)
        }
    }
}
