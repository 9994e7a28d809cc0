/*
 * Moves the four texts of the logout dialog through a Bundle with a hand-written Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order, because the parcel
 * holds only the values in sequence and no names.
 */
package com.beltezo.app.presentation.account.logout

import android.os.Parcel
import android.os.Parcelable

data class LogoutDialogParams(
    val title: String,
    val msg: String,
    val actionText: String,
    val cancelText: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is title, msg, actionText, cancelText, and createFromParcel reads them back
        // by position in that order.
        dest.writeString(title)
        dest.writeString(msg)
        dest.writeString(actionText)
        dest.writeString(cancelText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoutDialogParams> =
            object : Parcelable.Creator<LogoutDialogParams> {
                // Each `as String` cast throws if the parcel yields a null string.
                override fun createFromParcel(source: Parcel): LogoutDialogParams = LogoutDialogParams(
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String
                )
                override fun newArray(size: Int): Array<LogoutDialogParams?> = arrayOfNulls(size)
            }
    }
}
