package com.beltezo.app.presentation.terms

import android.os.Parcelable
import app.presentation.terms.TermsSource
import kotlinx.android.parcel.Parcelize

/**
 * What the terms screen shows and where its result goes: the source of the request, the caption,
 * the terms text, the acceptance URL and, for a course download, the course.
 */
@Parcelize
data class TermsAndConditionsViewData(
    @JvmField val source: TermsSource,
    @JvmField val message: String,
    @JvmField val label: String,
    @JvmField val url: String,
    @JvmField val courseId: String?
) : Parcelable
