/*
 * A link span that keeps URLSpan's colouring but removes the underline, and parcels itself as
 * nothing but its URL string.
 */
package com.beltezo.app.presentation.custom

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.URLSpan

class UrlSpanWithoutUnderline(private val s: String) : URLSpan(s) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so it overrides the underline that URLSpan turns on.
        ds.isUnderlineText = false
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(s)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlSpanWithoutUnderline> {
            override fun createFromParcel(parcel: Parcel): UrlSpanWithoutUnderline {
                // A null string read from the parcel throws here.
                return UrlSpanWithoutUnderline(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UrlSpanWithoutUnderline?> = arrayOfNulls(size)
        }
    }
}
