/*
 * Moves the three texts of the session-expired dialog through a Bundle with a hand-written
 * Parcelable. The values are stored only by position, so the write order and the read order in
 * CREATOR must stay the same.
 */
package com.beltezo.app.presentation.account.logout

import android.os.Parcel
import android.os.Parcelable

data class SessionExpiredDialogParams(
    val title: String,
    val message: String,
    val action: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order is title, message, action, matching the order of the constructor arguments in
        // createFromParcel.
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionExpiredDialogParams> =
            object : Parcelable.Creator<SessionExpiredDialogParams> {
                // A null string read from the parcel makes the `as String` cast throw.
                override fun createFromParcel(source: Parcel): SessionExpiredDialogParams = SessionExpiredDialogParams(
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String
                )
                override fun newArray(size: Int): Array<SessionExpiredDialogParams?> = arrayOfNulls(size)
            }
    }
}
