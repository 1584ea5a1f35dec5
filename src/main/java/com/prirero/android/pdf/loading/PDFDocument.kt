/*
 * A Parcelable value that describes a PDF by id, url, name and a cacheable flag, which defaults to
 * true. Equality and hashing compare all four fields. writeToParcel and CREATOR use the same field
 * order, three strings followed by the flag as an int, so the two must change together.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

class PDFDocument @JvmOverloads constructor(
    val id: String,
    val url: String,
    val name: String,
    val cacheable: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PDFDocument) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (url != other.url) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (cacheable != other.cacheable) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()

        result = 31 * result + url.hashCode()

        result = 31 * result + name.hashCode()

        // Follows the usual 31-multiplier chain; the flag contributes 1 or 0, matching the int
        // written to the parcel.
        result = 31 * result + (if (cacheable) 1 else 0)

        return result
    }

    override fun toString(): String = "PDFDocument(id="+id+", url="+url+", name="+name+", cacheable="+cacheable+")"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(if (cacheable) 1 else 0 )
    }

    companion object CREATOR : Parcelable.Creator<PDFDocument> {
        override fun createFromParcel(parcel: Parcel): PDFDocument {
            val id = parcel.readString()
            val url = parcel.readString()
            val name = parcel.readString()
            // Any non-zero int reads as true; writeToParcel only writes 1 or 0.
            val cacheable = parcel.readInt() != 0
            return PDFDocument(id, url, name,cacheable)
        }

        override fun newArray(size: Int): Array<PDFDocument?> {
            return arrayOfNulls(size)
        }
    }
}
