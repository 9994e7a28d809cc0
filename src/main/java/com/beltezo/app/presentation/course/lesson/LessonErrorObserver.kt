package com.beltezo.app.presentation.course.lesson

import androidx.lifecycle.Observer
import app.course.listing.search.binding.LiveDataUtils
import app.error.ErrorDialogModel

/**
 * Shows each error of the lesson in the error dialog of the host activity.
 */
class LessonErrorObserver(private val fragment: LessonFragment) : Observer<ErrorDialogModel> {
    override fun onChanged(value: ErrorDialogModel) {
        LiveDataUtils.showDialog(value, fragment.requireActivity().supportFragmentManager)
    }
}
