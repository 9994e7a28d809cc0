/*
 * Course sort choices, each pairing a terms key and a string resource for its label with the value
 * sent as the sort parameter.
 */
package com.beltezo.app.domain.type

import android.content.res.Resources
import androidx.annotation.StringRes
import com.beltezo.learn.R

enum class CourseSortingOption(private val termsKey: String, @StringRes private val resId: Int, val paramValue: String) {
    /**
     * None has resId -1, so getDisplayText throws Resources.NotFoundException unless terms holds a
     * "None" entry.
     */
    None("None", -1, ""),
    RecentActivity("RecentActivity", R.string.sort_option_recent_activity, "-recentactivitydate"),
    Alphabetical("Alphabetical", R.string.sort_option_name, "name"),
    Mandatory("Mandatory", R.string.sort_option_mandatory, "-ismandatory"),
    DateEnrolled("DateEnrolled", R.string.sort_option_date_enrolled, "-enrolleddate"),
    Rating("Rating", R.string.sort_option_rating, "-rating"),
    ExpiryDate("ExpiryDate", R.string.sort_option_expiry_date, "-expirydate"),
    PriceHighToLow("PriceHighToLow", R.string.price_high_to_low, "_pricehightolow"),
    Newest("Newest", R.string.sort_option_newest, "-creationdate");

    /**
     * The label lookup prefers the terms map and falls back to the resource.
     */
    fun getDisplayText(resources: Resources, terms: Map<String, String>): String = terms[termsKey] ?: resources.getString(resId)
}
