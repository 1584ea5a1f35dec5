/*
 * A Parcelable token that identifies one dialog result by a random UUID and records whether it has
 * been handled. markHandled makes a copy with the same UUID and handled set to true. The parcel
 * holds the UUID followed by the handled flag, and the creator reads them back in that same order.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
    private val uuid: UUID = UUID.randomUUID(),
    internal val handled: Boolean = false
) : Parcelable {

    companion object {
        @JvmStatic
        fun markHandled(result: DialogResult): DialogResult {
            // The copy keeps the uuid, so it still refers to the same result, but it is not equal
            // to the original because handled is part of the data class.
            return DialogResult(result.uuid, handled = true)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DialogResult> = DialogResultCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        // Handled is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (handled) 1 else 0)
    }

    class DialogResultCreator : Parcelable.Creator<DialogResult> {
        override fun createFromParcel(parcel: Parcel): DialogResult {
            val uuid = parcel.readSerializable() as UUID
            val handled = parcel.readInt() != 0
            return DialogResult(uuid, handled)
        }

        override fun newArray(size: Int): Array<DialogResult?> {
            return arrayOfNulls(size)
        }
    }
}
