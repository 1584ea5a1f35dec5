package o

import android.net.Uri

/** Converts string data into a [Uri]. */
class StringToUriConverter : ValueConverter<String, Uri> {
    /**
     * Uri.parse does not validate, so malformed strings still yield a Uri.
     */
    override fun convert(value: String): Uri {
        return Uri.parse(value)
    }

    /**
     * Every string is accepted.
     */
    override fun canConvert(value: String): Boolean {
        return true
    }
}
